package unnamed;

/** Kotlin's collectionSizeOrDefault (see tl.h) under the name several screens use. */
public final class CollectionSizeUtils {
    public static int sizeOrDefault(Iterable items) {
        return tl.h(items);
    }
}
