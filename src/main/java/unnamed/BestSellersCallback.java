/*
 * Fills the best-sellers column from the reply for one day count: it clears the column first, then
 * writes one numbered line per row in the reply's order.
 */
package unnamed;

import android.widget.LinearLayout;

import com.ixnolia.yonetici.PerformansActivity;

/** Shows the "cok_satanlar" answer for the chosen number of days in the list column. */
public final class BestSellersCallback implements ResultCallback {
    public final PerformansActivity activity;
    public final int days;
    public final LinearLayout list;

    public BestSellersCallback(PerformansActivity activity, int days, LinearLayout list) {
        this.activity = activity;
        this.days = days;
        this.list = list;
    }

    @Override
    public final void onResult(Object result) {
        // cok_satanlar answers [{ad, adet, tutar}] best first; one numbered line per product.
        if (this.activity.isFinishing()) {
            return;
        }
        this.list.removeAllViews();
        // A reply that is not a list counts as empty, so the no-sales line shows instead of a
        // failed cast.
        java.util.List rows = result instanceof java.util.List ? (java.util.List) result : java.util.Collections.emptyList();
        if (rows.isEmpty()) {
            // One day reads as today; with days 7 the line reads "Son 7 günde satış yok."
            this.list.addView(PerformansActivity.createLabel(this.activity,
                    this.days == 1 ? "Bugün satış yok." : "Son " + this.days + " günde satış yok.", 13.0F, -9342598, 8));
        }
        int sira = 0;
        for (Object item : rows) {
            java.util.Map row = (java.util.Map) item;
            sira++;
            // The quantity is cut to a whole number, and the amount gets Turkish formatting with
            // two decimals and a lira sign.
            this.list.addView(PerformansActivity.createLabel(this.activity, sira + ". " + row.get("ad") + " — "
                    + (long) PerformansActivity.toDouble(row.get("adet")) + " adet · "
                    + String.format(java.util.Locale.forLanguageTag("tr"), "%.2f ₺", PerformansActivity.toDouble(row.get("tutar"))),
                    14.0F, -14211286, 8));
        }
    }
}
