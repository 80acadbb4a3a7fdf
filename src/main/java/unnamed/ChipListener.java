package unnamed;

/** A reservation duration chip in SiparisKasasiActivity (kind 2). */
public final class ChipListener implements Task {
    public final Object first;
    public final Object second;
    public final Object third;

    public ChipListener(byte first, int second, java.lang.Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        throw new UnsupportedOperationException("gap");
    }
}
