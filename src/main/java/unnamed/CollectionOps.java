package unnamed;

/** Kotlin collection helpers (plus, distinct, toMutableList) under the name ActivityActionHandler uses. */
public final class CollectionOps {
    public static java.util.List distinct(Iterable items) {
        return CollectionUtils.distinct(items);
    }

    public static java.util.ArrayList plus(java.util.Collection first, Iterable second) {
        return ListOps.plus(first, second);
    }

    public static java.util.List toMutableList(java.util.Collection items) {
        return new java.util.ArrayList(items);
    }
}
