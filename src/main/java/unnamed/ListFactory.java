// gap: generated declaration, not yet written
package unnamed;

public class ListFactory {
    public static <T> T arrayListOf(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T asList(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T linkedCodes(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    /** Kotlin listOf(vararg): a fixed-size list over the array. */
    public static java.util.List listOf(java.lang.Object[] items) {
        return java.util.Arrays.asList(items);
    }
    public static <T> T newList(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T of(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public static java.util.List singletonList(java.lang.Object item) {
        return java.util.Collections.singletonList(item);
    }
    public static <T> T throwCountOverflow() {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T throwIndexOverflow() {
        throw new UnsupportedOperationException("gap");
    }
}
