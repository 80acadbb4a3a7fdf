/*
 * Passes a tap on one best-seller range button to PerformansActivity.loadBestSellers, with the
 * container, firm code and day count fixed when the button is built, so each button reloads the
 * same list for its own period.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.ixnolia.yonetici.PerformansActivity;

/** A range button of PerformansActivity's best-sellers: reloads the list for its number of days. */
public final class BestSellerClickListener implements View.OnClickListener {
    public final PerformansActivity activity;
    public final LinearLayout container;
    public final String firmaKodu;
    /**
     * Passed on unchanged as the range; no bounds are checked here.
     */
    public final int days;

    public BestSellerClickListener(PerformansActivity activity, LinearLayout container, String firmaKodu, int days) {
        this.activity = activity;
        this.container = container;
        this.firmaKodu = firmaKodu;
        this.days = days;
    }

    @Override
    public void onClick(View view) {
        this.activity.loadBestSellers(this.container, this.firmaKodu, this.days);
    }
}
