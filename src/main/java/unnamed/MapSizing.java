package unnamed;

/** Kotlin's mapCapacity, under the name ChannelListLoader gave it. */
public final class MapSizing {
    /** The initial HashMap capacity that holds expectedSize entries without resizing. */
    public static int capacity(int expectedSize) {
        return MathUtil.mapCapacity(expectedSize);
    }
}
