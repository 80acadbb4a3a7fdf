// gap: generated declaration, not yet written
package unnamed;

public class Dispatcher {
    /** Kotlin's error(message): always throws IllegalStateException with the message. */
    public static <T> T error(java.lang.Object message) {
        throw new IllegalStateException(String.valueOf(message));
    }
    public static <T> T require(int a0, int a1, java.lang.Object a2) {
        throw new UnsupportedOperationException("gap");
    }
    /** Same as error: a failed check throws IllegalStateException with the message. */
    public static <T> T show(java.lang.Object message) {
        throw new IllegalStateException(String.valueOf(message));
    }
}
