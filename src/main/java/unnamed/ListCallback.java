package unnamed;

/** The border requests list in HavuzBolgeleriActivity (kind 9). */
public final class ListCallback implements Callback3 {
    public final Object first;
    public final byte kind;

    public ListCallback(java.lang.Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        throw new UnsupportedOperationException("gap");
    }
}
