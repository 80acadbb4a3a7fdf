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
                    // The drawing screen's answer (its intent, null when backed out) goes to the
                    // step stored before launching.
                    Callback3 next = activity.pendingCallback;
                    activity.pendingCallback = null;
                    if (result != null && next != null) {
                        next.invoke(result);
                    }
                    return;
                }
                // The pool reply of loadData: its regions and limits, then the screen is drawn.
                activity.regionData = result instanceof java.util.Map ? (java.util.Map) result : new java.util.LinkedHashMap();
                activity.regionList = activity.getValidRegions();
                activity.renderAll();
                return;
            }
            case 3: {
                com.ixnolia.yonetici.AyarlarActivity activity = (com.ixnolia.yonetici.AyarlarActivity) this.first;
                activity.showMessage("Çalışma alanı kaydedildi.");
                return;
            }
            case 8: {
                // The deletion is a request that the team carries out; the account stays usable until then.
                com.ixnolia.yonetici.AyarlarActivity activity = (com.ixnolia.yonetici.AyarlarActivity) this.first;
                activity.showMessage("Silme talebiniz alındı; hesabınız silinince size bildirilecek.");
                return;
            }
            default:
                throw new UnsupportedOperationException("gap");
        }
    }

    @Override
    public final void onFailure(Exception error) {
        switch (this.kind) {
            case -1: {
                // Only the failure of "kurye_firmasi_kurumu" comes here.
                com.ixnolia.yonetici.HavuzBolgeleriActivity activity = (com.ixnolia.yonetici.HavuzBolgeleriActivity) this.first;
                if (!activity.isFinishing()) {
                    activity.showToast("Bölgeler alınamadı: " + (error.getMessage() != null ? error.getMessage() : "bağlantı hatası"));
                }
                return;
            }
            case 4:
            case 9:
            case 11:
            case 23: {
                // The settings screen's failures (work area, account deletion, profile delete,
                // package layout): the server's message is shown.
                com.ixnolia.yonetici.AppUtils activity = (com.ixnolia.yonetici.AppUtils) this.first;
                if (!activity.isFinishing()) {
                    activity.showMessage(error.getMessage() != null ? error.getMessage() : "Bağlantı hatası");
                }
                return;
            }
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
