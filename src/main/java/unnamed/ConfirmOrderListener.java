/*
 * Approves an order in two steps. invoke checks the address and sends the approval with this
 * object as the result callback. onResult later runs on the same object and clears that order's
 * kept cart and address by the key in seventh. Then the list is polled again.
 */
package unnamed;

import android.widget.EditText;
import android.widget.Toast;

import com.ixnolia.yonetici.SiparislerActivity;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * "Onayla …" on an incoming order in SiparislerActivity: sends the edited lines and the address (a
 * Gel-Al order needs none) with the approval; the reply drops the order's kept edits and reloads.
 */
public final class ConfirmOrderListener implements Task, Callback {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;

    /**
     * first is the Gel-Al flag, second the address field, third the screen, fourth the order map,
     * sixth the edited cart or null, and seventh the key of the order's kept edits. first and
     * seventh are boxed to Boolean and Long.
     */
    public ConfirmOrderListener(boolean first, java.lang.Object second, java.lang.Object third, java.lang.Object fourth, java.lang.Object fifth, java.lang.Object sixth, long seventh) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
    }

    @Override
    public final Object invoke() {
        SiparislerActivity activity = (SiparislerActivity) this.third;
        String address = ((EditText) this.second).getText().toString().trim();
        // Only a delivery order stops here. For example, first false with an address of "  " trims
        // to empty, shows the toast and sends nothing. A Gel-Al order goes on even with no
        // address.
        if (!(Boolean) this.first && address.isEmpty()) {
            Toast.makeText(activity, "Adres gerekli", Toast.LENGTH_SHORT).show();
            return kotlin.Unit.INSTANCE;
        }
        try {
            JSONObject body = SiparislerActivity.orderRef((Map) this.fourth).put("gelal", this.first)
                    .put("adres", address.isEmpty() ? JSONObject.NULL : address);
            // With no kept cart, the body has no "kalemler" key at all.
            if (this.sixth != null) {
                body.put("kalemler", new JSONArray(((CartState) this.sixth).items));
            }
            activity.request("siparis_onayla", body, this);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object onResult(Object value) {
        SiparislerActivity activity = (SiparislerActivity) this.third;
        // Map.remove matches with equals, so these maps must be keyed by Long for the boxed
        // seventh to find and drop the edits.
        activity.carts.remove(this.seventh);
        activity.addresses.remove(this.seventh);
        activity.poll();
        return kotlin.Unit.INSTANCE;
    }
}
