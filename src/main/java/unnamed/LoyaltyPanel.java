package unnamed;

import android.app.Activity;

/** The name SiparislerActivity gave CartPanel; view is the panel's view. */
public class LoyaltyPanel extends CartPanel {
    public final android.view.View view;
    /** What the look-up gave for the shown phone; the payment carries it as "puan". */
    public double amount;

    public LoyaltyPanel(Activity activity, String firmCode, boolean compact, Object onChange, Object onResult) {
        super(activity, firmCode, compact, onChange, onResult);
        this.view = panelView;
    }

    /** Looks the customer up for the order's lines (onChange, DispatchTask 17) and hands the amount to onResult. */
    @Override
    public void updateText(String phone, boolean delivery) {
        // The payment panel shows the same phone twice in a row (SiparislerActivity): one look-up serves both.
        boolean shown = phone != null && phone.equals(this.phone);
        super.updateText(phone, delivery);
        if (shown) {
            return;
        }
        this.amount = 0.0;
        if (phone == null || phone.trim().length() == 0) {
            return;
        }
        try {
            org.json.JSONObject body = new org.json.JSONObject().put("telefon", phone.trim()).put("kalemler", ((Task) this.onChange).b());
            ((com.ixnolia.yonetici.AppUtils) this.activity).request("musteri_puani", body, new y10() {
                @Override
                public Object a(Object result) {
                    LoyaltyPanel.this.amount = com.ixnolia.yonetici.AppUtils.toDouble(result instanceof java.util.Map ? ((java.util.Map) result).get("puan") : null);
                    return ((y10) LoyaltyPanel.this.onResult).a(Double.valueOf(LoyaltyPanel.this.amount));
                }
            });
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void attachSale(org.json.JSONObject body) {
        super.attachSale(body);
        try {
            if (this.amount > 0) {
                body.put("puan", this.amount);
            }
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
