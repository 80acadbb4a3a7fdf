package unnamed;

/** A machine-screen step run after a change; kind 3 (MachineTask's delete) refreshes the list. */
public final class MachineRefreshTask implements Task {
    public final byte kind;
    public final Object first;

    public MachineRefreshTask(Object first, byte kind) {
        this.kind = kind;
        this.first = first;
    }

    @Override
    public final Object run() {
        switch (this.kind) {
            default: {
                // Kind 3: the deleted machine was the selected one, so the selection goes with it.
                com.ixnolia.yonetici.MakinelerActivity activity = (com.ixnolia.yonetici.MakinelerActivity) this.first;
                activity.selectedId = null;
                activity.details = null;
                activity.reload();
                return Unit.INSTANCE;
            }
        }
    }
}
