package unnamed;

/**
 * Panel (PatronActivity) functions; kind 1 the firm record, 2 the device permissions.
 */
public final class PatronCallback implements Callback3 {
    public final byte kind;
    public final Object first;

    public PatronCallback(Object first, byte kind) {
        this.kind = kind;
        this.first = first;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
