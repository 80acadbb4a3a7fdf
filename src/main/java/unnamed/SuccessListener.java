package unnamed;

/** Receives a task once it has succeeded or failed. */
public interface SuccessListener {
    void onSuccess(ApiTask task);
}
