/*
 * One listener class serves both the delivery-choice chips and the send button of
 * SiparisKasasiActivity. Kinds 0 and 1 set the shared pickup flag and redraw the choice with the
 * same captured views and holders. Kind 2 copies the flag and the chosen payment into the activity
 * and submits the order. Because the flag and the payment sit in shared holders, a send acts on
 * whatever the last chip tap left in them.
 */
package unnamed;

import com.ixnolia.yonetici.SiparisKasasiActivity;

/** SiparisKasasiActivity's delivery choice: courier (kind 0) or Gel-Al (kind 1). */
public final class PaymentButtonListener implements Task {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    public final byte kind;

    public PaymentButtonListener(java.lang.Object first, java.lang.Object second, java.lang.Object third, java.lang.Object fourth, java.lang.Object fifth, java.lang.Object sixth, java.lang.Object seventh, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        BooleanHolder pickup = (BooleanHolder) this.first;
        SiparisKasasiActivity activity = (SiparisKasasiActivity) this.third;
        Holder payment = (Holder) this.seventh;
        // Every kind other than 2 is treated as a choice; only kind 1 means pickup.
        if (this.kind != 2) {
            // Kind 0 the courier, kind 1 Gel-Al: the choice is drawn again.
            pickup.value = this.kind == 1;
            SiparisKasasiActivity.renderDeliveryChoice((android.widget.LinearLayout) this.second, activity, pickup,
                    (android.widget.EditText) this.fourth, (android.widget.LinearLayout) this.fifth, (Holder) this.sixth, payment);
            return kotlin.Unit.INSTANCE;
        }
        // Kind 2, the send button: the order goes when the basket and the address allow it.
        activity.orderType = pickup.value ? "gelal" : "dis";
        activity.paymentMethod = (String) payment.value;
        KeyValuePair label = activity.getActionLabel();
        // The label's second value tells whether sending is allowed. When it is false, its first
        // value is shown as a short toast and nothing is sent.
        if (!(Boolean) label.second) {
            android.widget.Toast.makeText(activity, (String) label.first, android.widget.Toast.LENGTH_SHORT).show();
            return kotlin.Unit.INSTANCE;
        }
        // The sheet may be absent, hence the null check; when present it is closed before the
        // order is submitted.
        if (activity.deliverySheet != null) activity.deliverySheet.dismiss();
        SiparisKasasiActivity.submitOrderDefault(activity, 0);
        return kotlin.Unit.INSTANCE;
    }
}
