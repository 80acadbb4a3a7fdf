/** Null checks of library code: reportNull raises the NullPointerException with the message. */
package unnamed;

public class Preconditions {
    public static void reportNull(String message) {
        throw new NullPointerException(message);
    }
}
