package unnamed;

import android.app.Activity;

/**
 * The problem-report dialog (sorun bildir): a description field whose send step is ActionClickListener2's
 * default case (screen, phone and role go with the report). LoginHelper.start opens the same dialog.
 */
public final class SupportScreen {
    public static void open(Activity activity, String screen, String role, String phone) {
        throw new UnsupportedOperationException("gap");
    }
}
