package unnamed;

/** The built app's name for Kotlin's Result: a value, or a d21 failure in its place. */
public final class e21 {
    public final Object value;

    public e21(Object value) {
        this.value = value;
    }

    /** The failure's exception when the outcome is a d21, else null (Result.exceptionOrNull). */
    public static Throwable a(Object outcome) {
        return outcome instanceof d21 ? ((d21) outcome).exception : null;
    }
}
