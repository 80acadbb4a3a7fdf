package unnamed;

/** A choice row that FormDialog.addChoice adds to a form; the form's action reads it back. */
public final class ChoiceField {
}
