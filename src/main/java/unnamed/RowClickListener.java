package unnamed;

/** A product tile in SiparisKasasiActivity (kind 0). */
public final class RowClickListener implements Task {
    public final Object first;
    public final Object second;
    public final byte kind;

    public RowClickListener(java.lang.Object first, java.lang.Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    public void onClick(android.view.View a0) {
        throw new UnsupportedOperationException("gap");
    }

    @Override
    public final Object invoke() {
        throw new UnsupportedOperationException("gap");
    }
}
