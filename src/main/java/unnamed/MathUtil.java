package unnamed;

/** Kotlin's mapCapacity, under the name IndexShiftOperator, ClickActionListener and UrunlerCallback gave it. */
public final class MathUtil {
    public static int capacityFor(int expectedSize) {
        return mapCapacity(expectedSize);
    }
    /** The initial HashMap capacity that holds expectedSize entries without resizing. */
    public static int mapCapacity(int expectedSize) {
        return kotlin.collections.MapsKt.mapCapacity(expectedSize);
    }
}
