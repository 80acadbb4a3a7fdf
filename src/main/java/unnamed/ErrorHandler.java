package unnamed;

/**
 * Merged no-argument lambda of the login screen (kinds 0, 1, 3, 4, 5), also a failure listener.
 * The one-argument form is the vehicle screen's failure listener for a receipt URL and has no kind.
 */
public final class ErrorHandler implements FailureListener, n10 {
    public final Object first;
    public final byte kind;

    public ErrorHandler(Object first) {
        this(first, (byte) -1);
    }

    public ErrorHandler(Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception e) {
        throw new UnsupportedOperationException("gap");
    }

    @Override
    public Object b() {
        throw new UnsupportedOperationException("gap");
    }

    /** The name ActionTask4 uses to run it. */
    public Object onError() {
        return b();
    }
}
