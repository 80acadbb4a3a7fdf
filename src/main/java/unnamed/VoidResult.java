package unnamed;

/** Kotlin's Unit under the name the dispatch callbacks gave it (INSTANCE); VALUE, read only as an Object, is the real one. */
public final class VoidResult {
    public static final VoidResult INSTANCE = new VoidResult();
    public static final Object VALUE = kotlin.Unit.INSTANCE;

    private VoidResult() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
