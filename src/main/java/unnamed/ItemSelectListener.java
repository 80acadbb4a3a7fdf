package unnamed;

import android.content.DialogInterface;

import com.ixnolia.yonetici.OzetActivity;
import com.ixnolia.yonetici.SiteActivity;

import java.util.List;

/**
 * Merged item listener: kind 12 is "Tüm gruplar ▾" of the POS grid (item 0 "Hepsi", group i at
 * i + 1), kind 17 the product pick of SiteActivity (item i is product i).
 */
public final class ItemSelectListener implements DialogInterface.OnClickListener {
    public final Object first;
    public final Object second;
    public final byte kind;

    public ItemSelectListener(Object activity, List items, byte kind) {
        this.first = activity;
        this.second = items;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 12: {
                OzetActivity activity = (OzetActivity) this.first;
                List groups = (List) this.second;
                activity.selectedCategory = which == 0 ? null : (String) groups.get(which - 1);
                activity.renderProductGrid();
                return;
            }
            default: {
                // Kind 17: the picked product is the one the comparison price is typed for.
                SiteActivity activity = (SiteActivity) this.first;
                activity.pickedProduct = (Pair2) ((List) this.second).get(which);
                activity.refreshView();
                return;
            }
        }
    }
}
