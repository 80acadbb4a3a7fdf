package unnamed;

/** SiparislerActivity: "Reddet" (kind 5) and "＋ Ürün ekle" (kind 6) on an incoming order. */
public final class OrderAction implements Task {
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;

    public OrderAction(java.lang.Object first, java.lang.Object second, long third, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        throw new UnsupportedOperationException("gap");
    }
}
