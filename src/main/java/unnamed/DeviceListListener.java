package unnamed;

/**
 * Success of "cihazlarim"; kind 0 hands the device list to the caller's function.
 */
public final class DeviceListListener implements ResultCallback {
    public final byte kind;
    public final Object first;
    public final Object second;

    public DeviceListListener(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onResult(Object result) {
        // Kind 0: the "cihazlarim" answer goes unchanged to the function fetchDevices was given.
        ((Callback3) this.second).invoke(result);
    }
}
