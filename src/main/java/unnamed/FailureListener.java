package unnamed;

/** Receives the error of a call that failed. */
public interface FailureListener {
    void onFailure(Exception error);
}
