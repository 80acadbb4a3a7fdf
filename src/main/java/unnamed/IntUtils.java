// gap: generated declaration, not yet written
package unnamed;

public class IntUtils {
    public static <T> T clamp(int a0, int a1, int a2) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T coerceIn(int a0, int a1, int a2) {
        throw new UnsupportedOperationException("gap");
    }
    /** Kotlin's from until to: the ints from from up to to, without to. */
    public static IntRange until(int from, int to) {
        return to <= Integer.MIN_VALUE ? new IntRange(1, 0, 1) : new IntRange(from, to - 1, 1);
    }
}
