package unnamed;

/**
 * After "yz_gelistirme_paylasimi"; kind 0 shows the new sharing state.
 */
public final class ShareToggleCallback implements Callback3 {
    public final byte kind;
    public final Object first;
    public final Object second;

    public ShareToggleCallback(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
