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
        // Kind 2: the edited lines are saved; the caller (the orders screen) reads the order again.
        com.ixnolia.yonetici.SiparisKasasiActivity activity = (com.ixnolia.yonetici.SiparisKasasiActivity) this.first;
        activity.saving = false;
        android.widget.Toast.makeText(activity, "Sipariş #" + this.second + " güncellendi.", android.widget.Toast.LENGTH_LONG).show();
        activity.setResult(android.app.Activity.RESULT_OK);
        activity.finish();
    }
}
