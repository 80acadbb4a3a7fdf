package unnamed;

/** A failed outcome holding its exception (Kotlin's Result.Failure), told apart from a value by instanceof. */
public final class FailureResult {
    public final Throwable exception;

    public FailureResult(Throwable exception) {
        this.exception = exception;
    }
}
