package unnamed;

import java.util.Map;

/** Functions of several screens in one class; kind 0 (DialogActionListener case 4) handles a request's reply for an activity. */
public final class ActivityResultHandler implements Callback3 {
    public final Object first;
    public final Object second;
    public final byte kind;

    public ActivityResultHandler(Object first, byte kind) {
        this.first = first;
        this.second = null;
        this.kind = kind;
    }

    /** Kind 1 (SetupGate.fetchDevicePermissions): first the activity, second the function to call. */
    public ActivityResultHandler(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (this.kind) {
            case 1: {
                // This device's permission map: kept for the screen gates, reflected in the setup
                // overlay, then handed on.
                Map permissions = value instanceof Map ? (Map) value : null;
                SetupGate.settings = permissions;
                SetupGate.updateSetupOverlay((android.app.Activity) this.first);
                return ((y10) this.second).a(permissions);
            }
            case 0: {
                // The password was right ("Bu cihazı ana yap"): this device asks to become the main
                // one, and the devices list reloads.
                android.app.Activity activity = (android.app.Activity) this.first;
                String device = DeviceUtils.getAndroidId(activity);
                DeviceUtils.performDeviceAction(activity, device, "ana", new RefreshCallback(activity, (byte) 2));
                return null;
            }
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
