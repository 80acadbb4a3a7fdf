package unnamed;

/** The cart total tap in OzetActivity (kind 2). */
public final class ViewClickListener implements Task {
    public final Object first;
    public final byte kind;

    public ViewClickListener(java.lang.Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    public void onClick(android.view.View a0) {
        invoke();
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 2:
                // Tapping the total on phones opens the cart, as "Sepet ›" does.
                ((com.ixnolia.yonetici.OzetActivity) this.first).updateCartSheet();
                return kotlin.Unit.INSTANCE;
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
