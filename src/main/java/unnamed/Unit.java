package unnamed;

/** Kotlin's Unit under the readable name many files gave it: the one value functions without a result return. */
public final class Unit {
    public static final Unit INSTANCE = new Unit();

    private Unit() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
