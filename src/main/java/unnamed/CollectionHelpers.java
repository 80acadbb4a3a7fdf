package unnamed;

/** Kotlin collection functions under the name OrderDialogClickListener gave them. */
public final class CollectionHelpers {
    /**
     * Kotlin joinToString with its defaults bridge: no prefix, postfix or limit; transform (a
     * one-argument function, or null) turns each item into its text.
     */
    public static String joinToString(Iterable items, CharSequence separator, y10 transform, int defaults) {
        StringBuilder text = new StringBuilder();
        int count = 0;
        for (Object item : items) {
            if (count++ > 0) {
                text.append(separator);
            }
            text.append(transform != null ? transform.a(item) : item);
        }
        return text.toString();
    }
    /** Kotlin sortedWith: a sorted copy, the order of equal items kept. */
    public static java.util.List sortedWith(Iterable items, java.util.Comparator comparator) {
        java.util.ArrayList sorted = new java.util.ArrayList();
        for (Object item : items) {
            sorted.add(item);
        }
        sorted.sort(comparator);
        return sorted;
    }
}
