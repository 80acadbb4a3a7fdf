package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** "Önerileni uygula" on the device-buttons dialog: saves the buttons suggested for the device's roles. */
public final class SuggestionApplyListener implements DialogInterface.OnClickListener {
    public final List roles;
    public final Map device;
    public final LinkedHashMap custom;
    public final Activity activity;

    public SuggestionApplyListener(List roles, Map device, LinkedHashMap custom, Activity activity) {
        this.roles = roles;
        this.device = device;
        this.custom = custom;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Each role's suggested buttons (FeatureAccess.roleSettings) replace the device's choice
        // for them, the first role winning a shared key as in the dialog; as with "Kaydet", only
        // values that differ from the default are kept, and the shortcuts stay as they were.
        java.util.HashSet seen = new java.util.HashSet();
        for (Object role : this.roles) {
            Map suggested = (Map) FeatureAccess.roleSettings.get(role);
            for (Object item : suggested != null ? suggested.entrySet() : java.util.Collections.emptySet()) {
                Map.Entry entry = (Map.Entry) item;
                String key = (String) entry.getKey();
                if (!seen.add(key)) {
                    continue;
                }
                if (Boolean.TRUE.equals(entry.getValue()) == !FeatureAccess.protectedKeys.contains(key)) {
                    this.custom.remove(key);
                } else {
                    this.custom.put(key, entry.getValue());
                }
            }
        }
        try {
            org.json.JSONObject payload = new org.json.JSONObject().put("benim", DeviceUtils.getAndroidId(this.activity))
                    .put("hedef", this.device.get("cihaz")).put("ozellikler", new org.json.JSONObject(this.custom));
            ApiTask task = ApiClient.call("cihaz_ozellik_kaydet", payload);
            task.addOnSuccessListener(MainExecutor.INSTANCE, new DeviceSettingCallback(this.activity, (byte) 12));
            task.addOnFailureListener(new DeviceSettingCallback(this.activity, (byte) 14));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
