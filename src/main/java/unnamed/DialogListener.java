/*
 * Both buttons call submitOrder on the activity, with "kaydet" for kind 0 and "kaydetme" for any
 * other kind, passing on the stored boolean unchanged.
 */
package unnamed;

import com.ixnolia.yonetici.SiparisKasasiActivity;

/** The "Kayıt değişti" dialog in SiparisKasasiActivity: save (kind 0) or not (kind 1). */
public final class DialogListener implements android.content.DialogInterface.OnClickListener {
    public final Object first;
    public final Object second;
    public final byte kind;

    /**
     * The boolean is boxed into an Object field and cast back to Boolean in onClick.
     */
    public DialogListener(java.lang.Object first, boolean second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        ((SiparisKasasiActivity) this.first).submitOrder(this.kind == 0 ? "kaydet" : "kaydetme", (Boolean) this.second);
    }
}
