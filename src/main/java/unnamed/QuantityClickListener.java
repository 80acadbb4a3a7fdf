/*
 * Applies −/+ taps to a line on one of two screens, chosen in invoke by whether second is an
 * OzetActivity. The first constructor serves the home till: item, activity, line index. The second
 * serves an incoming order in SiparislerActivity: current count, line map, activity, cart id, cart
 * state. Each tap changes the count once, then the screen's cart is redrawn or saved.
 */
package unnamed;

/** − (kind 0) and + (kind 1) on a cart or order line. */
public final class QuantityClickListener implements Task {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final byte kind;

    /**
     * third is boxed to an Integer here; invoke reads it back as the line index.
     */
    public QuantityClickListener(java.lang.Object first, java.lang.Object second, int third, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = null;
        this.fifth = null;
        this.kind = kind;
    }

    /**
     * first is the line's count before the tap and fourth the cart id, both boxed; invoke unboxes
     * them as Integer and Long.
     */
    public QuantityClickListener(int first, java.lang.Object second, java.lang.Object third, long fourth, java.lang.Object fifth, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.second instanceof com.ixnolia.yonetici.OzetActivity) {
            // The home till's cart line: − lowers by one down to 1 (✕ removes), + raises by one.
            CartItem item = (CartItem) this.first;
            com.ixnolia.yonetici.OzetActivity activity = (com.ixnolia.yonetici.OzetActivity) this.second;
            if (this.kind == 1) {
                item.quantity += 1.0;
            } else if (item.quantity > 1.0) {
                // Only counts above 1 drop: 2.5 becomes 1.5 and 1.5 becomes 1.0, while 1.0 or 0.5
                // stay unchanged.
                item.quantity = Math.max(1.0, item.quantity - 1.0);
            }
            // The tapped line becomes the selected one before the cart is redrawn.
            activity.selectedCartIndex = (Integer) this.third;
            activity.refreshCart();
            return kotlin.Unit.INSTANCE;
        }
        // An incoming order's line in SiparislerActivity: the count stays within 1 to 99.
        int count = (Integer) this.first;
        ((java.util.Map) this.second).put("adet", this.kind == 1 ? Math.min(99, count + 1) : Math.max(1, count - 1));
        // The new count is written into the line map first, so the save sees it; + on 99 keeps 99
        // and − on 1 keeps 1.
        com.ixnolia.yonetici.SiparislerActivity.saveCart((com.ixnolia.yonetici.SiparislerActivity) this.third,
                (Long) this.fourth, (CartState) this.fifth);
        return kotlin.Unit.INSTANCE;
    }
}
