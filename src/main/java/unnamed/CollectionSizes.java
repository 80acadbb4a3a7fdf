package unnamed;

/** Kotlin's collectionSizeOrDefault (see tl.h) under the names DeviceUtils, PanelNavigator and DispatchCallback use. */
public final class CollectionSizes {
    public static int capacityOf(Iterable items) {
        return tl.h(items);
    }

    public static int sizeOf(Iterable items) {
        return tl.h(items);
    }

    public static int sizeOrDefault(Iterable items) {
        return tl.h(items);
    }
}
