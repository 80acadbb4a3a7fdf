package unnamed;

/** A screen's periodic reload after resume (kinds 14, 16, 19). */
public final class DelayedRunnable implements Runnable {
    public final Object first;
    public final byte kind;

    public DelayedRunnable(java.lang.Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public final void run() {
        throw new UnsupportedOperationException("gap");
    }
}
