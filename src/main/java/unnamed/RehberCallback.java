package unnamed;

/** RehberActivity's server answers (kind 2: ozellik_onerilerim, the feature suggestions). */
public final class RehberCallback implements Callback3 {
    public final Object first;
    public final byte kind;

    public RehberCallback(Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object result) {
        throw new UnsupportedOperationException("gap");
    }
}
