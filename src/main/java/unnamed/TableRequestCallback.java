package unnamed;

/** MasalarActivity's request replies; kind 1: masa_cagrisi_kapat (first: the screen). */
public final class TableRequestCallback implements Callback3 {
    public final Object first;
    public final byte kind;

    public TableRequestCallback(Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public Object a(Object result) {
        switch (this.kind) {
            case 1:
                // The answered call leaves the list: read the calls (and the plan) again.
                ((com.ixnolia.yonetici.MasalarActivity) this.first).refreshPlan();
                return Unit.INSTANCE;
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
