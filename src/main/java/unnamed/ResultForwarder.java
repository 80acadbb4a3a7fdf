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
        switch (this.kind) {
            default:
                throw new UnsupportedOperationException("gap");
        }
    }

    @Override
    public final void onFailure(Exception error) {
        switch (this.kind) {
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
