package unnamed;

/** The "no value" result of the one-argument callbacks: Kotlin's Unit under another name. */
public final class NoValue {
    public static final Object INSTANCE = kotlin.Unit.INSTANCE;
}
