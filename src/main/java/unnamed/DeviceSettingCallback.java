package unnamed;

/**
 * Device and settings handlers; kind picks the case. Successes: 5 ("cihaz_ayarlandi"), 10
 * ("cihaz_kullanim_degistir"), 12 ("cihaz_ozellik_kaydet"). Failures: 0, 2, 4 (the password of
 * "Bu cihazı ana yap"), 6, 7, 13, 14, 15
 * (an error toast of the pool-regions and panel screens) and 18 (e-document draft).
 */
public final class DeviceSettingCallback implements ResultCallback, FailureListener {
    public final byte kind;
    public final Object first;

    public DeviceSettingCallback(Object first, byte kind) {
        this.kind = kind;
        this.first = first;
    }

    @Override
    public final void onResult(Object result) {
        switch (this.kind) {
            case 5:
            case 10:
            case 12:
                // A device was marked set up, or its screens or buttons were saved: the devices
                // screen reloads with the new state.
                android.widget.Toast.makeText((android.app.Activity) this.first, "Kaydedildi.", android.widget.Toast.LENGTH_SHORT).show();
                if (this.first instanceof com.ixnolia.yonetici.AppUtils) {
                    ((com.ixnolia.yonetici.AppUtils) this.first).refresh();
                }
                return;
            default:
                throw new UnsupportedOperationException("gap");
        }
    }

    @Override
    public final void onFailure(Exception error) {
        switch (this.kind) {
            case 0:
            case 2:
            case 6:
            case 7:
            case 13:
            case 14:
                // The device calls ("cihazlarim", "cihaz_islemi", screen and usage settings) show
                // the server's CIHAZ: text or the connection hint.
                DeviceUtils.showDeviceError((android.app.Activity) this.first, error);
                return;
            case 4:
                // The password of "Bu cihazı ana yap" was refused: the sign-in service's reason.
                android.widget.Toast.makeText((android.app.Activity) this.first, error.getMessage() != null ? error.getMessage() : "Bağlantı hatası",
                        android.widget.Toast.LENGTH_LONG).show();
                return;
            case 15: {
                if (this.first instanceof com.ixnolia.yonetici.PatronActivity) {
                    // The drawer's "Otomatik modu kapat" was refused.
                    DeviceUtils.showDeviceError((android.app.Activity) this.first, error);
                    return;
                }
                // The pool-regions screen shows the server's refusal as it came.
                com.ixnolia.yonetici.AppUtils screen = (com.ixnolia.yonetici.AppUtils) this.first;
                if (!screen.isFinishing()) {
                    screen.showMessage(error.getMessage() != null ? error.getMessage() : "Bağlantı hatası");
                }
                return;
            }
            case 18: {
                // The e-document draft was refused: the form stays open with the server's reason.
                android.app.Activity activity = (android.app.Activity) this.first;
                String message = error.getMessage() != null ? error.getMessage().replaceFirst("^.*?BELGE:\\s*", "") : "Bağlantı hatası";
                android.widget.Toast.makeText(activity, message, android.widget.Toast.LENGTH_LONG).show();
                return;
            }
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
