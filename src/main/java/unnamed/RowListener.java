package unnamed;

/** HavuzBolgeleriActivity: "Reddet" on a request (kind 0) and "Sil" on a region (kind 2). */
public final class RowListener implements Task {
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;

    public RowListener(java.lang.Object first, java.lang.Object second, long third, byte kind) {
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
