package unnamed;

/** Kotlin's collectionSizeOrDefault (see tl.h) under the name ActionTask4 uses. */
public final class CollectionHelper {
    public static int sizeOrDefault(Iterable items) {
        return tl.h(items);
    }
}
