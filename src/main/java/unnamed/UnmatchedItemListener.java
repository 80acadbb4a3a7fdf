/*
 * One object serves both buttons, and invoke branches on whether first is a CartState. For "yok
 * say" it removes second from the cart's unmatched entries and saves. For linking it opens
 * pickProduct with this object as callback; onResult then takes the chosen product map, moves the
 * text from unmatched to a new line of quantity 1, sends yz_eslesme_ogren with the text and the
 * product's id, and saves.
 */
package unnamed;

import com.ixnolia.yonetici.SiparislerActivity;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "Ürüne bağla (öğrenir)" (text first) and "yok say" (cart first) for text the AI could not match in
 * SiparislerActivity. Linking adds the picked product for the text and has the server learn the match.
 */
public final class UnmatchedItemListener implements Task, Callback {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public UnmatchedItemListener(java.lang.Object first, java.lang.Object second, java.lang.Object third, long fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        // The long is boxed here and cast back to Long as saveCart's argument in both paths.
        this.fourth = fourth;
    }

    @Override
    public final Object invoke() {
        SiparislerActivity activity = (SiparislerActivity) this.third;
        if (this.first instanceof CartState) {
            ((CartState) this.first).unmatched.remove(this.second);
            SiparislerActivity.saveCart(activity, (Long) this.fourth, (CartState) this.first);
        } else {
            // The question quotes the unmatched text; passing this makes onResult the receiver of
            // the picked product.
            SiparislerActivity.pickProduct(activity, "\"" + this.first + "\" hangi \u00fcr\u00fcn?", this);
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object onResult(Object value) {
        SiparislerActivity activity = (SiparislerActivity) this.third;
        Map product = (Map) value;
        CartState cart = (CartState) this.second;
        cart.unmatched.remove(this.first);
        cart.items.add(OrderAction.line(product, 1, this.first));
        try {
            // The request goes out with a null callback, so the save below does not wait for the
            // server's reply.
            activity.request("yz_eslesme_ogren", new JSONObject().put("ifade", this.first).put("urun", product.get("id")),
                    null);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        SiparislerActivity.saveCart(activity, (Long) this.fourth, cart);
        return kotlin.Unit.INSTANCE;
    }
}
