// gap: generated declaration, not yet written
package unnamed;

public class Formatters {
    public static <T> T formatDecimal(double a0) {
        throw new UnsupportedOperationException("gap");
    }
}
