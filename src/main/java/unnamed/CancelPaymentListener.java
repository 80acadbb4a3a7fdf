package unnamed;

/** "Ödemeyi geri al" on a paid order in SiparislerActivity (kind 0). */
public final class CancelPaymentListener implements Task {
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;

    public CancelPaymentListener(java.lang.Object first, java.lang.Object second, java.lang.Object third, byte kind) {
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
