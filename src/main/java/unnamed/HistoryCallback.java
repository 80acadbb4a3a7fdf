package unnamed;

import android.widget.LinearLayout;

import com.ixnolia.yonetici.AyarlarActivity;

/** Kind 9: shows the payment-scheme change history ("hakedis_duzeni_gecmisi_oku") in the container. */
public final class HistoryCallback implements Callback3 {
    public final AyarlarActivity activity;
    public final LinearLayout container;
    public final byte kind;

    public HistoryCallback(AyarlarActivity activity, LinearLayout container, byte kind) {
        this.activity = activity;
        this.container = container;
        this.kind = kind;
    }

    @Override
    public final Object a(Object result) {
        throw new UnsupportedOperationException("gap");
    }
}
