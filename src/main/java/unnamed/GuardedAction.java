package unnamed;

/** Work run inside the event store's database guard (datatransport's CriticalSection). */
public interface GuardedAction {
    Object run();
}
