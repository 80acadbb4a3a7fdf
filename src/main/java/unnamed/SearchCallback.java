package unnamed;

/** OzetActivity: server product search hits (kind 0) and the typed amount (kind 1). */
public final class SearchCallback implements Callback3 {
    public final Object first;
    public final Object second;
    public final byte kind;

    public SearchCallback(java.lang.Object first, java.lang.Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        throw new UnsupportedOperationException("gap");
    }
}
