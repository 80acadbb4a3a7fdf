package unnamed;

/** Kotlin's mapCapacity, under the name CartLoader gave it. */
public final class MapCapacity {
    /** The initial HashMap capacity that holds expectedSize entries without resizing. */
    public static int forSize(int expectedSize) {
        return MathUtil.mapCapacity(expectedSize);
    }
}
