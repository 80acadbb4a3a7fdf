/*
 * Writes a captured value into the holder in first, then has SiparislerActivity.renderSplitPay
 * redraw the split dialog from that holder and eight other captured objects. The write must come
 * before the call, because the same holder is passed on as the seventh argument and is read after
 * the change.
 */
package unnamed;

/** A method chip in SiparislerActivity's split-by-items dialog. */
public final class SplitMethodListener implements Task {
    /**
     * The ten fields are values taken in by position; the casts in invoke give each one's type,
     * and first is both written to and passed on.
     */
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

    public SplitMethodListener(java.lang.Object first, java.lang.Object second, java.lang.Object third, java.lang.Object fourth, java.lang.Object fifth, java.lang.Object sixth, java.lang.Object seventh, java.lang.Object eighth, java.lang.Object ninth, java.lang.Object tenth) {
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
    }

    @Override
    public final Object invoke() {
        ((Holder) this.first).value = this.second;
        // Argument order matters: third to sixth, then seventh, eighth, first, ninth and tenth,
        // matching renderSplitPay's parameters. Swapping two holders of the same type would still
        // compile but mix up the dialog's state.
        com.ixnolia.yonetici.SiparislerActivity.renderSplitPay((android.widget.LinearLayout) this.third, (DoubleHolder) this.fourth, (com.ixnolia.yonetici.SiparislerActivity) this.fifth,
                (Holder) this.sixth, (java.util.Map) this.seventh, (Holder) this.eighth, (Holder) this.first, (Action) this.ninth,
                (IntHolder) this.tenth);
        return Unit.INSTANCE;
    }
}
