/**
 * Two jobs under one readable name. Kinds 3-9 are courier-board section sinks (CourierBoard): each
 * keeps its node's latest value in its holder. The typed constructors are the performance screen's
 * section results: 0 the linked firms' scores, 1 the courier reviews.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;
import com.ixnolia.yonetici.PerformansActivity;

public final class SectionCallback extends SnapshotHandler implements Callback3 {
    public final Object first;
    public final Object second;
    public final byte kind;

    public SectionCallback(DialogHolder holder, byte kind) {
        this.first = holder;
        this.second = null;
        this.kind = kind;
    }

    /** "firma_performanslari" result drawn into the firm section. */
    public SectionCallback(PerformansActivity activity, LinearLayout section) {
        this.first = activity;
        this.second = section;
        this.kind = 0;
    }

    /** "firma_degerlendirmeleri_oku" result drawn into the reviews section. */
    public SectionCallback(LinearLayout section, PerformansActivity activity) {
        this.first = activity;
        this.second = section;
        this.kind = 1;
    }

    @Override
    public Object a(Object result) {
        if (this.kind > 1) {
            // Kinds 3-9: a courier-board section keeps its node's latest snapshot.
            ((DialogHolder) this.first).value = result;
            return null;
        }
        // Both performance sections get a JSONArray (SuccessAdapter kind 0) and replace the loading label.
        PerformansActivity activity = (PerformansActivity) this.first;
        LinearLayout section = (LinearLayout) this.second;
        org.json.JSONArray rows = result instanceof org.json.JSONArray ? (org.json.JSONArray) result : new org.json.JSONArray();
        section.removeAllViews();
        if (rows.length() == 0) {
            section.addView(PerformansActivity.createLabel(activity, this.kind == 0 ? "Puan yok." : "Henüz yorum yok.", 12.0F, -9735552, 8));
        }
        for (int i = 0; i < rows.length(); i++) {
            org.json.JSONObject row = rows.optJSONObject(i);
            String line;
            if (this.kind == 0) {
                // One linked firm: its average courier rating (1..5) over its review count.
                line = row.optString("ad") + " · " + String.format(java.util.Locale.forLanguageTag("tr"), "%.1f", row.optDouble("puan", 0))
                        + " / 5 (" + row.optInt("adet") + " değerlendirme)";
            } else {
                int puan = row.optInt("puan");
                line = "★★★★★".substring(0, Math.max(0, Math.min(5, puan))) + "☆☆☆☆☆".substring(0, 5 - Math.max(0, Math.min(5, puan)))
                        + " " + row.optString("kuryeAd") + (row.optString("yorum").length() > 0 ? ": " + row.optString("yorum") : "");
            }
            TextView view = PerformansActivity.createLabel(activity, line, 14.0F, -14211286, 8);
            view.setPadding(0, 6, 0, 6);
            section.addView(view);
        }
        return null;
    }
}
