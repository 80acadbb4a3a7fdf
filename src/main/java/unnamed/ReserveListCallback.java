package unnamed;

/**
 * Receives "rezerve_listesi" for RezerveActivity; kind 3 (DispatchTask) redraws the reservations.
 */
public final class ReserveListCallback implements Callback3 {
    public final byte kind;
    public final com.ixnolia.yonetici.RezerveActivity activity;

    public ReserveListCallback(com.ixnolia.yonetici.RezerveActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 4:
                // A change went through: the list is read again.
                this.activity.refresh();
                return Unit.INSTANCE;
            case 3:
                this.activity.show(com.ixnolia.yonetici.AppUtils.asMapList(value));
                return Unit.INSTANCE;
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
