/*
 * Cycles how many pieces of one line are chosen in the split-by-items dialog, then redraws the
 * dialog from the holders it was given. The selection map in eleventh is keyed by second and is
 * the same map ItemCheckListener writes. First holds the line's piece count, which is the most
 * that can be chosen.
 */
package unnamed;

/** The count button of an item in SiparislerActivity's split-by-items dialog. */
public final class ItemAmountListener implements Task {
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

    public ItemAmountListener(int first, int second, java.lang.Object third, java.lang.Object fourth, java.lang.Object fifth, java.lang.Object sixth, java.lang.Object seventh, java.lang.Object eighth, java.lang.Object ninth, java.lang.Object tenth, java.lang.Object eleventh) {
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
    public final Object invoke() {
        // Each tap takes one more piece, and after all of them goes back to one.
        java.util.Map selection = (java.util.Map) this.eleventh;
        Integer chosen = (Integer) selection.get(this.second);
        // With first 3 the count goes 1, 2, 3, 1. A missing entry starts at 1, and a stored 0 from
        // an unchecked line also becomes 1. A first of 0 would throw ArithmeticException.
        selection.put(this.second, chosen == null ? 1 : chosen % ((Number) this.first).intValue() + 1);
        // The redraw follows the map update, so the totals shown in the panel in ninth use the new
        // count.
        com.ixnolia.yonetici.SiparislerActivity.renderSplitPay((android.widget.LinearLayout) this.ninth, (DoubleHolder) this.fourth, (com.ixnolia.yonetici.SiparislerActivity) this.tenth,
                (Holder) this.sixth, selection, (Holder) this.seventh, (Holder) this.eighth, (Action) this.third,
                (IntHolder) this.fifth);
        return Unit.INSTANCE;
    }
}
