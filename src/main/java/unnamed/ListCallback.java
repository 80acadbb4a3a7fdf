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
        if (this.kind != 9) {
            throw new UnsupportedOperationException("gap");
        }
        // The pending border requests; the screen draws them with whatever else has arrived.
        com.ixnolia.yonetici.HavuzBolgeleriActivity activity = (com.ixnolia.yonetici.HavuzBolgeleriActivity) this.first;
        activity.requests = com.ixnolia.yonetici.AppUtils.asList(value);
        activity.renderAll();
        return Unit.INSTANCE;
    }
}
