package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * The pending outcome of a call. Listeners run on the executor they are given, the main thread
 * by default, at once if the outcome is already there.
 */
public final class ApiTask {
    private boolean complete;
    private Object result;
    private Exception exception;
    private final ArrayList<Runnable> waiting = new ArrayList<>();

    public final synchronized boolean isComplete() {
        return complete;
    }

    public final synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public final synchronized Object getResult() {
        if (exception != null) {
            throw new IllegalStateException(exception);
        }
        return result;
    }

    public final synchronized Exception getException() {
        return exception;
    }

    /** Runs the listener with the result once the call succeeds; a failure never reaches it. */
    public final ApiTask addOnSuccessListener(Executor executor, final ResultCallback listener) {
        return whenDone(executor, new Runnable() {
            @Override
            public void run() {
                if (exception == null) {
                    listener.onResult(result);
                }
            }
        });
    }

    /** Runs the listener with the error once the call fails. */
    public final ApiTask addOnFailureListener(Executor executor, final FailureListener listener) {
        return whenDone(executor, new Runnable() {
            @Override
            public void run() {
                if (exception != null) {
                    listener.onFailure(exception);
                }
            }
        });
    }

    /** Runs the listener with this task once it succeeds or fails. */
    public final ApiTask addOnCompleteListener(Executor executor, final SuccessListener listener) {
        return whenDone(executor, new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(ApiTask.this);
            }
        });
    }

    public final ApiTask onSuccess(Executor executor, ResultCallback listener) {
        return addOnSuccessListener(executor, listener);
    }

    public final ApiTask addSuccessListener(Executor executor, ResultCallback listener) {
        return addOnSuccessListener(executor, listener);
    }

    public final ApiTask onSuccessOn(Executor executor, ResultCallback listener) {
        return addOnSuccessListener(executor, listener);
    }

    public final ApiTask addOnSuccess(Executor executor, ResultCallback listener) {
        return addOnSuccessListener(executor, listener);
    }

    /** Runs a one-argument function with the result on the executor (see then(y10)). */
    public final ApiTask onSuccess(Executor executor, final y10 function) {
        return addOnSuccessListener(executor, new ResultCallback() {
            @Override
            public void onResult(Object result) {
                function.invoke(result);
            }
        });
    }

    public final ApiTask addCallback(Executor executor, ResultCallback listener) {
        return addOnSuccessListener(executor, listener);
    }

    public final ApiTask enqueue(ResultCallback listener) {
        return addOnSuccessListener(MainExecutor.INSTANCE, listener);
    }

    public final ApiTask onSuccess(ResultCallback listener) {
        return enqueue(listener);
    }

    /** A one-argument function (y10) as the success listener, on the main thread. */
    public final ApiTask onSuccess(final y10 function) {
        return enqueue(new ResultCallback() {
            @Override
            public void onResult(Object result) {
                function.a(result);
            }
        });
    }

    public final ApiTask then(ResultCallback listener) {
        return enqueue(listener);
    }

    /**
     * Runs a one-argument function with the result on the main thread. Some recovered handlers
     * serve both as such a function and as a success listener; in Java one class cannot carry both
     * onResult methods, so these take the function.
     */
    public final ApiTask then(final y10 function) {
        return enqueue(new ResultCallback() {
            @Override
            public void onResult(Object result) {
                function.invoke(result);
            }
        });
    }

    public final ApiTask addCallback(ResultCallback listener) {
        return enqueue(listener);
    }

    public final ApiTask addListener(ResultCallback listener) {
        return enqueue(listener);
    }

    public final ApiTask addOnFailureListener(FailureListener listener) {
        return addOnFailureListener(MainExecutor.INSTANCE, listener);
    }

    public final ApiTask onFailure(FailureListener listener) {
        return addOnFailureListener(listener);
    }

    public final ApiTask addFailureListener(FailureListener listener) {
        return addOnFailureListener(listener);
    }

    public final ApiTask addOnFailure(FailureListener listener) {
        return addOnFailureListener(listener);
    }

    public final ApiTask setErrorCallback(FailureListener listener) {
        return addOnFailureListener(listener);
    }

    /** The built app's name for addOnFailureListener (x33.c), kept where callers still use it. */
    public final ApiTask c(FailureListener listener) {
        return addOnFailureListener(listener);
    }

    public final ApiTask onComplete(SuccessListener listener) {
        return addOnCompleteListener(MainExecutor.INSTANCE, listener);
    }

    public final ApiTask addCompleteListener(SuccessListener listener) {
        return onComplete(listener);
    }

    public final void setResult(Object value) {
        finish(value, null);
    }

    public final void setException(Exception error) {
        finish(null, error);
    }

    private ApiTask whenDone(final Executor executor, final Runnable action) {
        Runnable post = new Runnable() {
            @Override
            public void run() {
                executor.execute(action);
            }
        };
        synchronized (this) {
            if (!complete) {
                waiting.add(post);
                return this;
            }
        }
        post.run();
        return this;
    }

    private void finish(Object value, Exception error) {
        ArrayList<Runnable> listeners;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            exception = error;
            listeners = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable listener : listeners) {
            listener.run();
        }
    }
}
