/*
 * Handles the login reply for this device: a returned secret is saved under the given key, the
 * pending-approval flag is kept in the "cihaz_onayi" preferences, and the screen content is hidden
 * while approval is pending. One of three paths may follow: the approval dialog while pending, a
 * panel restart through the launcher once a pending device was approved, or a screen-options fetch
 * for a non-main device with an empty usage list.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;

import com.ixnolia.yonetici.PatronActivity;

import java.util.List;
import java.util.Map;

import org.json.JSONException;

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
        // A reply that is not a map is ignored: nothing is stored, hidden or shown.
        Map reply = result instanceof Map ? (Map) result : null;
        if (reply == null) {
            return;
        }
        Object sir = reply.get("sir");
        if (sir instanceof String) {
            this.secretPrefs.edit().putString(this.secretKey, (String) sir).apply();
        }
        SharedPreferences onay = this.activity.getSharedPreferences("cihaz_onayi", android.content.Context.MODE_PRIVATE);
        // The old flag is read before the new one overwrites it, so a change from pending to
        // approved can be told apart below; for example, true before and false now runs the
        // launcher.
        boolean bekliyordu = onay.getBoolean("bekliyor", false);
        boolean bekliyor = ObjectUtils.areEqual(reply.get("bekliyor"), Boolean.TRUE);
        onay.edit().putBoolean("bekliyor", bekliyor).apply();
        // INVISIBLE hides the content but keeps its layout while the device waits for approval.
        View content = this.activity.findViewById(android.R.id.content);
        if (content != null) {
            content.setVisibility(bekliyor ? View.INVISIBLE : View.VISIBLE);
        }
        // The preferences and visibility are still updated for a finishing activity; only dialogs
        // and restarts are skipped.
        if (this.activity.isFinishing()) {
            return;
        }
        PatronActivity panel = (PatronActivity) this.activity;
        Object anaCihaz = reply.get("anaCihaz");
        if (bekliyor) {
            // An anaCihaz that is not a string is passed on as null.
            DeviceUtils.showApprovalDialog(panel, anaCihaz instanceof String ? (String) anaCihaz : null, this.activityLauncher, this.flag);
        } else if (bekliyordu) {
            // Approved since the last check: the panel starts again with this device's rights.
            this.activityLauncher.invoke();
        } else if (!ObjectUtils.areEqual(reply.get("ana"), Boolean.TRUE) && reply.get("kullanimlar") instanceof List
                && ((List) reply.get("kullanimlar")).isEmpty()) {
            // An approved branch device with no screens yet picks them.
            try {
                DeviceUtils.fetchScreenOptions(panel, DeviceUtils.getAndroidId(panel), this.activityLauncher);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
