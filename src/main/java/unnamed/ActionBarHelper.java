package unnamed;

import android.app.ActionBar;
import android.app.Activity;

/**
 * The screen's action bar (the built app's AppCompat window action bar): a screen hides it for a
 * full-screen mode and shows it again when it leaves that mode.
 */
public final class ActionBarHelper {
    public final Activity activity;
    /** True while the screen keeps the bar hidden. */
    public boolean hidden;

    public ActionBarHelper(Activity activity) {
        this.activity = activity;
    }

    /** Shows or hides the bar to match hidden; a window without a bar is left as it is. */
    public final void apply(boolean animate) {
        ActionBar bar = this.activity.getActionBar();
        if (bar == null) {
            return;
        }
        if (this.hidden) {
            bar.hide();
        } else {
            bar.show();
        }
    }

    public final void updateVisibility(boolean animate) {
        apply(animate);
    }
}
