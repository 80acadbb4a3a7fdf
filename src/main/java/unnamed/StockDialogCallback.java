/*
 * Handles a lookup response for an open stock dialog, with values holding the form's current texts
 * and inputs its EditText fields under the same keys. A response with a "kalem" map closes the
 * dialog and opens that item. Otherwise a "katalog" map fills the name and category fields only
 * where they are blank, and always copies its unit into values. A non-map response, or one with
 * neither map, changes nothing, and the result is UnitResult.INSTANCE.
 */
package unnamed;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnolia.yonetici.AppUtils;
import com.ixnolia.yonetici.StokActivity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StockDialogCallback implements Callback3 {
    public final AlertDialog dialog;
    public final StokActivity activity;
    public final LinkedHashMap values;
    public final LinkedHashMap inputs;

    public StockDialogCallback(AlertDialog dialog, StokActivity activity, LinkedHashMap values, LinkedHashMap inputs) {
        this.dialog = dialog;
        this.activity = activity;
        this.values = values;
        this.inputs = inputs;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any non-map result, null included, is ignored.
        boolean isMap = obj instanceof Map;
        Map catalog = null;
        Map response;
        if (isMap) {
            response = (Map) obj;
        } else {
            response = null;
        }
        if (response != null) {
            Object itemValue = response.get("kalem");
            Map item;
            if (itemValue instanceof Map) {
                item = (Map) itemValue;
            } else {
                item = null;
            }
            StokActivity activity = this.activity;
            if (item != null) {
                // The dialog is dismissed before openItem runs, so it is not left open behind the
                // item screen.
                this.dialog.dismiss();
                List defaultList = StokActivity.DEFAULT_LIST;
                activity.openItem(item);
            } else {
                Object catalogValue = response.get("katalog");
                if (catalogValue instanceof Map) {
                    catalog = (Map) catalogValue;
                }
                if (catalog != null) {
                    LinkedHashMap values = this.values;
                    // values holds CharSequence texts, and a missing "ad" counts as blank.
                    CharSequence name = (CharSequence) values.get("ad");
                    LinkedHashMap inputs = this.inputs;
                    // Fill fields from the catalog only where the user left them blank
                    if (name == null || StringUtils.isBlank(name)) {
                        // Only the EditText text is set here; values is not updated for "ad" by
                        // this callback.
                        TextView view = (EditText) inputs.get("ad");
                        Object catalogName = catalog.get("ad");
                        if (view != null && catalogName != null) {
                            // The field is left as it is when the catalog has no "ad".
                            view.setText(String.valueOf(catalogName));
                        }
                    }
                    Object unitValue = catalog.get("birim");
                    String unit = AppUtils.stringOrNull(unitValue);
                    // Unlike name and category, a catalog unit overwrites whatever unit values
                    // already held.
                    if (unit != null) {
                        values.put("birim", unit);
                    }
                    CharSequence category = (CharSequence) values.get("kategori");
                    // A category the user typed is kept; only a missing or blank one is filled
                    // from the catalog.
                    if (category == null || StringUtils.isBlank(category)) {
                        String catalogCategory = AppUtils.stringOrNull(catalog.get("kategori"));
                        if (catalogCategory != null) {
                            TextView view = (EditText) inputs.get("kategori");
                            // No input registered under "kategori" means the catalog category is
                            // dropped.
                            if (view != null) {
                                view.setText(catalogCategory);
                            }
                        }
                    }
                }
            }
        }
        return UnitResult.INSTANCE;
    }
}
