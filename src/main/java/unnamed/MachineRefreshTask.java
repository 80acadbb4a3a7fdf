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
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
