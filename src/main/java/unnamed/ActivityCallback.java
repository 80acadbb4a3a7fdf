package unnamed;

/**
 * OzetActivity's callback for what comes back from elsewhere: the speech result of its activity
 * launcher, the loaded courier board, and a failed sale (shown as a message).
 */
public final class ActivityCallback extends unnamed.BoardListener implements ResultCallback, FailureListener {
    public final Object first;

    public ActivityCallback(Object first) {
        this.first = first;
    }

    @Override
    public final void onResult(Object result) {
        throw new UnsupportedOperationException("gap");
    }

    @Override
    public final void onFailure(Exception error) {
        throw new UnsupportedOperationException("gap");
    }
}
