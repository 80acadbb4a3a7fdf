package unnamed;

import java.util.function.Consumer;

/**
 * One request waiting for its answer (ActionTask kinds 0 and 1 deliver it): the first outcome
 * goes to onSuccess or onError, and done stops a later one.
 */
public final class PendingCall {
    public volatile boolean done;
    public final Consumer<Object> onSuccess;
    public final Consumer<Object> onError;

    public PendingCall(Consumer<Object> onSuccess, Consumer<Object> onError) {
        this.onSuccess = onSuccess;
        this.onError = onError;
    }
}
