// gap: generated declaration, not yet written
package unnamed;

public class MapUtils {
    public static <T> T mapOf(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T mapOf(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T mapOf(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3, java.lang.Object a4, java.lang.Object a5, java.lang.Object a6, java.lang.Object a7, java.lang.Object a8) {
        throw new UnsupportedOperationException("gap");
    }
}
