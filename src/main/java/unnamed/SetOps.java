package unnamed;

/** Kotlin's setOf over one item or an array. */
public final class SetOps {
    public static java.util.Set setOfAll(java.lang.Object[] items) {
        return kotlin.collections.SetsKt.setOf(items);
    }

    public static java.util.Set setOfOne(java.lang.Object item) {
        return java.util.Collections.singleton(item);
    }
}
