package unnamed;

/** After paket_ilani_secim_modu_yaz: updates the package-listing mode chips on the settings screen. */
public final class PaketSelectCallback implements Callback3 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public PaketSelectCallback(java.lang.Object first, java.lang.Object second, java.lang.Object third, java.lang.Object fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object value) {
        throw new UnsupportedOperationException("gap");
    }
}
