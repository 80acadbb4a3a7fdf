/*
 * A quick-payment chip in SiparislerActivity. A tap stores the chip's method, the second capture,
 * into the shared holder, the first capture. It then redraws the quick payment with the same
 * captured views and holders. That holder is passed again as the last argument, so the redraw
 * already sees the method just chosen.
 */
package unnamed;

/** A method chip of SiparislerActivity's quick payment. */
public final class PaymentMethodListener implements Task {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    public final Object eighth;
    public final Object ninth;

    public PaymentMethodListener(java.lang.Object first, java.lang.Object second, java.lang.Object third, java.lang.Object fourth, java.lang.Object fifth, java.lang.Object sixth, java.lang.Object seventh, java.lang.Object eighth, java.lang.Object ninth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.ninth = ninth;
    }

    @Override
    public final Object invoke() {
        // The chip's method is chosen and the quick payment is drawn again.
        ((Holder) this.first).value = this.second;
        // The other captures are passed through in the order renderQuickPayment takes them. A
        // capture of the wrong type fails its cast with ClassCastException.
        com.ixnolia.yonetici.SiparislerActivity.renderQuickPayment((android.widget.TextView) this.third, (Holder) this.fourth,
                (android.widget.LinearLayout) this.fifth, (com.ixnolia.yonetici.SiparislerActivity) this.sixth,
                (Holder) this.seventh, (android.widget.TextView) this.eighth, (BooleanHolder) this.ninth, (Holder) this.first);
        return Unit.INSTANCE;
    }
}
