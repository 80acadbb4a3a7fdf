package unnamed;

/** "Kabul et" on a border request in HavuzBolgeleriActivity: merges the requested area into the most overlapping region (kind 0). */
public final class AcceptListener implements Task {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final byte kind;

    public AcceptListener(java.lang.Object first, java.lang.Object second, java.lang.Object third, java.lang.Object fourth, long fifth, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        throw new UnsupportedOperationException("gap");
    }
}
