/*
 * Makes the cart row at index second the selected one in OzetActivity and redraws the cart.
 * onClick only forwards to invoke, so a tap and a direct call have the same effect.
 */
package unnamed;

/** Selects a cart row in OzetActivity (kind 0). */
public final class ItemClickListener implements Task {
    public final Object first;
    public final Object second;
    public final byte kind;

    public ItemClickListener(java.lang.Object first, int second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    public void onClick(android.view.View a0) {
        invoke();
    }

    @Override
    public final Object invoke() {
        com.ixnolia.yonetici.OzetActivity activity = (com.ixnolia.yonetici.OzetActivity) this.first;
        activity.selectedCartIndex = (Integer) this.second;
        activity.refreshCart();
        return kotlin.Unit.INSTANCE;
    }
}
