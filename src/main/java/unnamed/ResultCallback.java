package unnamed;

/**
 * Receives the result of a call that succeeded.
 */
public interface ResultCallback {

    void onResult(Object result);
}
