// gap: generated declaration, not yet written
package unnamed;

public class NumberParser {
    public static <T> T parse(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T parseDouble(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T parseOrNull(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T toDoubleOrNull(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
