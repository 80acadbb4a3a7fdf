package unnamed;

/** Kotlin-style collection helpers (plus, joinToString, sorted, toList, ...) under the name many screens use. */
public final class CollectionUtils {
    /** A new list holding the first collection's elements followed by the second's (rl.C). */
    public static <T> java.util.ArrayList<T> plus(java.util.Collection<? extends T> first, java.lang.Iterable<? extends T> second) {
        java.util.ArrayList<T> result = new java.util.ArrayList<>(first);
        for (T element : second) {
            result.add(element);
        }
        return result;
    }
    /** A new list holding the collection's elements followed by one more element. */
    public static <T> java.util.ArrayList<T> plus(java.util.Collection<? extends T> first, T element) {
        java.util.ArrayList<T> result = new java.util.ArrayList<>(first);
        result.add(element);
        return result;
    }
    /** The items in consecutive lists of the given size; the last may be shorter. */
    public static java.util.ArrayList chunked(java.lang.Iterable items, int size) {
        return new java.util.ArrayList(kotlin.collections.CollectionsKt.chunked(items, size));
    }
    /** Whether the elements include the given one (equals, null matches null). */
    public static boolean contains(java.lang.Iterable<?> items, java.lang.Object element) {
        for (java.lang.Object item : items) {
            if (java.util.Objects.equals(item, element)) {
                return true;
            }
        }
        return false;
    }
    public static java.util.List distinct(java.lang.Iterable items) {
        return kotlin.collections.CollectionsKt.distinct(items);
    }
    public static java.lang.Object firstOrNull(java.lang.Iterable items) {
        return kotlin.collections.CollectionsKt.firstOrNull(items);
    }
    public static java.lang.String join(java.lang.Iterable items, java.lang.CharSequence separator, Callback3 formatter, int defaults) {
        return ListOps.join(items, separator, formatter, defaults);
    }
    /** Kotlin's joinToString as the files call it: the int is the default-argument mask. */
    public static java.lang.String joinToString(java.lang.Iterable items, java.lang.CharSequence separator, Callback3 formatter, int defaults) {
        return ListOps.join(items, separator, formatter, defaults);
    }
    /** Kotlin's setOf over an array: the distinct items in their first order. */
    public static java.util.Set setOf(java.lang.Object[] items) {
        return SetOps.setOfAll(items);
    }
    /** The items in natural order (they must be Comparable). */
    public static java.util.List sorted(java.lang.Iterable items) {
        return kotlin.collections.CollectionsKt.sorted(items);
    }
    public static java.util.List sortedWith(java.lang.Iterable items, java.util.Comparator comparator) {
        return ListOps.sortedWith(items, comparator);
    }
    public static java.util.List take(java.lang.Iterable items, int count) {
        return ListOps.take(items, count);
    }
    public static java.util.List toList(java.lang.Iterable items) {
        return ListOps.toList(items);
    }
    public static java.util.Set toMutableSet(java.lang.Iterable items) {
        return kotlin.collections.CollectionsKt.toMutableSet(items);
    }
    public static java.util.Set toSet(java.lang.Iterable items) {
        return ListOps.toSet(items);
    }
    /** The items paired with their indexes, as Kotlin's withIndex. */
    public static IndexedIterable withIndex(java.lang.Iterable items) {
        return new IndexedIterable(items);
    }
}
