package unnamed;

/** OzetActivity's POS and dashboard buttons (kinds 8-29). */
public final class OzetAction implements Task {
    public final Object first;
    public final byte kind;

    public OzetAction(java.lang.Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        com.ixnolia.yonetici.OzetActivity activity = (com.ixnolia.yonetici.OzetActivity) this.first;
        switch (this.kind) {
            case 16:
                activity.setFullscreen(!activity.fullscreen);
                return kotlin.Unit.INSTANCE;
            case 20:
                activity.openActivity(com.ixnolia.yonetici.SiparislerActivity.class, "Sipari\u015fler");
                return kotlin.Unit.INSTANCE;
            case 24:
                activity.openActivity(com.ixnolia.yonetici.MasalarActivity.class, "Masalar");
                return kotlin.Unit.INSTANCE;
            case 25:
                // ✕ on the extra fee line.
                activity.extraFee = 0.0;
                activity.refreshCart();
                return kotlin.Unit.INSTANCE;
            case 26:
                activity.numericKeypad = !activity.numericKeypad;
                activity.refreshCart();
                return kotlin.Unit.INSTANCE;
            case 27:
                // "Hepsi" shows every category again.
                activity.selectedCategory = null;
                activity.renderProductGrid();
                return kotlin.Unit.INSTANCE;
            case 28:
                activity.openActivity(com.ixnolia.yonetici.RezerveActivity.class, "Rezerve");
                return kotlin.Unit.INSTANCE;
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
