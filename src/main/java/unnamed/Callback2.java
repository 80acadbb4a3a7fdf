package unnamed;

import com.ixnolia.yonetici.SiparisKasasiActivity;

/**
 * Order-till (SiparisKasasiActivity) handlers; kind picks the case. Kind 1 is the speech
 * recogniser's answer (the activity's permissionLauncher), 5 the reservation success; 2, 3, 4 and
 * 6 are failures (order entry, reserved package, line change, table reservation).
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
        SiparisKasasiActivity activity = (SiparisKasasiActivity) this.first;
        switch (this.kind) {
            case 1: {
                // The speech recogniser's answer; backing out (null) or hearing nothing adds nothing.
                java.util.ArrayList heard = result == null ? null
                        : ((android.content.Intent) result).getStringArrayListExtra("android.speech.extra.RESULTS");
                if (heard != null && !heard.isEmpty()) activity.applyVoiceOrder((String) heard.get(0));
                return;
            }
            default:
                // Kind 5: the reservation is saved (a table, or a package put off to its time).
                activity.showStatus("Rezerve kaydedildi; Rezerve'de görünür.");
                activity.resetOrder();
                activity.loadTables();
        }
    }

    @Override
    public final void onFailure(Exception error) {
        // Kinds 2, 3, 4 and 6: the server's refusal shows under the basket and saving ends.
        ((SiparisKasasiActivity) this.first).showError(error);
    }
}
