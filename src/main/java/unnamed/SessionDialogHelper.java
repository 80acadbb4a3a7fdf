// gap: generated declaration, not yet written
package unnamed;

public class SessionDialogHelper {
    public static <T> T platformUpdates(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T refresh(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T show(java.lang.Object a0, java.lang.Object a1, boolean a2) {
        throw new UnsupportedOperationException("gap");
    }
}
