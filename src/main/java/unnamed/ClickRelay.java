/*
 * Sends a tap on MasalarActivity's summary line to the panel opener; only kind 12 is handled, and
 * any other kind throws.
 */
package unnamed;

/** MasalarActivity's today summary line (kind 12). */
public final class ClickRelay implements Task {
    public final Object first;
    public final byte kind;

    public ClickRelay(java.lang.Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    public void onClick(android.view.View a0) {
        invoke();
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 12:
                // "… rezervasyon ›" leads to the reservations screen.
                ((com.ixnolia.yonetici.AppUtils) this.first).openPanel("/panel/rezerve");
                return Unit.INSTANCE;
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
