/*
 * Toggles whether one order line of the payment panel is a treat: this line's position is added to
 * or taken out of a set of treated positions, and then SiparislerActivity redraws the checkout
 * into the given layout. Of the stored arguments, invoke reads only the set, the position, the
 * layout and the activity.
 */
package unnamed;

/** A treat (ikram) chip of an order line in SiparislerActivity's payment panel. */
public final class ItemToggleListener implements Task {
    /**
     * The set of treated line positions. It is changed in place, so any other holder of this same
     * set sees the toggle at once.
     */
    public final Object first;
    /**
     * The line's position, which the constructor boxes to an Integer. The set's remove and add
     * compare it with equals, so the set must hold Integer positions as well.
     */
    public final Object second;
    /**
     * The layout that the checkout is drawn into again after the toggle.
     */
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    /**
     * The activity whose rerenderCheckout redraws the panel.
     */
    public final Object sixth;
    public final Object seventh;
    public final Object eighth;
    public final Object ninth;
    public final Object tenth;
    public final Object eleventh;
    public final Object twelfth;
    public final Object thirteenth;
    public final Object fourteenth;
    public final Object fifteenth;
    public final Object sixteenth;
    public final Object seventeenth;
    public final Object eighteenth;
    public final Object nineteenth;
    public final Object twentieth;
    public final Object arg21;
    public final Object arg22;
    public final Object arg23;
    public final Object arg24;
    public final Object arg25;
    public final Object arg26;
    public final Object arg27;

    public ItemToggleListener(java.lang.Object first, int second, java.lang.Object third, java.lang.Object fourth, java.lang.Object fifth, java.lang.Object sixth, java.lang.Object seventh, boolean eighth, java.lang.Object ninth, java.lang.Object tenth, java.lang.Object eleventh, java.lang.Object twelfth, java.lang.Object thirteenth, java.lang.Object fourteenth, java.lang.Object fifteenth, java.lang.Object sixteenth, java.lang.Object seventeenth, java.lang.Object eighteenth, java.lang.Object nineteenth, java.lang.Object twentieth, java.lang.Object arg21, java.lang.Object arg22, java.lang.Object arg23, java.lang.Object arg24, java.lang.Object arg25, java.lang.Object arg26, java.lang.Object arg27) {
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
        this.twelfth = twelfth;
        this.thirteenth = thirteenth;
        this.fourteenth = fourteenth;
        this.fifteenth = fifteenth;
        this.sixteenth = sixteenth;
        this.seventeenth = seventeenth;
        this.eighteenth = eighteenth;
        this.nineteenth = nineteenth;
        this.twentieth = twentieth;
        this.arg21 = arg21;
        this.arg22 = arg22;
        this.arg23 = arg23;
        this.arg24 = arg24;
        this.arg25 = arg25;
        this.arg26 = arg26;
        this.arg27 = arg27;
    }

    @Override
    public final Object invoke() {
        // A treat chip: the line at this position is treated (ikram) or charged again.
        java.util.Set treats = (java.util.Set) this.first;
        if (!treats.remove(this.second)) {
            treats.add(this.second);
        }
        ((com.ixnolia.yonetici.SiparislerActivity) this.sixth).rerenderCheckout((android.widget.LinearLayout) this.third);
        // The redraw follows the change to the set, so the chip and the totals drawn from the set
        // match the new state.
        return kotlin.Unit.INSTANCE;
    }
}
