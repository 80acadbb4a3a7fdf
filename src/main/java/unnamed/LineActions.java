package unnamed;

/** SiparisKasasiActivity's cart line: − (kind 0), + (kind 1) and ✕ (this, line). */
public final class LineActions implements Task {
    public final Object first;
    public final Object second;
    public final byte kind;

    public LineActions(java.lang.Object first, java.lang.Object second) {
        this.first = first;
        this.second = second;
        // This creation site passes no kind.
        this.kind = -1;
    }

    public LineActions(java.lang.Object first, java.lang.Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        throw new UnsupportedOperationException("gap");
    }
}
