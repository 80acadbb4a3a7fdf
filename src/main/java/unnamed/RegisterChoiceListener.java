/** Merged choice listener (0: the "Kasa no" picker assigns the chosen register number to the device). */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import org.json.JSONException;
import org.json.JSONObject;

public final class RegisterChoiceListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final Activity activity;
    public final String device;

    public RegisterChoiceListener(byte kind, Activity activity, String device) {
        this.kind = kind;
        this.activity = activity;
        this.device = device;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Kind 0, the only kind created: item 0 ("Kasa değil") is sent as 0, item n as register n;
        // the device call stores it and the list reloads showing "· Kasa n".
        try {
            JSONObject request = new JSONObject().put("benim", DeviceUtils.getAndroidId(this.activity)).put("hedef", this.device)
                    .put("islem", "kasaNo").put("kasaNo", which);
            ApiTask task = ApiClient.request("cihaz_islemi", request);
            task.onSuccess(MainExecutor.executor, new DeviceActionCallback(this.activity, "kasaNo", new RefreshCallback(this.activity, (byte) 2), (byte) 4));
            task.onFailure(new DeviceSettingCallback(this.activity, (byte) 2));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
