package unnamed;

/** Kotlin's count-overflow failure, under the name CartLoader uses. */
public final class CollectionErrors {
    public static void throwCountOverflow() {
        CollectionChecks.throwCountOverflow();
    }
}
