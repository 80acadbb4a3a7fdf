package unnamed;

/**
 * Merged transport work item: kind 17 the store transaction MultiTask schedules from, 18 an
 * upload's completion. Its static fail is Kotlin's require failure.
 */
public final class CompletionCallback {
    public final byte kind;

    public CompletionCallback(byte kind) {
        this.kind = kind;
    }

    /** Kotlin's failed require/single: an IllegalArgumentException with the message. */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
