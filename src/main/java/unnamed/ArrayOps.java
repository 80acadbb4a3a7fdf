package unnamed;

/** Kotlin's listOf/arrayListOf over an array, as the assistant screen calls them. */
public final class ArrayOps {
    public static java.util.List listOf(java.lang.Object[] items) {
        return kotlin.collections.ArraysKt.asList(items);
    }

    public static java.util.ArrayList arrayListOf(java.lang.Object[] items) {
        return new java.util.ArrayList(java.util.Arrays.asList(items));
    }
}
