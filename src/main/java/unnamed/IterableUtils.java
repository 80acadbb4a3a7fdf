package unnamed;

/** Kotlin iterable helpers under the name ActionClickListener and ScreenTask gave them. */
public final class IterableUtils {
    /** Kotlin joinToString with its defaults mask; see ListOps.join. */
    public static String joinToString(Iterable items, CharSequence separator, Callback3 transform, int defaults) {
        return ListOps.join(items, separator, transform, defaults);
    }
    public static int sizeOrDefault(Iterable items) {
        return IterablesKt.collectionSizeOrDefault(items);
    }
}
