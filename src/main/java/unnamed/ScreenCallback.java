package unnamed;

/** MasalarActivity's loads: profile (0), products (3), plan (4), late orders (5), calls (6). */
public final class ScreenCallback implements Callback3 {
    public final Object first;
    public final byte kind;

    public ScreenCallback(java.lang.Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        throw new UnsupportedOperationException("gap");
    }
}
