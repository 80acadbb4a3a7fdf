package unnamed;

/** Merged UI-thread runnable over a dialog holder; the kind picks the case (15: posted by CallbackDispatcher case 21). */
public final class HolderRunnable implements Runnable {
    public final Object first;
    public final byte kind;

    public HolderRunnable(DialogHolder holder, byte kind) {
        this.first = holder;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Case 15's body (what it does with the holder) is not yet known from its creation site.
        throw new UnsupportedOperationException("gap");
    }
}
