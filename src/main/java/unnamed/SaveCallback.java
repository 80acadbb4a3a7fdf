package unnamed;

/**
 * Saves that report back: kinds 1 and 2 finish an approved assistant suggestion after its settings are written; the three-argument form serves SiparisKasasiActivity (a saved phone number).
 */
public class SaveCallback implements ResultCallback, Action {
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;

    /** Kind 0. */
    public SaveCallback(Object first, Object second, boolean flag) {
        this.first = first;
        this.second = second;
        this.third = flag;
        this.kind = (byte) 0;
    }

    public SaveCallback(Object first, Object second, Object third, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public void onResult(Object result) {
        switch (this.kind) {
            default:
                throw new UnsupportedOperationException("gap");
        }
    }

    @Override
    public Object run() {
        switch (this.kind) {
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
