/** Int range helpers as Kotlin's ranges: coerceIn and until. */
package unnamed;

public class RangeUtils {
    /** value limited to [min, max] (Kotlin's coerceIn). */
    public static int clamp(int value, int min, int max) {
        return kotlin.ranges.RangesKt.coerceIn(value, min, max);
    }
    /** from until to: the integers from from up to to - 1 (empty when to <= from). */
    public static IntSpan until(int from, int to) {
        return new IntSpan(from, to - 1);
    }
}
