package unnamed;

import java.util.List;

/** Kotlin list builders under the name ActionClickListener2, DispatchCallback and OrderActionTask gave them. */
public final class Lists {
    public static List asList(Object[] items) {
        return ArrayOps.listOf(items);
    }
    public static List listOf(Object[] items) {
        return ArrayOps.listOf(items);
    }
    public static List of(Object[] items) {
        return ArrayOps.listOf(items);
    }
    /** A list of the one item (Kotlin's listOf(element)). */
    public static List singleton(Object item) {
        return java.util.Collections.singletonList(item);
    }
    /** Kotlin's error for an index that passed Integer.MAX_VALUE. */
    public static void throwIndexOverflow() {
        kotlin.collections.CollectionsKt.throwIndexOverflow();
    }
}
