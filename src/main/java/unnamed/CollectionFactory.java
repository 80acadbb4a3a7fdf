package unnamed;

/** Kotlin's collectionSizeOrDefault (see tl.h) under the names several screens gave it. */
public final class CollectionFactory {
    public static int capacityOf(Iterable items) {
        return tl.h(items);
    }

    public static int initialCapacity(Iterable items) {
        return tl.h(items);
    }

    public static int sizeHint(Iterable items) {
        return tl.h(items);
    }

    public static int sizeOf(Iterable items) {
        return tl.h(items);
    }

    public static int sizeOrDefault(Iterable items) {
        return tl.h(items);
    }
}
