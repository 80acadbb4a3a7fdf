package unnamed;

/**
 * Handlers that update a clicked view; kind 1 is the "mudur_gun_kodum" success, 2 its failure, 0 the
 * failure of ClickHandler's e-document request.
 */
public final class ClickCallback implements ResultCallback, FailureListener {
    public final byte kind;
    public final Object first;

    public ClickCallback(Object first, byte kind) {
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
