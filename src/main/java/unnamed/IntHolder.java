package unnamed;

/** A mutable int box (Kotlin's Ref.IntRef), shared between a screen and its callbacks. */
public class IntHolder {
    public int value;
}
