package unnamed;

import java.util.ArrayList;

/**
 * The pending outcome of a server call. Listeners run on the main thread, at once if the outcome
 * is already there.
 */
public final class ApiTask {
    private boolean complete;
    private Object result;
    private Exception exception;
    private final ArrayList<DataCallback> successListeners = new ArrayList<>();

    /** Runs the listener with the result once the call succeeds; a failure never reaches it. */
    public final void enqueue(DataCallback listener) {
        synchronized (this) {
            if (!complete) {
                successListeners.add(listener);
                return;
            }
        }
        deliver(listener);
    }

    public final void setResult(Object value) {
        finish(value, null);
    }

    public final void setException(Exception error) {
        finish(null, error);
    }

    private void finish(Object value, Exception error) {
        ArrayList<DataCallback> waiting;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            exception = error;
            waiting = new ArrayList<>(successListeners);
            successListeners.clear();
        }
        for (DataCallback listener : waiting) {
            deliver(listener);
        }
    }

    private void deliver(final DataCallback listener) {
        if (exception != null) {
            return;
        }
        final Object value = result;
        MainExecutor.INSTANCE.execute(new Runnable() {
            @Override
            public void run() {
                listener.onResult(value);
            }
        });
    }
}
