package unnamed;

/** The built app's name for Kotlin's Ref.ObjectRef (slot c); a DialogHolder, the same box under its readable name. */
public final class l01 extends DialogHolder {
    public Object c;
}
