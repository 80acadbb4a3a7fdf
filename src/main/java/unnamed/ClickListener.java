package unnamed;

/** SiparisKasasiActivity: "Ürünler ›" (kind 0) and the cart total bar (kind 1). */
public final class ClickListener implements Task {
    public final Object first;
    public final byte kind;

    public ClickListener(java.lang.Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    public void onClick(android.view.View a0) {
        throw new UnsupportedOperationException("gap");
    }

    @Override
    public final Object invoke() {
        throw new UnsupportedOperationException("gap");
    }
}
