package unnamed;

/** The cart total tap in OzetActivity (kind 2); an accounting row's shift lines shown or hidden (kind 4). */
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
            case 4:
                // An employee's row in the accounting shift list opens or closes its shift lines.
                android.view.View details = (android.view.View) this.first;
                details.setVisibility(details.getVisibility() == android.view.View.GONE ? android.view.View.VISIBLE : android.view.View.GONE);
                return kotlin.Unit.INSTANCE;
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
