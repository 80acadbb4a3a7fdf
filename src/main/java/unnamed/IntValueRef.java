package unnamed;

/** A mutable int box (Kotlin's IntRef) shared between a screen and its callbacks. */
public final class IntValueRef {
    public int element;
}
