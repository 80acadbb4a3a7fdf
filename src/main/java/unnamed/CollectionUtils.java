// gap: generated declaration, not yet written
package unnamed;

public class CollectionUtils {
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
    public static <T> T chunked(java.lang.Object a0, int a1) {
        throw new UnsupportedOperationException("gap");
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
    public static <T> T distinct(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T firstOrNull(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T join(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, int a3) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T joinToString(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, int a3) {
        throw new UnsupportedOperationException("gap");
    }
    /** Kotlin's setOf over an array: the distinct items in their first order. */
    public static java.util.Set setOf(java.lang.Object[] items) {
        return SetOps.setOfAll(items);
    }
    public static <T> T sorted(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T sortedWith(java.lang.Object a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T take(java.lang.Object a0, int a1) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T toList(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T toMutableSet(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T toSet(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public static IndexedIterable withIndex(java.lang.Object a0) {
        return new IndexedIterable((java.lang.Iterable) a0);
    }
}
