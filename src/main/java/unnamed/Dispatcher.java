package unnamed;

/** Kotlin's failed-check helpers: error and check throw IllegalStateException, require IllegalArgumentException. */
public final class Dispatcher {
    /** Kotlin's error(message): always throws IllegalStateException with the message. */
    public static void error(String message) {
        throw new IllegalStateException(message);
    }

    /** A failed require: the message, the value and a closing character (46 is '.'). */
    public static void require(int value, int suffix, String message) {
        throw new IllegalArgumentException(message + value + (char) suffix);
    }

    /** Same as error: a failed check throws IllegalStateException with the message. */
    public static void show(String message) {
        throw new IllegalStateException(message);
    }
}
