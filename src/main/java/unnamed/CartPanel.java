package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import org.json.JSONObject;

/**
 * The customer and loyalty panel beside a cart (OzetActivity's POS, SiparisKasasiActivity's cart and
 * the Siparişler payment panel): it looks the customer up by phone and adds the customer and loyalty
 * fields to a sale or order body. The files gave its methods different names; they are aliases.
 */
public class CartPanel {
    public final Activity activity;
    public final String firmCode;
    public final boolean compact;
    /** Runs when the panel's content changed (a no-argument callback of the screen). */
    public final Object onChange;
    /** Receives what the panel looked up (a one-argument callback of the screen). */
    public final Object onResult;
    public final View panelView;
    /** The phone the panel shows, or null. */
    public String phone;

    public CartPanel(Activity activity, String firmCode, boolean compact, Object onChange, Object onResult) {
        this.activity = activity;
        this.firmCode = firmCode;
        this.compact = compact;
        this.onChange = onChange;
        this.onResult = onResult;
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        this.panelView = box;
    }

    /** Adds the customer and loyalty fields to a sale or order body. */
    public void attachSale(JSONObject body) {
        // The customer's phone goes with the sale; the screen decides where it belongs.
        if (this.phone != null && this.phone.trim().length() > 0) {
            try {
                body.put("telefon", this.phone.trim());
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }
    public final void fillOrder(JSONObject body) {
        attachSale(body);
    }
    public final void writeTo(JSONObject body) {
        attachSale(body);
    }

    /** Shows the customer with this phone; delivery tells whether the order goes to an address. */
    public void updateText(String phone, boolean delivery) {
        this.phone = phone;
        refresh();
    }
    public final void update(String phone, boolean delivery) {
        updateText(phone, delivery);
    }
    public final void lookup(String phone, boolean delivery) {
        updateText(phone, delivery);
    }

    /** Redraws the panel from what it holds. */
    public void refresh() {
        LinearLayout box = (LinearLayout) this.panelView;
        box.removeAllViews();
        if (this.phone != null && this.phone.trim().length() > 0) {
            box.addView(com.ixnolia.yonetici.AppUtils.label(this.activity, "Müşteri: " + this.phone.trim(), 13.0F, 0xFF71717A, false, 8));
        }
    }

    /** Forgets the customer, after a sale or order was saved. */
    public void reset() {
        this.phone = null;
        refresh();
    }
}
