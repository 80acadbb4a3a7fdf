package unnamed;

/**
 * Success of "cihaz_giris": stores a returned device secret under the same key and goes on with
 * the approval check.
 */
public final class DeviceLoginListener implements ResultCallback {
    public final android.app.Activity activity;
    public final boolean flag;
    public final ScreenPicker activityLauncher;
    public final android.content.SharedPreferences secretPrefs;
    public final String secretKey;

    public DeviceLoginListener(android.app.Activity activity, boolean flag, ScreenPicker activityLauncher, android.content.SharedPreferences secretPrefs, String secretKey) {
        this.activity = activity;
        this.flag = flag;
        this.activityLauncher = activityLauncher;
        this.secretPrefs = secretPrefs;
        this.secretKey = secretKey;
    }

    @Override
    public final void onResult(Object result) {
        throw new UnsupportedOperationException("gap");
    }
}
