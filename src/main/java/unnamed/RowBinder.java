/*
 * Holds four values and a kind for one cart-line chip and offers them as a Task; finish and invoke
 * each throw UnsupportedOperationException for every kind.
 */
package unnamed;

/** An ingredient chip (bol, az, yok) of a cart line in SiparisKasasiActivity (kind 25). */
public final class RowBinder implements Task {
    /**
     * The four values are stored exactly as given, in constructor order.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final byte kind;

    public RowBinder(java.lang.Object first, java.lang.Object second, java.lang.Object third, java.lang.Object fourth, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }

    public <T> T finish() {
        throw new UnsupportedOperationException("gap");
    }

    @Override
    public final Object invoke() {
        throw new UnsupportedOperationException("gap");
    }
}
