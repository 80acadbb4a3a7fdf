/*
 * Marks one line of the split-by-items dialog as taken or not, then redraws the dialog from the
 * same shared holders. The selection map in eleventh is the one ItemAmountListener edits. Here
 * first is the key, and second is the count stored when the box is checked.
 */
package unnamed;

/** An item's check box in SiparislerActivity's split-by-items dialog. */
public final class ItemCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    public final Object eighth;
    public final Object ninth;
    public final Object tenth;
    public final Object eleventh;

    public ItemCheckListener(int first, int second, java.lang.Object third, java.lang.Object fourth, java.lang.Object fifth, java.lang.Object sixth, java.lang.Object seventh, java.lang.Object eighth, java.lang.Object ninth, java.lang.Object tenth, java.lang.Object eleventh) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.ninth = ninth;
        this.tenth = tenth;
        this.eleventh = eleventh;
    }

    @Override
    public final void onCheckedChanged(android.widget.CompoundButton button, boolean checked) {
        // A checked line is chosen with all its pieces; the count button then narrows it.
        ((java.util.Map) this.eleventh).put(this.first, checked ? this.second : 0);
        // Unchecking stores 0 rather than removing the key, so a later tap on the count button
        // turns it into 1, since 0 % n + 1 is 1. The redraw runs after the update, so the totals
        // reflect the new choice.
        com.ixnolia.yonetici.SiparislerActivity.renderSplitPay((android.widget.LinearLayout) this.ninth, (DoubleHolder) this.fourth, (com.ixnolia.yonetici.SiparislerActivity) this.tenth,
                (Holder) this.sixth, (java.util.Map) this.eleventh, (Holder) this.seventh, (Holder) this.eighth, (Action) this.third,
                (IntHolder) this.fifth);
    }
}
