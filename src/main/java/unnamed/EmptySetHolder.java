package unnamed;

/** Another file's name for the shared empty set, EmptySet.INSTANCE. */
public final class EmptySetHolder {
    public static final java.util.Set EMPTY = EmptySet.INSTANCE;
}
