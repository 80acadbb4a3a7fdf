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

/**
 * Callbacks for UrunlerActivity, chosen by type; every branch returns Unit.INSTANCE.
 */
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
        List list1 = UrunlerActivity.SHARED_ITEMS;
        // A null map, or a "profil" value that is not a String, clears profile to null.
        Object obj2 = objU != null ? objU.get("profil") : null;
        activity.profile = obj2 instanceof String ? (String) obj2 : null;
        activity.render();
        Unit unit = Unit.INSTANCE;
        return unit;
      }
      case 1: {
        UrunlerActivity activity = this.activity;
        List list2 = UrunlerActivity.SHARED_ITEMS;
        activity.reload();
        Unit unit2 = Unit.INSTANCE;
        return unit2;
      }
      case 2: {
        Object objEnabled = obj;
        UrunlerActivity activity = this.activity;
        List list3 = UrunlerActivity.SHARED_ITEMS;
        Set set = (Set) objEnabled;
        // getClass() works as a null check: a null set throws NullPointerException here.
        set.getClass();
        boolean zXContains = set.contains("stok");
        activity.stockEnabled = zXContains;
        // Case 6 makes the same request once products arrive. Whichever of the two results comes
        // second starts the cost fetch, so arrival order does not matter.
        if (zXContains && activity.products != null) {
          activity.callFunction("urun_maliyetleri", new JSONObject(), new UrunlerCallback(activity, (byte) 4));
        }
        Unit unit3 = Unit.INSTANCE;
        return unit3;
      }
      case 3: {
        Object objError = obj;
        UrunlerActivity activity = this.activity;
        List list4 = UrunlerActivity.SHARED_ITEMS;
        String str = (String) objError;
        // Nothing happens on a finishing activity; otherwise pendingRequest is cleared before the
        // reload.
        if (!activity.isFinishing()) {
          activity.pendingRequest = null;
          if (str != null) {
            // A null message shows no toast but still reloads.
            Toast.makeText(activity, str, Toast.LENGTH_LONG).show();
          }
          activity.reload();
        }
        Unit unit4 = Unit.INSTANCE;
        return unit4;
      }
      case 4: {
        Object objUrunMaliyetListExpr = obj;
        UrunlerActivity activity = this.activity;
        List list5 = UrunlerActivity.SHARED_ITEMS;
        ArrayList listF = AppUtils.asList(objUrunMaliyetListExpr);
        // Sizes the map from the list length, never below 16.
        int capacity = MathUtil.mapCapacity(CollectionFactory.sizeOrDefault(listF));
        Map linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        Iterator it = listF.iterator();
        while (it.hasNext()) {
          Object next = it.next();
          // Each element must be a Map. It is keyed by urunId as a long, so duplicate ids keep the
          // last element, and list order is kept.
          linkedHashMap.put((long) AppUtils.asNumber(((Map) next).get("urunId")), next);
        }
        activity.costsByProductId = linkedHashMap;
        activity.render();
        Unit unit5 = Unit.INSTANCE;
        return unit5;
      }
      case 5: {
        UrunlerActivity activity = this.activity;
        List list6 = UrunlerActivity.SHARED_ITEMS;
        activity.reload();
        Unit unit6 = Unit.INSTANCE;
        return unit6;
      }
      // Stores the product list and renders first; costs are fetched only when stock is enabled.
      case 6: {
        Object objUrunObjListExpr = obj;
        UrunlerActivity activity = this.activity;
        List list7 = UrunlerActivity.SHARED_ITEMS;
        activity.products = AppUtils.asList(objUrunObjListExpr);
        activity.render();
        if (activity.stockEnabled && activity.products != null) {
          activity.callFunction("urun_maliyetleri", new JSONObject(), new UrunlerCallback(activity, (byte) 4));
        }
        Unit unit7 = Unit.INSTANCE;
        return unit7;
      }
      case 7: {
        Object objError3 = obj;
        UrunlerActivity activity = this.activity;
        List list8 = UrunlerActivity.SHARED_ITEMS;
        String str2 = (String) objError3;
        if (!activity.isFinishing()) {
          activity.pendingRequest = null;
          if (str2 != null) {
            Toast.makeText(activity, str2, Toast.LENGTH_LONG).show();
          }
          activity.reload();
        }
        Unit unit8 = Unit.INSTANCE;
        return unit8;
      }
      case 8: {
        Object objTtl = obj;
        UrunlerActivity activity = this.activity;
        List list9 = UrunlerActivity.SHARED_ITEMS;
        String str3 = (String) objTtl;
        str3.getClass();
        // productUpdate must already exist; getClass() throws on null, as it does for a null
        // title.
        ProductUpdate productUpdate1 = activity.productUpdate;
        productUpdate1.getClass();
        productUpdate1.title = str3;
        Unit unit9 = Unit.INSTANCE;
        return unit9;
      }
      case 9: {
        Object objCat2 = obj;
        UrunlerActivity activity = this.activity;
        List list10 = UrunlerActivity.SHARED_ITEMS;
        String str4 = (String) objCat2;
        str4.getClass();
        ProductUpdate productUpdate2 = activity.productUpdate;
        productUpdate2.getClass();
        productUpdate2.category = str4;
        Unit unit10 = Unit.INSTANCE;
        return unit10;
      }
      default: {
        Object objCat = obj;
        UrunlerActivity activity = this.activity;
        List list11 = UrunlerActivity.SHARED_ITEMS;
        String str5 = (String) objCat;
        str5.getClass();
        ProductUpdate productUpdate = activity.productUpdate;
        productUpdate.getClass();
        productUpdate.subCategory = str5;
        Unit unit11 = Unit.INSTANCE;
        return unit11;
      }
    }
  }
}
