package unnamed;

/** A request that failed; delivered to a PendingCall's onError as a Failure. */
public final class RequestException extends Exception {
    public RequestException(String message) {
        super(message);
    }
}
