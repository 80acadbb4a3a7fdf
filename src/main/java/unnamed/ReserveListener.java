package unnamed;

/**
 * Success of the order till's "siparis_kalemleri_degistir"; kind 2.
 */
public final class ReserveListener implements ResultCallback {
    public final byte kind;
    public final Object first;
    public final Object second;

    public ReserveListener(Object first, Object second, byte kind) {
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
