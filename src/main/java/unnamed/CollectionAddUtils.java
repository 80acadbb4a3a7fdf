package unnamed;

/** Kotlin's addAll(Iterable) on a collection, under the name CartLoader uses. */
public final class CollectionAddUtils {
    public static boolean addAll(java.util.Collection target, Iterable items) {
        return kotlin.collections.CollectionsKt.addAll(target, items);
    }
}
