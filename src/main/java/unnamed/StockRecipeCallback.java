/*
 * Receives the quantity text entered for a product. When the text parses, it posts a stok_recetesi
 * request linking that product and amount to the stock item, and the reply goes to a
 * StockReplyCallback of kind 5.
 */
package unnamed;

import android.app.AlertDialog;
import android.widget.LinearLayout;

import com.ixnolia.yonetici.NumberUtils;
import com.ixnolia.yonetici.StokActivity;

import java.util.Map;

import org.json.JSONObject;

/** Adds the product with the entered quantity to the stock item's recipe. */
public final class StockRecipeCallback implements Callback3 {

    public final StokActivity activity;
    public final long item;
    public final Map productType;
    public final AlertDialog dialog;
    public final LinearLayout container;
    public final DialogHolder dialogHolder;

    public StockRecipeCallback(StokActivity activity, long item, Map productType, AlertDialog dialog, LinearLayout container, DialogHolder dialogHolder) {
        this.activity = activity;
        this.item = item;
        this.productType = productType;
        this.dialog = dialog;
        this.container = container;
        this.dialogHolder = dialogHolder;
    }

    @Override
    public Object apply(Object value) {
        try {
            String miktarStr = (String) value;
            Double mk = StokActivity.parseAmount(miktarStr);
            // When parseAmount gives null, the callback ends quietly: no request is sent and no
            // message is shown here.
            if (mk == null) return VoidResult.VALUE;
            double amount = mk;
            JSONObject body = AppUtils.jsonOf(item, "stok")
                    .put("urun", (long) NumberUtils.toDouble(productType.get("id")))
                    .put("miktar", amount);
            activity.callApi("stok_recetesi", body, new StockReplyCallback(activity, dialog, container, dialogHolder, item, (byte) 5));
            return VoidResult.VALUE;
        } catch (Throwable error) {
            // Checked exceptions leave unwrapped and undeclared through rethrow.
            throw rethrow(error);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
