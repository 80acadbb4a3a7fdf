package unnamed;

/** "Ürüne bağla (öğrenir)" and "yok say" for text the AI could not match in SiparislerActivity. */
public final class UnmatchedItemListener implements Task {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public UnmatchedItemListener(java.lang.Object first, java.lang.Object second, java.lang.Object third, long fourth) {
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
