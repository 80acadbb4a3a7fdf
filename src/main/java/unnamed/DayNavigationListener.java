package unnamed;

import android.view.View;

import com.ixnolia.yonetici.GunlukLogActivity;

/** The daily log's day buttons: kind 0 goes one day back ("‹"), kind 1 one day forward ("›"). */
public final class DayNavigationListener implements View.OnClickListener {
    public final Object first;
    public final byte kind;

    public DayNavigationListener(Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        GunlukLogActivity activity = (GunlukLogActivity) this.first;
        switch (this.kind) {
            case 0:
                activity.dayOffset--;
                break;
            default:
                activity.dayOffset++;
                break;
        }
        // loadLogs sets the day label ("Bugün" or the date) and reloads both sources.
        activity.loadLogs();
    }
}
