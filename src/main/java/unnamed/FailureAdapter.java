package unnamed;

/** Merged failure lambda; kind 0 passes the sign-in failure's text to AuthHelper's error function. */
public final class FailureAdapter implements FailureListener {
    public final Object first;
    public final byte kind;

    public FailureAdapter(Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception e) {
        switch (this.kind) {
            // Kind 0, the only kind created; the last case of a merged lambda is its default.
            default:
                ((y10) this.first).a(ErrorText.describe(e));
                return;
        }
    }
}
