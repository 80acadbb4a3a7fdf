package unnamed;

/** Kotlin's Unit under the name some callbacks gave it; its files read it only as an Object, so it is the real one. */
public final class UnitValue {
    public static final Object INSTANCE = kotlin.Unit.INSTANCE;
}
