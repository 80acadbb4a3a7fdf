// gap: generated declaration, not yet written
package unnamed;

public class CloseUtil {
    public static <T> T closeFinally(java.lang.Object a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
}
