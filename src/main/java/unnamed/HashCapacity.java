package unnamed;

/** A hash map's initial capacity for a number of entries (Kotlin's mapCapacity). */
public final class HashCapacity {
    public static int forSize(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        // Past 2^30 the load factor can no longer be honoured, so the largest int is used.
        return expectedSize < 1073741824 ? (int) ((expectedSize / 0.75F) + 1.0F) : Integer.MAX_VALUE;
    }
}
