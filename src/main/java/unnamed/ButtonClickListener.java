package unnamed;

/** OzetActivity's cart-sheet and dashboard links (kinds 0-5). */
public final class ButtonClickListener implements Task {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    public final byte kind;

    public ButtonClickListener(java.lang.Object first, byte kind) {
        this.first = first;
        this.second = null;
        this.third = null;
        this.fourth = null;
        this.fifth = null;
        this.sixth = null;
        this.seventh = null;
        this.kind = kind;
    }

    public ButtonClickListener(java.lang.Object first, java.lang.Object second, java.lang.Object third, java.lang.Object fourth, java.lang.Object fifth, java.lang.Object sixth, java.lang.Object seventh) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        // This creation site passes no kind.
        this.kind = -1;
    }

    public void onClick(android.view.View a0) {
        if (this.kind < 0) {
            throw new UnsupportedOperationException("gap");
        }
        invoke();
    }

    @Override
    public final Object invoke() {
        com.ixnolia.yonetici.OzetActivity activity = (com.ixnolia.yonetici.OzetActivity) this.first;
        switch (this.kind) {
            case 0:
                // "Sepet ›" on phones: the cart panel opens in a sheet.
                activity.updateCartSheet();
                return kotlin.Unit.INSTANCE;
            case 5:
                activity.cartSheet = null;
                return kotlin.Unit.INSTANCE;
            case 1:
                activity.openActivity(com.ixnolia.yonetici.KuryelerActivity.class, "Kuryeler");
                return kotlin.Unit.INSTANCE;
            case 2:
                activity.openActivity(com.ixnolia.yonetici.SiparislerActivity.class, "Sipari\u015fler");
                return kotlin.Unit.INSTANCE;
            case 3:
                activity.openActivity(com.ixnolia.yonetici.MasalarActivity.class, "Masalar");
                return kotlin.Unit.INSTANCE;
            case 4:
                activity.openActivity(com.ixnolia.yonetici.MutfakActivity.class, "Mutfak");
                return kotlin.Unit.INSTANCE;
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
