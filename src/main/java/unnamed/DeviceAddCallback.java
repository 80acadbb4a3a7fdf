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
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
