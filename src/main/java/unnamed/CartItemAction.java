package unnamed;

import com.ixnolia.yonetici.WhatsAppActivity;

/** Merged picker action: kind 3 adds the product picked in WhatsAppActivity to the pending cart. */
public final class CartItemAction implements y10 {
    public final PendingCart cart;
    public final WhatsAppActivity activity;
    public final byte kind;

    public CartItemAction(PendingCart cart, WhatsAppActivity activity, byte kind) {
        this.cart = cart;
        this.activity = activity;
        this.kind = kind;
    }

    /** The picked product map: a line of one, as OrderActionTask kind 2 adds it, with no phrase of the text behind it. */
    @Override
    public Object a(Object product) {
        return new OrderActionTask(this.cart, null, this.activity).invoke(product);
    }
}
