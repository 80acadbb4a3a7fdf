package unnamed;

/**
 * A joinToString formatter that captures nothing: kind 8 writes a courier's package (FirmaKurye team
 * card), kind 0 a failed site change (assistant's site result).
 */
public final class StringTransform implements Callback3 {
    public final byte kind;

    public StringTransform(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object item) {
        throw new UnsupportedOperationException("gap");
    }
}
