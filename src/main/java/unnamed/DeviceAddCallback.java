package unnamed;

/**
 * Success of "sirket_cihazi_ekle"; kind 1 shows the added device.
 */
public final class DeviceAddCallback implements ResultCallback {
    public final byte kind;
    public final Object first;
    public final Object second;

    public DeviceAddCallback(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onResult(Object result) {
        switch (this.kind) {
            default: {
                // Kind 1: the new device is named in a toast and the refreshed device list opens again.
                com.ixnolia.yonetici.ProfilActivity activity = (com.ixnolia.yonetici.ProfilActivity) this.first;
                Object device = result instanceof java.util.Map ? ((java.util.Map) result).get("cihaz") : null;
                if (activity.isFinishing()) {
                    return;
                }
                String name = device instanceof java.util.Map ? String.valueOf(((java.util.Map) device).get("ad")) : "Cihaz";
                android.widget.Toast.makeText(activity, name + " eklendi", android.widget.Toast.LENGTH_SHORT).show();
                activity.showDevices();
                return;
            }
        }
    }
}
