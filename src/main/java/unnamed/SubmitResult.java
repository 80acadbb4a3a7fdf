package unnamed;

/** The outcome of an order submit that may be queued offline: the queue entry, or the server's reply. */
public final class SubmitResult {
    public Object payload;
    public Object queueInfo;
    public boolean queued;
}
