package unnamed;

/** StokActivity's server answers (kind 8: stock movements after a reload). */
public final class StockCallback implements Callback3 {
    public final Object first;
    public final byte kind;

    public StockCallback(java.lang.Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        throw new UnsupportedOperationException("gap");
    }
}
