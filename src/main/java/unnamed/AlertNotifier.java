package unnamed;

/** The emergency-alert fallbacks of the settings screen: a plain notification, and the settings page. */
public final class AlertNotifier {
    public static void openSettings(android.app.Activity activity) {
        throw new UnsupportedOperationException("gap");
    }

    /** Shown when AcilAlarmServisi cannot start; event is the "olay" id or null for a test. */
    public static void showNotification(android.content.Context context, String title, String text, String event) {
        throw new UnsupportedOperationException("gap");
    }
}
