// gap: generated declaration, not yet written
package unnamed;

public class DialogUpdater {
    public static <T> T refresh(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3, java.lang.Object a4, java.lang.Object a5) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T update(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3, java.lang.Object a4, java.lang.Object a5) {
        throw new UnsupportedOperationException("gap");
    }
}
