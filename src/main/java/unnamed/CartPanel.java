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
        throw new UnsupportedOperationException("gap");
    }
    public final void fillOrder(JSONObject body) {
        attachSale(body);
    }
    public final void writeTo(JSONObject body) {
        attachSale(body);
    }

    /** Shows the customer with this phone; delivery tells whether the order goes to an address. */
    public void updateText(String phone, boolean delivery) {
        throw new UnsupportedOperationException("gap");
    }
    public final void update(String phone, boolean delivery) {
        updateText(phone, delivery);
    }
    public final void lookup(String phone, boolean delivery) {
        updateText(phone, delivery);
    }

    /** Redraws the panel from what it holds. */
    public void refresh() {
        throw new UnsupportedOperationException("gap");
    }

    /** Forgets the customer, after a sale or order was saved. */
    public void reset() {
        throw new UnsupportedOperationException("gap");
    }
}
