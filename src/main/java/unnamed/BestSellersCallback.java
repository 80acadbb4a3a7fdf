package unnamed;

import android.widget.LinearLayout;

import com.ixnolia.yonetici.PerformansActivity;

/** Shows the "cok_satanlar" answer for the chosen number of days in the list column. */
public final class BestSellersCallback implements ResultCallback {
    public final PerformansActivity activity;
    public final int days;
    public final LinearLayout list;

    public BestSellersCallback(PerformansActivity activity, int days, LinearLayout list) {
        this.activity = activity;
        this.days = days;
        this.list = list;
    }

    @Override
    public final void onResult(Object result) {
        throw new UnsupportedOperationException("gap");
    }
}
