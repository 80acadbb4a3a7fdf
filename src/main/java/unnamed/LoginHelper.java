package unnamed;

import android.app.Activity;

/** The login screen's "report a problem" entry: it opens the problem-report dialog (SupportScreen). */
public final class LoginHelper {
    public static void start(Activity activity, String screen, String role, String phone) {
        SupportScreen.open(activity, screen, role, phone);
    }
}
