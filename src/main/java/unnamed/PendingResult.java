package unnamed;

/** A result that completes its task source once the work behind it finishes (MultiTask kind 5). */
public final class PendingResult {
    public final TaskSource source = new TaskSource();
}
