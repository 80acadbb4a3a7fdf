package unnamed;

/** Kotlin's MutableCollection.addAll(Iterable), under the name DeviceUtils gave it. */
public final class MutableCollectionUtils {
    /** Adds every element; true when the collection changed. */
    public static boolean addAll(java.util.Collection collection, Iterable elements) {
        return kotlin.collections.CollectionsKt.addAll(collection, elements);
    }
}
