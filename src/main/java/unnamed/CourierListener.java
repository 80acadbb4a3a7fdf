package unnamed;

/**
 * Tree-database listener of the summary screen: kind 0 watches the couriers (kuryeler), kind 1 the live deliveries (canliTeslimatlar).
 */
public final class CourierListener implements ValueListener {
    public final Object first;
    public final byte kind;

    public CourierListener(Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public final void onData(DataSnapshot snapshot) {
        switch (this.kind) {
            default:
                throw new UnsupportedOperationException("gap");
        }
    }

    @Override
    public final void onError(DataError error) {
        switch (this.kind) {
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
