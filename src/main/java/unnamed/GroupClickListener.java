package unnamed;

/** SiparisKasasiActivity's chips: payment method (kind 0) and product group (kind 1). */
public final class GroupClickListener implements Task {
    public final Object first;
    public final Object second;
    public final byte kind;

    public GroupClickListener(java.lang.Object first, java.lang.Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        throw new UnsupportedOperationException("gap");
    }
}
