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
            case 4: {
                // The device action was done: say so, then the caller's step (the devices screen
                // reloads, RefreshCallback kind 2).
                String action = (String) this.second;
                android.widget.Toast.makeText((android.content.Context) this.first,
                        "onayla".equals(action) ? "Cihaz onaylandı" : "sil".equals(action) ? "Cihaz kaldırıldı" : "Yapıldı",
                        android.widget.Toast.LENGTH_SHORT).show();
                ((Task) this.third).invoke();
                return;
            }
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
