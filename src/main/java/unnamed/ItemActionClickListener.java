/*
 * Click handler for one listing-screen item, where kind chooses the action. Kinds 0 and 1 remove
 * key from the first or second list and redraw that list. Any other kind loads the basvurular
 * entries stored at ilanlar/key and hands the response to a ResponseCallback of kind 4.
 */
package unnamed;

import android.view.View;

import com.ixnolia.yonetici.IlanVerActivity;

import java.util.ArrayList;

public final class ItemActionClickListener implements View.OnClickListener {
    public final byte kind;
    public final IlanVerActivity activity;
    public final String key;

    public ItemActionClickListener(IlanVerActivity ilanVerActivity, String str, byte b) {
        this.kind = b;
        this.activity = ilanVerActivity;
        this.key = str;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Removal comes before rendering so the redrawn list no longer shows the item.
                this.activity.firstList.remove(this.key);
                this.activity.renderFirstList();
                return;
            case 1:
                this.activity.secondList.remove(this.key);
                this.activity.renderSecondList();
                return;
            default:
                IlanVerActivity ilanVerActivity = this.activity;
                int i = IlanVerActivity.MARKER;
                ArrayList segments = PathSegments.of("ilanlar");
                // The path starts from an empty list plus the ilanlar segment, and the key is then
                // appended as the next segment.
                ArrayList basePath = CollectionUtils.plus(EmptyList.INSTANCE, segments);
                // Loads the applications stored under this listing
                new Api(CollectionUtils.plus(basePath, PathSegments.of(this.key)), null).child("basvurular").fetch(new ResponseCallback(ilanVerActivity, (byte) 4));
                return;
        }
    }
}
