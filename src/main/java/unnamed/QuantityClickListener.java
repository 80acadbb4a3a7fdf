package unnamed;

/** − (kind 0) and + (kind 1) on a cart or order line. */
public final class QuantityClickListener implements Task {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final byte kind;

    public QuantityClickListener(java.lang.Object first, java.lang.Object second, int third, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = null;
        this.fifth = null;
        this.kind = kind;
    }

    public QuantityClickListener(int first, java.lang.Object second, java.lang.Object third, long fourth, java.lang.Object fifth, byte kind) {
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
