package unnamed;

import com.ixnolia.yonetici.SiparislerActivity;

import java.util.LinkedHashMap;
import java.util.Map;

/** SiparislerActivity: "Reddet" (kind 5) and "＋ Ürün ekle" (kind 6) on an incoming order. */
public final class OrderAction implements Task, Callback {
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;

    public OrderAction(java.lang.Object first, java.lang.Object second, long third, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 5) {
            // siparis_iptal rejects an order that still awaits approval; the list then drops it.
            SiparislerActivity activity = (SiparislerActivity) this.first;
            activity.request("siparis_iptal", SiparislerActivity.orderRef((Map) this.second), new OrderAction(activity, null, 0L, (byte) 7));
        } else {
            SiparislerActivity.pickProduct((SiparislerActivity) this.second, "\u00dcr\u00fcn ekle", this);
        }
        return kotlin.Unit.INSTANCE;
    }

    /** The picked product (kind 6) joins the cart as one piece; the reject's reply (kind 7) reloads the list. */
    @Override
    public final Object onResult(Object value) {
        if (this.kind == 7) {
            ((SiparislerActivity) this.first).poll();
        } else {
            CartState cart = (CartState) this.first;
            cart.items.add(line((Map) value, 1, null));
            SiparislerActivity.saveCart((SiparislerActivity) this.second, (Long) this.third, cart);
        }
        return kotlin.Unit.INSTANCE;
    }

    /** A cart line for a catalogue product; phrase is the customer's own words that it stands for. */
    public static Map line(Map product, Object count, Object phrase) {
        Map line = new LinkedHashMap();
        line.put("urunId", product.get("id"));
        line.put("ad", product.get("ad"));
        line.put("fiyat", product.get("fiyat"));
        line.put("adet", count);
        if (phrase != null) {
            line.put("ifade", phrase);
        }
        return line;
    }
}
