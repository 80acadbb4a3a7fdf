package unnamed;

/** Another file's name for the shared empty map, EmptyMapHolder.INSTANCE (Kotlin's EmptyMap). */
public final class EmptyEntries {
    public static final java.util.Map INSTANCE = EmptyMapHolder.INSTANCE;
}
