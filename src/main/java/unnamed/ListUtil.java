package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Kotlin list helpers (addAll, listOfNotNull, arrayListOf) under the name the order screens gave them. */
public final class ListUtil {
    /** Adds every element; true when the collection changed. */
    public static boolean addAll(Collection collection, Iterable elements) {
        return kotlin.collections.CollectionsKt.addAll(collection, elements);
    }
    /**
     * The non-null items in order. HavuzBolgeleriActivity joins two optional parts with it, so a
     * missing part is left out rather than printed as "null" (Kotlin's listOfNotNull).
     */
    public static List asList(Object[] items) {
        return listOfNotNull(items);
    }
    /** The non-null items in order (Kotlin's listOfNotNull). */
    public static List listOfNotNull(Object[] items) {
        return kotlin.collections.ArraysKt.filterNotNull(items);
    }
    public static List nonNulls(Object[] items) {
        return listOfNotNull(items);
    }
    /**
     * A new list of the non-null items in order: the payment summary's lines, where a zero amount
     * gives no line (null) and must be left out.
     */
    public static ArrayList toList(Object... items) {
        return new ArrayList(listOfNotNull(items));
    }
}
