package unnamed;

/** Re-reads the table plan and redraws MasalarActivity's table detail. */
public final class DetailRefresher implements Action {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public DetailRefresher(java.lang.Object first, java.lang.Object second, java.lang.Object third, java.lang.Object fourth, long fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final Object invoke() {
        throw new UnsupportedOperationException("gap");
    }
}
