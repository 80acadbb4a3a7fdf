package unnamed;

/** Kotlin's collectionSizeOrDefault, which sizes the lists that map over an iterable. */
public final class IterablesKt {
    /** The collection's size, or 10 when the iterable is not a collection (Kotlin's default). */
    public static int collectionSizeOrDefault(Iterable items) {
        return items instanceof java.util.Collection ? ((java.util.Collection) items).size() : 10;
    }
}
