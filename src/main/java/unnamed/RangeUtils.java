// gap: generated declaration, not yet written
package unnamed;

public class RangeUtils {
    public static <T> T clamp(int a0, int a1, int a2) {
        throw new UnsupportedOperationException("gap");
    }
    /** from until to: the integers from from up to to - 1 (empty when to <= from). */
    public static IntSpan until(int from, int to) {
        return new IntSpan(from, to - 1);
    }
}
