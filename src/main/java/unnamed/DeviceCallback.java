package unnamed;

/**
 * Device-screen options ("cihaz_ekran_secenekleri"): kinds 0 and 3 handle the answer, 1 and 4 the
 * failure.
 */
public final class DeviceCallback implements ResultCallback, FailureListener {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DeviceCallback(Object first, Object second, Object third, byte kind) {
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

    @Override
    public final void onFailure(Exception error) {
        switch (this.kind) {
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
