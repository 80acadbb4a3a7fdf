package unnamed;

/** Expands a cart line in SiparisKasasiActivity. */
public final class LineClickListener implements Task {
    public final Object first;
    public final Object second;
    public final Object third;

    public LineClickListener(java.lang.Object first, boolean second, java.lang.Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public void onClick(android.view.View a0) {
        throw new UnsupportedOperationException("gap");
    }

    @Override
    public final Object invoke() {
        throw new UnsupportedOperationException("gap");
    }
}
