/*
 * Pushes a settings check box's new checked state to the target chosen by kind. The target is a
 * remote setting via SiteActivity.sendSetting, a locally saved settings map, or the activity's
 * list flag followed by a redraw.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

import com.ixnolia.yonetici.SiteActivity;

import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

public final class CheckBoxClickListener implements View.OnClickListener {
    public final SiteActivity activity;
    public final CheckBox checkBox;
    public final byte kind;

    /*
     * kind values:
     * 0: hide the site phone
     * 1: dark mode toggle
     * other: list option, re-renders the current items
     */
    public CheckBoxClickListener(SiteActivity activity, CheckBox checkBox, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        // The box has already toggled when onClick runs, so this is the new state.
        var check = checkBox.isChecked();
        switch (kind) {
            default:
                activity.listOptionChecked = check;
                // The flag is stored even with no items loaded; the redraw is skipped then, and a
                // later showItems picks it up.
                if (activity.items != null) activity.showItems(activity.items);
                break;
            case 0:
                JSONObject arg;
                try {
                    arg = new JSONObject().put("gizli", check);
                } catch (JSONException e) {
                    // Written as throw so the compiler sees this branch end and arg stays
                    // assigned; rethrow never returns.
                    throw rethrow(e);
                }
                SiteActivity.sendSetting(activity, "site_telefon_gizle", arg, null, 12);
                break;
            case 1:
                activity.saveSettings(Collections.singletonMap("koyu", check));
        }
    }

    // Rethrows the checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
