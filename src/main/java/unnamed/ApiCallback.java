package unnamed;

/**
 * Result and failure handlers of several screens; kind picks the case. Kinds 3/4 and 8/9 are the
 * success/failure of AyarlarActivity's "firma_calisma_alani_kaydet" and "hesabimi_sil", 11 and 23
 * are failures (profile delete, paketDuzeni save). Kind -1 is the pool-regions screen, whose
 * creation sites give no kind: the map-drawing result, and "kurye_firmasi_kurumu" success and failure.
 */
public final class ApiCallback implements ResultCallback, FailureListener {
    public final byte kind;
    public final Object first;

    public ApiCallback(com.ixnolia.yonetici.HavuzBolgeleriActivity activity) {
        this((Object) activity, (byte) -1);
    }

    public ApiCallback(Object first, byte kind) {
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
