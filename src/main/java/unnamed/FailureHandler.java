package unnamed;

/** Merged failure lambda; kind 1 hands a failed siparis_teslim_edildi to the delivery dialog's error sink. */
public final class FailureHandler implements FailureListener {
    public final Object first;
    public final Object second;
    public final byte kind;

    public FailureHandler(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception e) {
        switch (this.kind) {
            // Kind 1, the only kind created; the last case of a merged lambda is its default.
            default:
                ((ErrorSink) this.second).report(e);
                return;
        }
    }
}
