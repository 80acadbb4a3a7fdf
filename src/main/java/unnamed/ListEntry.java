package unnamed;

/** An entry of an editable list that ClickActionListener kind 5 removes before redrawing. */
public final class ListEntry {
}
