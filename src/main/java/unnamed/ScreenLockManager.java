/** The screen-lock gate shown over resumed activities; dialogShown keeps one dialog at a time. */
package unnamed;

import android.app.Activity;

public class ScreenLockManager {
    public static boolean dialogShown;

    public static void apply(Activity activity, boolean force) {
        throw new UnsupportedOperationException("gap");
    }
}
