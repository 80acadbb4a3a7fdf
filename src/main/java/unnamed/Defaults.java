package unnamed;

/** The empty map (Kotlin's EmptyMap) that screens fall back on; the files named it three ways. */
public final class Defaults {
    public static final java.util.Map INSTANCE = java.util.Collections.emptyMap();
    public static final java.util.Map EMPTY = INSTANCE;
    public static final java.util.Map EMPTY_MAP = INSTANCE;

    private Defaults() {
    }
}
