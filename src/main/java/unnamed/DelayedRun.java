package unnamed;

/** Clears SiparisKasasiActivity's info message after a while (kind 10). */
public final class DelayedRun implements Runnable {
    public final Object first;
    public final Object second;
    public final byte kind;

    public DelayedRun(java.lang.Object first, java.lang.Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void run() {
        throw new UnsupportedOperationException("gap");
    }
}
