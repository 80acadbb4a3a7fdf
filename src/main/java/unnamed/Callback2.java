package unnamed;

/**
 * Order-till (SiparisKasasiActivity) handlers; kind picks the case. Kind 1 is the permission
 * launcher's result, 5 the "rezerve_masa" success; 2, 3, 4 and 6 are failures (order edit, order
 * entry, item change, reservation).
 */
public final class Callback2 implements ResultCallback, FailureListener {
    public final byte kind;
    public final Object first;

    public Callback2(Object first, byte kind) {
        this.kind = kind;
        this.first = first;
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
