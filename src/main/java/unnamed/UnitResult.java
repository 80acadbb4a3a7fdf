package unnamed;

/** Kotlin's Unit under the name the action handlers gave it: the one value functions without a result return. */
public final class UnitResult {
    public static final UnitResult INSTANCE = new UnitResult();

    private UnitResult() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
