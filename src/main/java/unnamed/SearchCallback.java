package unnamed;

import com.ixnolia.yonetici.AppUtils;
import com.ixnolia.yonetici.OzetActivity;

import java.util.ArrayList;
import java.util.Map;

/** OzetActivity: server product search hits (kind 0) and the typed amount (kind 1). */
public final class SearchCallback implements Callback3 {
    public final Object first;
    public final Object second;
    public final byte kind;

    public SearchCallback(java.lang.Object first, java.lang.Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        OzetActivity activity = (OzetActivity) this.first;
        String text = (String) this.second;
        if (this.kind == 1) {
            // The cash handed over; less than the total is refused, more shows the change.
            double total = Math.round(activity.computeCartTotal() * 100.0) / 100.0;
            double paid = ((Number) value).doubleValue();
            if (paid < total) {
                activity.statusMessage = new KeyValuePair("Al\u0131nan tutar toplamdan az: " + ErrorContext.formatCurrency(paid), Boolean.TRUE);
                activity.refreshCart();
                return Unit.INSTANCE;
            }
            if (paid > total) {
                activity.showMessage("Para \u00fcst\u00fc: " + ErrorContext.formatCurrency(paid - total));
            }
            activity.submitSale(text, true);
            return Unit.INSTANCE;
        }
        ArrayList hits = AppUtils.toList(value);
        // A code that names exactly one product (its barcode or number) adds it, as a local match
        // would; otherwise the hits join the grid while the search shows this text.
        if (hits.size() == 1) {
            Map hit = (Map) hits.get(0);
            if (text.equals(AppUtils.asString(hit.get("barkod"))) || text.equals(String.valueOf((long) AppUtils.toDouble(hit.get("id"))))) {
                activity.addToCart(hit, 1.0);
                return Unit.INSTANCE;
            }
        }
        if (hits.isEmpty()) {
            activity.statusMessage = new KeyValuePair("\u00dcr\u00fcn bulunamad\u0131: " + text, Boolean.TRUE);
            activity.refreshCart();
        }
        activity.searchFilter = new KeyValuePair(text, hits);
        activity.renderProductGrid();
        return Unit.INSTANCE;
    }
}
