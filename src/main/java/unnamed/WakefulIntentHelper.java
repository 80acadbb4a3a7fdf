// gap: generated declaration, not yet written
package unnamed;

public class WakefulIntentHelper {
    public static <T> T complete(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
