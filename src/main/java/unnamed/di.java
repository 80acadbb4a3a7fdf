package unnamed;

/** The built app's name for Kotlin's preconditions: j is error(message), which always throws. */
public final class di {
    public static void j(Object message) {
        throw new IllegalStateException(String.valueOf(message));
    }
}
