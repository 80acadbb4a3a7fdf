package unnamed;

import com.ixnolia.yonetici.KiralamaActivity;

/**
 * One-argument handlers of several screens (Kotlin Function1); kind picks the case: 3 the courier
 * write of ClickActionListener, 9 the shelf contents, 12 the employee save, 14 a payment-platform
 * name added, 27 the base preparation time typed in the order dialog. The typed constructor is the
 * rental dialog's result (kind -1).
 */
public final class TaskTimeInputListener implements Callback3 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;

    public TaskTimeInputListener(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.third = null;
        this.kind = kind;
    }

    public TaskTimeInputListener(RentalState state, KiralamaActivity activity) {
        this.first = state;
        this.second = activity;
        this.third = null;
        this.kind = -1;
    }

    @Override
    public final Object a(Object value) {
        if (this.kind == 3) {
            // The same as CartLoader kind 3: the collection save failed, its button is enabled again.
            return new CartLoader(this.first, this.second, (byte) 3).onResult(value);
        }
        if (this.kind == 12) {
            // The same as CartLoader kind 12: the wage form (a DialogHandle) closes, the staff list is kept.
            return new CartLoader(this.first, this.second, (byte) 12).onResult(value);
        }
        if (this.kind == 14) {
            // The same as CartLoader kind 14: "<name> eklendi" and the list read again.
            return new CartLoader(this.first, this.second, (byte) 14).onResult(value);
        }
        if (this.kind == -1) {
            // A new rental was saved (its id is the value): its card opens when the list is drawn again.
            ((KiralamaActivity) this.second).selectedId = String.valueOf(value);
            return Unit.INSTANCE;
        }
        throw new UnsupportedOperationException("gap");
    }
}
