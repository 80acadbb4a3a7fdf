package unnamed;

/** The shared immutable empty map (Kotlin's EmptyMap); MAP is another file's name for it. */
public final class EmptyMapHolder {
    public static final java.util.Map INSTANCE = java.util.Collections.emptyMap();
    public static final java.util.Map MAP = INSTANCE;
}
