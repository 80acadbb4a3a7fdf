package unnamed;

/** The built app's name for Kotlin's EmptyMap; c is its instance. */
public final class lv {
    public static final java.util.Map c = EmptyMapHolder.INSTANCE;
}
