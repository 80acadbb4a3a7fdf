// gap: generated declaration, not yet written
package unnamed;

public class LongParser {
    public static <T> T parse(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
