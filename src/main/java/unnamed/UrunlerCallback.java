/*
 * Callbacks for the product screen, in which the type byte decides how a server result or error
 * updates the activity. Results are stored in the activity's profile, products, stock flag, cost
 * map or pending product edit, and then render or reload runs where the branch needs it. Cases 2
 * and 6 request urun_maliyetleri only when the other value is already set: case 2 needs products,
 * and case 6 needs the stock flag. The reply then returns through a new case 4 callback.
 */
package unnamed;

import android.widget.Toast;

import com.ixnolia.yonetici.AppUtils;
import com.ixnolia.yonetici.UrunlerActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class UrunlerCallback implements Callback3 {
  public final byte type;
  public final UrunlerActivity activity;

  public UrunlerCallback(UrunlerActivity activity, byte b) {
    this.type = b;
    this.activity = activity;
  }

  @Override
  public final Object apply(Object obj) {

    switch (this.type) {
      case 0: {
        Map objU = (Map) obj;
        UrunlerActivity activity = this.activity;
        List sharedItems = UrunlerActivity.SHARED_ITEMS;
        // A null map or a non-String profil sets profile to null before rendering.
        Object profileValue = objU != null ? objU.get("profil") : null;
        activity.profile = profileValue instanceof String ? (String) profileValue : null;
        activity.render();
        Unit unit = Unit.INSTANCE;
        return unit;
      }
      case 1: {
        UrunlerActivity activity = this.activity;
        List sharedItems = UrunlerActivity.SHARED_ITEMS;
        activity.reload();
        Unit unit = Unit.INSTANCE;
        return unit;
      }
      case 2: {
        Object objEnabled = obj;
        UrunlerActivity activity = this.activity;
        List sharedItems = UrunlerActivity.SHARED_ITEMS;
        Set modules = (Set) objEnabled;
        modules.getClass();
        // Stock is switched on only when the module set contains "stok".
        boolean stockEnabled = modules.contains("stok");
        activity.stockEnabled = stockEnabled;
        if (stockEnabled && activity.products != null) {
          activity.callFunction("urun_maliyetleri", new JSONObject(), new UrunlerCallback(activity, (byte) 4));
        }
        Unit unit = Unit.INSTANCE;
        return unit;
      }
      case 3: {
        Object objError = obj;
        UrunlerActivity activity = this.activity;
        List sharedItems = UrunlerActivity.SHARED_ITEMS;
        String message = (String) objError;
        // Errors for a finishing activity are ignored; otherwise pendingRequest is cleared before
        // the reload.
        if (!activity.isFinishing()) {
          activity.pendingRequest = null;
          if (message != null) {
            // A null message shows no toast but still reloads.
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
          }
          activity.reload();
        }
        Unit unit = Unit.INSTANCE;
        return unit;
      }
      case 4: {
        Object objUrunMaliyetListExpr = obj;
        UrunlerActivity activity = this.activity;
        List sharedItems = UrunlerActivity.SHARED_ITEMS;
        // Indexes the cost rows by urunId cast to long. A later row with the same id replaces the
        // earlier row's value but keeps that id's first position in the LinkedHashMap.
        ArrayList costRows = AppUtils.asList(objUrunMaliyetListExpr);
        int capacity = MathUtil.mapCapacity(CollectionFactory.sizeOrDefault(costRows));
        // The initial capacity is at least 16, otherwise MathUtil.mapCapacity's figure for the row
        // count.
        Map costsById = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        Iterator it = costRows.iterator();
        while (it.hasNext()) {
          Object next = it.next();
          costsById.put((long) AppUtils.asNumber(((Map) next).get("urunId")), next);
        }
        activity.costsByProductId = costsById;
        activity.render();
        Unit unit = Unit.INSTANCE;
        return unit;
      }
      case 5: {
        UrunlerActivity activity = this.activity;
        List sharedItems = UrunlerActivity.SHARED_ITEMS;
        activity.reload();
        Unit unit = Unit.INSTANCE;
        return unit;
      }
      case 6: {
        Object objUrunObjListExpr = obj;
        UrunlerActivity activity = this.activity;
        List sharedItems = UrunlerActivity.SHARED_ITEMS;
        // Render runs now and again in case 4 once the costs arrive.
        activity.products = AppUtils.asList(objUrunObjListExpr);
        activity.render();
        if (activity.stockEnabled && activity.products != null) {
          activity.callFunction("urun_maliyetleri", new JSONObject(), new UrunlerCallback(activity, (byte) 4));
        }
        Unit unit = Unit.INSTANCE;
        return unit;
      }
      case 7: {
        Object objError3 = obj;
        UrunlerActivity activity = this.activity;
        List sharedItems = UrunlerActivity.SHARED_ITEMS;
        String message = (String) objError3;
        // Same handling as case 3.
        if (!activity.isFinishing()) {
          activity.pendingRequest = null;
          if (message != null) {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
          }
          activity.reload();
        }
        Unit unit = Unit.INSTANCE;
        return unit;
      }
      case 8: {
        Object objTtl = obj;
        UrunlerActivity activity = this.activity;
        List sharedItems = UrunlerActivity.SHARED_ITEMS;
        String title = (String) objTtl;
        title.getClass();
        // Cases 8, 9 and the default each set one field of the pending productUpdate; a null
        // productUpdate or a null value throws NullPointerException at the getClass check.
        ProductUpdate productUpdate = activity.productUpdate;
        productUpdate.getClass();
        productUpdate.title = title;
        Unit unit = Unit.INSTANCE;
        return unit;
      }
      case 9: {
        Object objCat2 = obj;
        UrunlerActivity activity = this.activity;
        List sharedItems = UrunlerActivity.SHARED_ITEMS;
        String category = (String) objCat2;
        category.getClass();
        ProductUpdate productUpdate = activity.productUpdate;
        productUpdate.getClass();
        productUpdate.category = category;
        Unit unit = Unit.INSTANCE;
        return unit;
      }
      default: {
        Object objCat = obj;
        UrunlerActivity activity = this.activity;
        List sharedItems = UrunlerActivity.SHARED_ITEMS;
        String subCategory = (String) objCat;
        subCategory.getClass();
        ProductUpdate productUpdate = activity.productUpdate;
        productUpdate.getClass();
        productUpdate.subCategory = subCategory;
        Unit unit = Unit.INSTANCE;
        return unit;
      }
    }
  }
}
