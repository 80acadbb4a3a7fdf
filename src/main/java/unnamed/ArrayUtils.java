package unnamed;

/** Kotlin's array helpers as SiparislerActivity calls them. */
public final class ArrayUtils {
    /** The non-null elements, in order. */
    public static java.util.List filterNotNull(Object[] items) {
        return kotlin.collections.ArraysKt.filterNotNull(items);
    }
}
