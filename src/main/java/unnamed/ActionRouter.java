package unnamed;

/** SiparisKasasiActivity's buttons: table/reservation/delivery toggles, top-bar navigation, device settings, submit and the live refresh (kinds 0-28). */
public final class ActionRouter implements Action {
    public final Object first;
    public final byte kind;

    public ActionRouter(java.lang.Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        com.ixnolia.yonetici.SiparisKasasiActivity activity = (com.ixnolia.yonetici.SiparisKasasiActivity) this.first;
        switch (this.kind) {
            case 15:
                activity.openScreen(com.ixnolia.yonetici.SiparislerActivity.class, "Sipari\u015fler");
                return kotlin.Unit.INSTANCE;
            case 16:
                activity.openScreen(com.ixnolia.yonetici.RezerveActivity.class, "Rezerve");
                return kotlin.Unit.INSTANCE;
            case 17:
                activity.openScreen(com.ixnolia.yonetici.MutfakActivity.class, "Mutfak");
                return kotlin.Unit.INSTANCE;
            case 18:
                activity.openScreen(com.ixnolia.yonetici.OzetActivity.class, "\u00d6zet");
                return kotlin.Unit.INSTANCE;
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
