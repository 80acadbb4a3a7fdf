package unnamed;

/** Kotlin's count-overflow failure, under the name ScreenTask uses. */
public final class CollectionChecks {
    public static void throwCountOverflow() {
        kotlin.collections.CollectionsKt.throwCountOverflow();
    }
}
