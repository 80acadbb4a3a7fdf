package unnamed;

/** MasalarActivity's table detail tabs (kinds 0, 1) and its reopen step. */
public final class DetailAction implements Task {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final byte kind;

    public DetailAction(java.lang.Object first, java.lang.Object second, java.lang.Object third, java.lang.Object fourth, long fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        // This creation site passes no kind.
        this.kind = -1;
    }

    public DetailAction(java.lang.Object first, java.lang.Object second, java.lang.Object third, java.lang.Object fourth, long fifth, byte kind) {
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
