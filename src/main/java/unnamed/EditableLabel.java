package unnamed;

/** A label of the shift plan that the user can rename. */
public final class EditableLabel {
    public String text;
}
