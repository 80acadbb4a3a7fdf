package unnamed;

/** MasaPlaniActivity's request replies: kind 3 the table request, kind 7 masa_cizim_sil (first: the screen). */
public final class TableCallback implements Callback3 {
    public final Object first;
    public final byte kind;

    public TableCallback(Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public Object a(Object result) {
        throw new UnsupportedOperationException("gap");
    }
}
