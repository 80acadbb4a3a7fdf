// gap: generated declaration, not yet written
package unnamed;

public class ListUtil {
    public static <T> T addAll(java.lang.Object a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T asList(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T listOfNotNull(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T nonNulls(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T toList(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3, java.lang.Object a4, java.lang.Object a5) {
        throw new UnsupportedOperationException("gap");
    }
}
