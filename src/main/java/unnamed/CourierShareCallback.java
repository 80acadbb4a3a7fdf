package unnamed;

/** Merged lambda on the firm-courier screen: kind 28 handles the reply of kurye_paylasim_bitir. */
public final class CourierShareCallback implements Callback3 {
    public final Object first;
    public final byte kind;

    public CourierShareCallback(Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public Object a(Object result) {
        throw new UnsupportedOperationException("gap");
    }
}
