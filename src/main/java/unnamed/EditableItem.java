package unnamed;

/** An item being edited: its current value and the original it can be reset to. */
public final class EditableItem {
    public Object current;
    public Object original;
}
