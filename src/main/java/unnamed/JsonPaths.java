// gap: generated declaration, not yet written
package unnamed;

public class JsonPaths {
    public static <T> T chunked(java.lang.Object a0, int a1) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T joinToString(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, int a3) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T plus(java.lang.Object a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T sortedWith(java.lang.Object a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T take(java.lang.Object a0, int a1) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T toList(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T toSet(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
