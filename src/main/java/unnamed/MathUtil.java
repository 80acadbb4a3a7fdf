// gap: generated declaration, not yet written
package unnamed;

public class MathUtil {
    public static <T> T capacityFor(int a0) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T mapCapacity(int a0) {
        throw new UnsupportedOperationException("gap");
    }
}
