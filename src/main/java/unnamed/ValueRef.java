package unnamed;

/** A mutable holder that a dialog and its handlers share (Kotlin's Ref.ObjectRef). */
public final class ValueRef {
    public java.lang.Object element;
    public java.lang.Object value;
}
