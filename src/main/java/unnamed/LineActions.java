/*
 * Handles the buttons on a cart line. Kinds 0 and 1 step the line's quantity, and any other kind
 * removes the line from the basket. Every path then redraws the cart. The argument order depends
 * on the path: stepping takes (line, activity), while removal takes (activity, line).
 */
package unnamed;

import com.ixnolia.yonetici.SiparisKasasiActivity;

/** SiparisKasasiActivity's cart line: − (kind 0), + (kind 1) and ✕ (this, line). */
public final class LineActions implements Task {
    public final Object first;
    public final Object second;
    public final byte kind;

    /**
     * This form sets the kind to -1, which invoke sends to the removal branch, so its arguments
     * must be (activity, line).
     */
    public LineActions(java.lang.Object first, java.lang.Object second) {
        this.first = first;
        this.second = second;
        // This creation site passes no kind.
        this.kind = -1;
    }

    public LineActions(java.lang.Object first, java.lang.Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
            // Kind 0 turns a quantity of 3 into 2 and leaves 1 at 1. Kind 1 turns 98 into 99 and
            // leaves 99 at 99.
            case 1: {
                CartLine line = (CartLine) this.first;
                SiparisKasasiActivity activity = (SiparisKasasiActivity) this.second;
                // − stops at 1 (✕ removes the line), + at 99.
                line.quantity = this.kind == 0 ? Math.max(1, line.quantity - 1) : Math.min(99, line.quantity + 1);
                activity.renderCart();
                return kotlin.Unit.INSTANCE;
            }
            default: {
                SiparisKasasiActivity activity = (SiparisKasasiActivity) this.first;
                CartLine line = (CartLine) this.second;
                activity.basket.remove(line);
                // Clearing the selection when the removed line was the expanded one stops
                // selectedLineId from naming a line that is no longer in the basket.
                if (activity.selectedLineId != null && activity.selectedLineId.intValue() == line.id) activity.selectedLineId = null;
                activity.renderCart();
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
