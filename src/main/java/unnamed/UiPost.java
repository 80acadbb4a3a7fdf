package unnamed;

/** Scrolls SiparisKasasiActivity's basket to its end (kind 22). */
public final class UiPost implements Runnable {
    public final Object first;
    public final byte kind;

    public UiPost(java.lang.Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public final void run() {
        throw new UnsupportedOperationException("gap");
    }
}
