package unnamed;

/**
 * Success of PatronActivity's "otomatik_ayarla"; kind 2 then runs the stored preference step
 * (PreferenceAction kind 22).
 */
public final class AutoSettingCallback implements ResultCallback {
    public final byte kind;
    public final Object first;
    public final Object second;

    public AutoSettingCallback(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onResult(Object result) {
        switch (this.kind) {
            default:
                // Automatic mode is off: the drawer's summary drops its line.
                com.ixnolia.yonetici.PatronActivity activity = (com.ixnolia.yonetici.PatronActivity) this.first;
                android.widget.Toast.makeText(activity, "Otomatik mod kapatıldı", android.widget.Toast.LENGTH_SHORT).show();
                Formats.refreshFormats(activity);
                return;
        }
    }
}
