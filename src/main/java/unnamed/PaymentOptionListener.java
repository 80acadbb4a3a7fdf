/*
 * A door-payment chip in SiparisKasasiActivity. A tap puts the chip's method into the shared
 * payment holder and redraws the delivery choice, so that choice is drawn with the new method. A
 * later send reads the method from the payment holder it was given.
 */
package unnamed;

import com.ixnolia.yonetici.SiparisKasasiActivity;

/** A "Kapıda ödeme" chip in SiparisKasasiActivity. */
public final class PaymentOptionListener implements Task {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    public final Object eighth;

    public PaymentOptionListener(java.lang.Object first, java.lang.Object second, java.lang.Object third, java.lang.Object fourth, java.lang.Object fifth, java.lang.Object sixth, java.lang.Object seventh, java.lang.Object eighth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
    }

    @Override
    public final Object invoke() {
        Holder payment = (Holder) this.first;
        // Set before the redraw so the choice is drawn with the method just picked.
        payment.value = this.second;
        // Same argument order as the delivery-choice chips use, with the payment holder last.
        SiparisKasasiActivity.renderDeliveryChoice((android.widget.LinearLayout) this.third, (SiparisKasasiActivity) this.fourth,
                (BooleanHolder) this.fifth, (android.widget.EditText) this.sixth, (android.widget.LinearLayout) this.seventh,
                (Holder) this.eighth, payment);
        return kotlin.Unit.INSTANCE;
    }
}
