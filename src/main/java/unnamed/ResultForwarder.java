package unnamed;

/**
 * Success and failure of CartLoader's "kurye_gorseli": kind 2 on success, 3 on failure, both
 * reaching the given function.
 */
public final class ResultForwarder implements ResultCallback, FailureListener {
    public final byte kind;
    public final Object first;

    public ResultForwarder(Object first, byte kind) {
        this.kind = kind;
        this.first = first;
    }

    @Override
    public final void onResult(Object result) {
        // Kind 2: the image text the server answered (null when it has none).
        ((ResultCallback2) this.first).a(result);
    }

    @Override
    public final void onFailure(Exception error) {
        // Kind 3: a failed read hands on no image, which the receiving case shows as nothing.
        ((ResultCallback2) this.first).a(null);
    }
}
