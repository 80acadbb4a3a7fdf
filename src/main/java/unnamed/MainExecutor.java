/*
 * Hands work to the main thread: every execute call posts its Runnable to one Handler bound to the
 * main looper, and all six static fields are the same instance.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Runs work on the main thread. */
public final class MainExecutor implements Executor {
    public static final MainExecutor INSTANCE = new MainExecutor();
    public static final MainExecutor MAIN = INSTANCE;
    public static final MainExecutor EXECUTOR = INSTANCE;
    public static final MainExecutor executor = INSTANCE;
    public static final MainExecutor main = INSTANCE;
    public static final MainExecutor instance = INSTANCE;
    /**
     * Built on the main looper, so each posted command runs later on the main thread in post
     * order, even when execute is called from the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
