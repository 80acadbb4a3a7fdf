package unnamed;

/** Work run on ThreadPools.background; kind 0 (ActionTask case 11) works on a preferences file for a callback. */
public final class BackgroundJob implements Runnable {
    public final Object first;
    public final Object second;
    public final byte kind;

    public BackgroundJob(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
