package unnamed;

/** MasalarActivity's table detail tabs (kinds 0, 1) and its reopen step. */
public final class DetailAction extends ItemHolder implements Task {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final byte kind;

    public DetailAction(java.lang.Object first, java.lang.Object second, java.lang.Object third, java.lang.Object fourth, long fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        // This creation site passes no kind.
        this.kind = -1;
    }

    public DetailAction(java.lang.Object first, java.lang.Object second, java.lang.Object third, java.lang.Object fourth, long fifth, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind == -1) {
            // Reopen: redraw the detail from the plan in hand (the cart changed, not the server).
            com.ixnolia.yonetici.MasalarActivity.showTableDetail((com.ixnolia.yonetici.MasalarActivity) this.first,
                    (android.app.AlertDialog) this.second, (android.widget.LinearLayout) this.third, (DialogHolder) this.fourth, (Long) this.fifth);
            return Unit.INSTANCE;
        }
        // The tabs: 0 the account and order, 1 the reservations.
        DialogHolder tab = (DialogHolder) this.first;
        tab.element = this.kind == 0 ? "hesap" : "rezervasyon";
        com.ixnolia.yonetici.MasalarActivity.showTableDetail((com.ixnolia.yonetici.MasalarActivity) this.second,
                (android.app.AlertDialog) this.third, (android.widget.LinearLayout) this.fourth, tab, (Long) this.fifth);
        return Unit.INSTANCE;
    }

    /** The add-product dialog's count step (ActionTask4 kind 8) redraws through this. */
    @Override
    public final void refresh() {
        invoke();
    }
}
