package unnamed;

/**
 * What the listing screen's picker does with a choice (ClickActionListener 3 hands it the chosen
 * name); allowNew lets IlanVerActivity.applySearch offer typed text that matches no name.
 */
public final class SortControl implements SelectionCallback {
    public final y10 onPick;
    public final boolean allowNew;

    public SortControl(y10 onPick, boolean allowNew) {
        this.onPick = onPick;
        this.allowNew = allowNew;
    }

    @Override
    public void onSelected(String value) {
        onPick.a(value);
    }
}
