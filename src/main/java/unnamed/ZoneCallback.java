package unnamed;

/** Saves the delivery area drawn on the map for HavuzBolgeleriActivity (kind 4). */
public final class ZoneCallback implements Callback3 {
    public final Object first;
    public final byte kind;

    public ZoneCallback(java.lang.Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        throw new UnsupportedOperationException("gap");
    }
}
