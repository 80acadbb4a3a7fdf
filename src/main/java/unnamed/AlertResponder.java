package unnamed;

/** Answers an emergency alert ("Gördüm", "Sesi kapat" in AcilUyariActivity) for its event id. */
public final class AlertResponder {
    /** Either answer silences the alarm: its service stops, and the sound and notification with it. */
    public static void respond(android.app.Activity activity, String event) {
        activity.stopService(new android.content.Intent(activity, com.ixnolia.yonetici.AcilAlarmServisi.class));
    }
}
