// gap: generated declaration, not yet written
package unnamed;

public class RangeUtil {
    public static <T> T clamp(int a0, int a1, byte a2) {
        throw new UnsupportedOperationException("gap");
    }
}
