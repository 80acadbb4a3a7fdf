package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/** Kotlin list and set helpers under the name most screens gave them. */
public final class ListUtils {
    /** Adds every element; true when the collection changed. */
    public static boolean addAll(Collection collection, Iterable elements) {
        return kotlin.collections.CollectionsKt.addAll(collection, elements);
    }
    public static ArrayList arrayListOf(Object[] items) {
        return ArrayOps.arrayListOf(items);
    }
    public static List asList(Object[] items) {
        return ArrayOps.listOf(items);
    }
    public static List listOf(Object[] items) {
        return ArrayOps.listOf(items);
    }
    /**
     * Kotlin's filterInPlace behind removeAll/retainAll: removes each element whose test result
     * equals removeWhen (false keeps only the elements that pass). True when any was removed.
     */
    public static boolean removeWhere(List list, Callback3 test, boolean removeWhen) {
        boolean removed = false;
        for (Iterator it = list.iterator(); it.hasNext();) {
            if (((Boolean) test.invoke(it.next())).booleanValue() == removeWhen) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }
    /** The elements as a set in their order (Kotlin's setOf). */
    public static java.util.LinkedHashSet setOf(java.lang.Object a0) {
        return new java.util.LinkedHashSet(java.util.Arrays.asList((Object[]) a0));
    }
    /** Kotlin's error for a count that passed Integer.MAX_VALUE. */
    public static void throwCountOverflow() {
        kotlin.collections.CollectionsKt.throwCountOverflow();
    }
    /** Kotlin's error for an index that passed Integer.MAX_VALUE. */
    public static void throwIndexOverflow() {
        kotlin.collections.CollectionsKt.throwIndexOverflow();
    }
    /** A new list of the elements in order. */
    public static List toList(Iterable items) {
        return ListOps.toList(items);
    }
}
