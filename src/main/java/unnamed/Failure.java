package unnamed;

/** A caught failure kept as a value (Kotlin's Result.Failure), so the caller can tell it from a result. */
public final class Failure {
    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }
}
