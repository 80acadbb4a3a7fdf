package unnamed;

/** Orders SiparisKasasiActivity's list by time (kind 26). */
public final class OrderTimeComparator implements java.util.Comparator {
    public final Object first;
    public final byte kind;

    public OrderTimeComparator(byte kind) {
        this.first = null;
        this.kind = kind;
    }

    public OrderTimeComparator(java.lang.Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        throw new UnsupportedOperationException("gap");
    }
}
