package unnamed;

/** MasalarActivity's plan, QR code and handheld buttons, and the live refresh (kinds 0-4). */
public final class ButtonAction implements Task {
    public final Object first;
    public final byte kind;

    public ButtonAction(java.lang.Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        com.ixnolia.yonetici.MasalarActivity activity = (com.ixnolia.yonetici.MasalarActivity) this.first;
        switch (this.kind) {
            case 3:
                // A live update on "masa" or "siparis" carries no data: the plan is read again.
                activity.refreshPlan();
                return kotlin.Unit.INSTANCE;
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
