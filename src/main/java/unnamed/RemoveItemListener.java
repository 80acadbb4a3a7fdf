package unnamed;

/** "kaldır" on a line of an incoming order in SiparislerActivity. */
public final class RemoveItemListener implements Task {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public RemoveItemListener(java.lang.Object first, int second, java.lang.Object third, long fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke() {
        throw new UnsupportedOperationException("gap");
    }
}
