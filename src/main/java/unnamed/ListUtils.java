// gap: generated declaration, not yet written
package unnamed;

public class ListUtils {
    public static <T> T addAll(java.lang.Object a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T arrayListOf(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T asList(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T listOf(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T listOf(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T plus(java.lang.Object a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T removeWhere(java.lang.Object a0, java.lang.Object a1, boolean a2) {
        throw new UnsupportedOperationException("gap");
    }
    /** The elements as a set in their order (Kotlin's setOf). */
    public static java.util.LinkedHashSet setOf(java.lang.Object a0) {
        return new java.util.LinkedHashSet(java.util.Arrays.asList((Object[]) a0));
    }
    public static <T> T throwCountOverflow() {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T throwIndexOverflow() {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T toList(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
