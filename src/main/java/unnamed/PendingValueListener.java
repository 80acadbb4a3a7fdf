package unnamed;

/**
 * Tree-database listener: kind 0 reads a delivery's bekleyenGizli value (the delivery was kept
 * from its courier until ready); when set, it is cleared and the courier is notified
 * (PendingNotifier). first is the root, second the firm, third the name, fourth the key.
 */
public final class PendingValueListener implements ValueListener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final byte kind;

    public PendingValueListener(Object first, Object second, Object third, Object fourth, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }

    @Override
    public final void onData(DataSnapshot snapshot) {
        switch (this.kind) {
            case 0:
                if (Boolean.TRUE.equals(snapshot.getValue(Object.class))) {
                    new Api(snapshot.entries, null).setValue(null);
                    PendingNotifier.send((Api) this.first, (String) this.second, (String) this.third, (String) this.fourth);
                }
                return;
            default:
                throw new UnsupportedOperationException("gap");
        }
    }

    @Override
    public final void onError(DataError error) {
        switch (this.kind) {
            case 0:
                // Nothing was hidden that could be read, so there is nobody to notify.
                return;
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
