/** Clamps a value into [min, max] (Kotlin's coerceIn), boxed for the callback. */
package unnamed;

public class RangeUtil {
    public static Integer clamp(int value, int min, byte max) {
        return RangeUtils.clamp(value, min, max);
    }
}
