package unnamed;

/** Stores a loaded list into its holder (kind 1: StokActivity's products) when the call succeeds. */
public final class ResultStoreListener implements ResultCallback {
    public final Object first;
    public final byte kind;

    public ResultStoreListener(java.lang.Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public final void onResult(Object result) {
        throw new UnsupportedOperationException("gap");
    }
}
