package unnamed;

/** Redraws the payment panel of an order in SiparislerActivity (kinds 0, 1). */
public final class DetailRefreshAction implements Action {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final byte kind;

    public DetailRefreshAction(java.lang.Object first, java.lang.Object second, java.lang.Object third, java.lang.Object fourth, boolean fifth, boolean sixth, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        throw new UnsupportedOperationException("gap");
    }
}
