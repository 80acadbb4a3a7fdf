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

    /**
     * Kind -1 serves two results with one constructor: the instance the screen registered as its
     * launcher's callback gets the map-drawing answer, any other gets the "kurye_firmasi_kurumu"
     * reply. The launcher's own callback field tells them apart.
     */
    @Override
    public final void onResult(Object result) {
        switch (this.kind) {
            case -1: {
                com.ixnolia.yonetici.HavuzBolgeleriActivity activity = (com.ixnolia.yonetici.HavuzBolgeleriActivity) this.first;
                if (activity.launcher != null && activity.launcher.callback == this) {
                    // The drawing screen's answer, for the pendingCallback stored before launching;
                    // what the drawing screen puts in its answer is not in the code.
                    throw new UnsupportedOperationException("gap");
                }
                // The firm reply of loadData (fills regionData, then renders); not yet written.
                throw new UnsupportedOperationException("gap");
            }
            default:
                throw new UnsupportedOperationException("gap");
        }
    }

    @Override
    public final void onFailure(Exception error) {
        switch (this.kind) {
            default:
                // Kind -1: only the failure of "kurye_firmasi_kurumu" comes here.
                throw new UnsupportedOperationException("gap");
        }
    }
}
