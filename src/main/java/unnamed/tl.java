package unnamed;

/** The built app's name for Kotlin's CollectionsKt (collection size helpers). */
public final class tl {
    private tl() {
    }

    /** collectionSizeOrDefault(items, 10): the capacity Kotlin's map() gives its result list. */
    public static int h(java.lang.Iterable items) {
        return items instanceof java.util.Collection ? ((java.util.Collection) items).size() : 10;
    }

    /** flatten: the elements of every inner collection, in order. */
    public static java.util.ArrayList i(java.lang.Iterable lists) {
        java.util.ArrayList all = new java.util.ArrayList();
        for (Object list : lists) {
            all.addAll((java.util.Collection) list);
        }
        return all;
    }
}
