package unnamed;

/** The built app's name for Kotlin's Result.Failure: what a runCatching block caught. */
public final class d21 implements java.io.Serializable {
    public final Throwable exception;

    public d21(Throwable exception) {
        this.exception = exception;
    }
}
