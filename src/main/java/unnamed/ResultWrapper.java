package unnamed;

/** Kotlin's Result as the built app uses it. */
public final class ResultWrapper {
    /** Result.failure(error): the error kept as a value. */
    public static Failure failure(Throwable error) {
        return new Failure(error);
    }
}
