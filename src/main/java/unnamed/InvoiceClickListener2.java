package unnamed;

/** "Fatura kes" on SiparisKasasiActivity's info bar. */
public final class InvoiceClickListener2 implements Task {
    public final Object first;
    public final Object second;
    public final Object third;

    public InvoiceClickListener2(java.lang.Object first, java.lang.Object second, long third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        throw new UnsupportedOperationException("gap");
    }
}
