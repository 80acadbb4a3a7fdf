package unnamed;

import android.app.AlertDialog;
import android.widget.LinearLayout;

import com.ixnolia.yonetici.StokActivity;

/**
 * Handles a stock-item reply inside its open dialog. Kind 5 follows "stok_recetesi" (a product was
 * added to the item's recipe) and redraws the recipe in the container.
 */
public final class StockReplyCallback implements Callback3 {
    public final byte kind;
    public final StokActivity activity;
    public final AlertDialog dialog;
    public final LinearLayout container;
    public final DialogHolder dialogHolder;
    public final long item;

    public StockReplyCallback(StokActivity activity, AlertDialog dialog, LinearLayout container, DialogHolder dialogHolder, long item, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
        this.container = container;
        this.dialogHolder = dialogHolder;
        this.item = item;
    }

    @Override
    public final Object invoke(Object result) {
        switch (this.kind) {
            case 5:
                this.activity.showRecipe(this.container, com.ixnolia.yonetici.AppUtils.asList(((java.util.Map) result).get("recete")));
                // The list's items carry their recipe, so the next opening shows it too.
                this.activity.load(0);
                return Unit.INSTANCE;
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
