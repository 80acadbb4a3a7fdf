package unnamed;

/**
 * Success of DeviceUtils' "cihaz_islemi"; kind 4 passes on to the done function.
 */
public final class DeviceActionCallback implements ResultCallback {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DeviceActionCallback(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onResult(Object result) {
        switch (this.kind) {
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
