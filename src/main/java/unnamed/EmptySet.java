package unnamed;

/** The shared immutable empty set (Kotlin's EmptySet). */
public final class EmptySet {
    public static final java.util.Set INSTANCE = java.util.Collections.emptySet();
}
