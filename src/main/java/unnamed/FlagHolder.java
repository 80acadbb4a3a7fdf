package unnamed;

/** A mutable boolean box (Kotlin's Ref.BooleanRef) that lambdas share. */
public final class FlagHolder {
    public boolean value;
}
