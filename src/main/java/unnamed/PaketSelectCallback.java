package unnamed;

/** After paket_ilani_secim_modu_yaz: updates the package-listing mode chips on the settings screen. */
public final class PaketSelectCallback implements Callback3 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public PaketSelectCallback(java.lang.Object first, java.lang.Object second, java.lang.Object third, java.lang.Object fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /** The reply holds what was stored ({mod, sure_dk}): the holders take it and the minutes row is redrawn. */
    @Override
    public final Object invoke(Object value) {
        com.ixnolia.yonetici.AyarlarActivity activity = (com.ixnolia.yonetici.AyarlarActivity) this.first;
        DurationHolder minutes = (DurationHolder) this.third;
        DialogHolder mode = (DialogHolder) this.fourth;
        if (value instanceof java.util.Map) {
            java.util.Map stored = (java.util.Map) value;
            mode.mode = stored.get("mod");
            minutes.minutes = (int) com.ixnolia.yonetici.AppUtils.toDouble(stored.get("sure_dk"));
        }
        activity.fillSelection((android.widget.LinearLayout) this.second, minutes, mode);
        activity.showMessage("Kaydedildi.");
        return Unit.INSTANCE;
    }
}
