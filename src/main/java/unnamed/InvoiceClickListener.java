package unnamed;

import android.view.View;
import android.widget.EditText;

import com.ixnolia.yonetici.SiparislerActivity;

import java.util.Map;

/**
 * Merged click listener: kind 3 "Fatura kes" on an order (e_belge_taslak_olustur), kind 4
 * "Mutfağa bildir" (the typed reply to a kitchen warning), kind 10 a theme swatch that runs its
 * select action.
 */
public final class InvoiceClickListener implements View.OnClickListener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;

    public InvoiceClickListener(Object action, byte kind) {
        this.first = action;
        this.second = null;
        this.third = null;
        this.kind = kind;
    }

    public InvoiceClickListener(SiparislerActivity activity, Long accountId, Map order, byte kind) {
        this.first = activity;
        this.second = accountId;
        this.third = order;
        this.kind = kind;
    }

    public InvoiceClickListener(EditText input, SiparislerActivity activity, Map order, byte kind) {
        this.first = input;
        this.second = activity;
        this.third = order;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 10:
                // ThemeSelectAction kind 10: a no-argument function that applies the theme.
                ((n10) this.first).invoke();
                return;
            case 3: {
                // "Fatura kes" on a paid order: the draft is for the table's account when it was paid
                // there, else for the order itself.
                com.ixnolia.yonetici.SiparislerActivity activity = (com.ixnolia.yonetici.SiparislerActivity) this.first;
                java.util.Map order = (java.util.Map) this.third;
                EBelgeForm.show(activity, activity.firmId(), this.second != null ? "hesap" : "siparis",
                        String.valueOf(this.second != null ? this.second : (long) com.ixnolia.yonetici.AppUtils.toDouble(order.get("id"))),
                        null);
                return;
            }
            default: {
                // Kind 4: the typed reply to the kitchen's warning, as "Depodan gönderiyorum" sends its own text;
                // once sent, the field is emptied and the orders are read again (CartLoader 26).
                String text = ((android.widget.EditText) this.first).getText().toString().trim();
                com.ixnolia.yonetici.SiparislerActivity activity = (com.ixnolia.yonetici.SiparislerActivity) this.second;
                if (text.isEmpty()) {
                    activity.showMessage("Mutfa\u011fa yaz\u0131lacak metni yaz\u0131n.");
                    return;
                }
                try {
                    activity.send("mutfak_cevap", com.ixnolia.yonetici.SiparislerActivity.orderRef((java.util.Map) this.third)
                            .put("metin", text), "Mutfa\u011fa bildirildi", new CartLoader(this.first, activity, (byte) 26));
                } catch (org.json.JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
