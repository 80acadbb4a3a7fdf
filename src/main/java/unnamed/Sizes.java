package unnamed;

/** A collection's size when it has one, else 10 (Kotlin's collectionSizeOrDefault). */
public final class Sizes {
    public static int estimate(java.lang.Object iterable) {
        return iterable instanceof java.util.Collection ? ((java.util.Collection) iterable).size() : 10;
    }
}
