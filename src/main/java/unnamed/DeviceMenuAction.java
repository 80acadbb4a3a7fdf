package unnamed;

import android.content.DialogInterface;

import com.ixnolia.yonetici.ProfilActivity;

import java.util.Map;

/** The item menu of one company device (code, on/off, anonymous login, delete) on the profile screen. */
public final class DeviceMenuAction implements DialogInterface.OnClickListener {
    public final String target;
    public final long id;
    public final DeviceListState deviceList;
    public final Map device;
    public final ProfilActivity activity;
    public final DeviceListView deviceView;

    public DeviceMenuAction(String target, long id, DeviceListState deviceList, Map device, ProfilActivity activity, DeviceListView deviceView) {
        this.target = target;
        this.id = id;
        this.deviceList = deviceList;
        this.device = device;
        this.activity = activity;
        this.deviceView = deviceView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Positions as ActionClickListener2 case 4 lists them: code, on/off, anonymous, delete.
        Boolean no = Boolean.FALSE;
        try {
            org.json.JSONObject payload = JsonHelper.jsonObjectOf("f", this.target).put("id", this.id);
            String name;
            if (which == 0) {
                name = "sirket_cihazi_kod";
            } else if (which == 3) {
                name = "sirket_cihazi_sil";
            } else {
                name = "sirket_cihazi_guncelle";
                // The menu offered the opposite of the current state; a missing flag counts as on.
                String key = which == 1 ? "aktif" : "anonim";
                payload.put(key, ObjectUtils.areEqual(this.device.get(key), no));
            }
            ApiTask task = ApiClient.call(name, payload);
            task.addOnSuccessListener(MainExecutor.INSTANCE, result -> {
                if (this.activity.isFinishing()) {
                    return;
                }
                Object code = result instanceof Map ? ((Map) result).get("kod") : null;
                if (code != null) {
                    // The code is entered once on the new device to pair it.
                    new android.app.AlertDialog.Builder(this.activity).setTitle(String.valueOf(this.device.get("ad")))
                            .setMessage("Cihaz kodu: " + code).setPositiveButton("Tamam", null).show();
                    return;
                }
                this.activity.showDevices();
            });
            task.addOnFailureListener(new DeviceAddFailure(this.activity, (byte) 8));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
