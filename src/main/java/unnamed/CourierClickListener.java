/*
 * Opens a courier's detail screen from a card on KuryelerActivity. Kind 14 starts
 * KuryeDetayActivity with the hash as "firmaKodu" and the courier's id as "kuryeTel". Any other
 * kind throws.
 */
package unnamed;

import com.ixnolia.yonetici.KuryelerActivity;

/** Merged click handler: kind 14 a courier card of KuryelerActivity (screen, hash, courier). */
public final class CourierClickListener implements android.view.View.OnClickListener {
    public final KuryelerActivity activity;
    public final String hash;
    public final CourierInfo courier;
    public final byte kind;

    /**
     * A kind other than 14 is accepted here but fails only when the card is clicked.
     */
    public CourierClickListener(KuryelerActivity activity, String hash, CourierInfo courier, byte kind) {
        this.activity = activity;
        this.hash = hash;
        this.courier = courier;
        this.kind = kind;
    }

    @Override
    public void onClick(android.view.View view) {
        switch (this.kind) {
            case 14: {
                // The board lists the firm's own couriers, keyed by phone.
                android.content.Intent intent = new android.content.Intent(this.activity, com.ixnolia.yonetici.KuryeDetayActivity.class);
                intent.putExtra("firmaKodu", this.hash);
                intent.putExtra("kuryeTel", this.courier.id);
                // Every card this listener opens passes anaMi as true.
                intent.putExtra("anaMi", true);
                this.activity.startActivity(intent);
                return;
            }
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
