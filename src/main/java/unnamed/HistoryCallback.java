/*
 * Draws the earlier payment schemes returned by "hakedis_duzeni_gecmisi_oku" into the container as
 * grey hint lines under an "Önceki düzenler" heading. Nothing is added for an empty list or a
 * finishing activity.
 */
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
        // Kind 9: each earlier scheme with the time it ended, newest first.
        java.util.ArrayList rows = com.ixnolia.yonetici.AppUtils.asList(result);
        if (rows.isEmpty() || this.activity.isFinishing()) {
            return Unit.INSTANCE;
        }
        this.container.addView(this.activity.hintText(AyarlarActivity.GREY, "Önceki düzenler"));
        // Each row is cast to Map, so every item of the list must be one.
        for (Object item : rows) {
            java.util.Map row = (java.util.Map) item;
            // Only the first ten characters of bitis are kept; "esnaf · " is added only when esnaf
            // is exactly Boolean.TRUE.
            StringBuilder text = new StringBuilder(String.valueOf(row.get("bitis")).substring(0, 10)).append(" tarihine kadar: ")
                    .append(Boolean.TRUE.equals(row.get("esnaf")) ? "esnaf · " : "").append(row.get("tur"));
            // Fixed key order. For example, tur "saatlik" with saatlikUcret 150 gives "… tarihine
            // kadar: saatlik · saatlikUcret 150".
            for (String key : new String[] {"saatlikUcret", "paketBasiUcret", "maas"}) {
                if (row.get(key) != null) {
                    text.append(" · ").append(key).append(' ').append(row.get(key));
                }
            }
            this.container.addView(this.activity.hintText(-7829368, text.toString()));
        }
        return Unit.INSTANCE;
    }
}
