package unnamed;

/**
 * Tree-database listener: kind 0 reads a courier's shift plan (mesaiProgrami) for the assistant.
 */
public final class ScheduleCallback implements ValueListener {
    public final Object first;
    public final Object second;
    public final byte kind;

    public ScheduleCallback(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void onData(DataSnapshot snapshot) {
        switch (this.kind) {
            case 0:
                ((Callback3) this.second).invoke(snapshot.value);
                return;
            default:
                throw new UnsupportedOperationException("gap");
        }
    }

    @Override
    public final void onError(DataError error) {
        switch (this.kind) {
            case 0: {
                // The plan could not be read: the approval is released so it can be tried again.
                com.ixnolia.yonetici.AsistanActivity activity = (com.ixnolia.yonetici.AsistanActivity) this.first;
                activity.awaitingReply = false;
                activity.showToast("Mesai programı okunamadı.");
                return;
            }
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
