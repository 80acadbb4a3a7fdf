// gap: generated declaration, not yet written
package unnamed;

public class NumberParsing {
    public static <T> T parseNumber(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T toDoubleOrNull(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
