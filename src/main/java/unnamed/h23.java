package unnamed;

/** The built app's name for Kotlin's Unit: the one value (f) that functions without a result return. */
public final class h23 {
    public static final h23 f = new h23();

    private h23() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
