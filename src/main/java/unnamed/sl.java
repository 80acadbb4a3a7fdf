package unnamed;

/** The built app's name for Kotlin's CollectionsKt: c is listOf(vararg), g reports an index overflow. */
public final class sl {
    public static <T> java.util.List<T> c(T[] elements) {
        return kotlin.collections.CollectionsKt.listOf(elements);
    }

    /** listOf(element): an immutable one-element list. */
    public static <T> java.util.List<T> b(T element) {
        return java.util.Collections.singletonList(element);
    }

    public static void g() {
        kotlin.collections.CollectionsKt.throwIndexOverflow();
    }
}
