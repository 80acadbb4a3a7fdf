// gap: generated declaration, not yet written
package unnamed;

public class ToastHelper {
    public static <T> T show(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2) {
        throw new UnsupportedOperationException("gap");
    }
}
