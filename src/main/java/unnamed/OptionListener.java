package unnamed;

/** An extra of a cart line in SiparisKasasiActivity (kind 2). */
public final class OptionListener implements Task {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final byte kind;

    public OptionListener(java.lang.Object first, java.lang.Object second, java.lang.Object third, boolean fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        // This creation site passes no kind.
        this.kind = -1;
    }

    public OptionListener(boolean first, java.lang.Object second, java.lang.Object third, java.lang.Object fourth, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }

    public <T> T onCancel() {
        throw new UnsupportedOperationException("gap");
    }

    @Override
    public final Object invoke() {
        throw new UnsupportedOperationException("gap");
    }
}
