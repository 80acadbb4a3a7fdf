package unnamed;

import com.ixnolia.yonetici.WhatsAppActivity;

/** Merged picker action: kind 3 adds the product picked in WhatsAppActivity to the pending cart. */
public final class CartItemAction {
    public final PendingCart cart;
    public final WhatsAppActivity activity;
    public final byte kind;

    public CartItemAction(PendingCart cart, WhatsAppActivity activity, byte kind) {
        this.cart = cart;
        this.activity = activity;
        this.kind = kind;
    }
}
