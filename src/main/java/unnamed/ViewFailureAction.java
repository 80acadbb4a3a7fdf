package unnamed;

/** Failure listeners that re-enable a screen's view; kind 14 is the identity save in ClickDispatcher. */
public final class ViewFailureAction implements FailureListener {
    public final Object first;
    public final Object second;
    public final byte kind;

    public ViewFailureAction(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void onFailure(Exception error) {
        switch (this.kind) {
            default:
                // Kind 14: CallbackDispatcher case 14 (its constructor stores activity as second) shows the error and re-enables.
                new CallbackDispatcher(this.first, this.second, this.kind).onFailure(error);
                return;
        }
    }
}
