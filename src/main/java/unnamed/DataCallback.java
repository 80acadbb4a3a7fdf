package unnamed;

/** Receives the result of a call that succeeded. */
public interface DataCallback {
    void onResult(Object result);
}
