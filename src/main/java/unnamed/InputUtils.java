// gap: generated declaration, not yet written
package unnamed;

public class InputUtils {
    public static <T> T parseDouble(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
