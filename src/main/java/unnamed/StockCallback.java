package unnamed;

import com.ixnolia.yonetici.AppUtils;
import com.ixnolia.yonetici.StokActivity;

/** StokActivity's server answers (kind 8: stock movements after a reload). */
public final class StockCallback implements Callback3 {
    public final Object first;
    public final byte kind;

    public StockCallback(java.lang.Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        // Kind 8, the only one: the movements list of the stock screen, drawn under the items.
        StokActivity activity = (StokActivity) this.first;
        activity.movements = AppUtils.asList(value);
        activity.render();
        return Unit.INSTANCE;
    }
}
