package unnamed;

/** Kotlin's int range helpers (coerceIn, until) for the screens. */
public final class IntUtils {
    /** The value kept within min..max (Kotlin's coerceIn). */
    public static int clamp(int value, int min, int max) {
        return kotlin.ranges.RangesKt.coerceIn(value, min, max);
    }
    public static int coerceIn(int value, int min, int max) {
        return clamp(value, min, max);
    }
    /** Kotlin's from until to: the ints from from up to to, without to. */
    public static IntRange until(int from, int to) {
        return to <= Integer.MIN_VALUE ? new IntRange(1, 0, 1) : new IntRange(from, to - 1, 1);
    }
}
