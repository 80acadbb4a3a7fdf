package unnamed;

import java.util.concurrent.Callable;

/**
 * Runs a piece of work on the background pool and completes a {@link TaskSource} with its outcome.
 * Kind 0 runs a Kotlin-style lambda ({@link Task#invoke()}), kind 1 a {@link Callable}, kind 2 a
 * lambda in its minified form ({@link n10#b()}).
 */
public final class TaskRunner implements Runnable {
    public final Object first;
    public final Object second;
    public final byte kind;

    public TaskRunner(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        TaskSource source = (TaskSource) this.first;
        try {
            switch (this.kind) {
                case 0:
                    source.setResult(((Task) this.second).invoke());
                    return;
                case 1:
                    source.setResult(((Callable) this.second).call());
                    return;
                default:
                    source.setResult(((n10) this.second).b());
                    return;
            }
        } catch (Exception e) {
            source.setException(e);
        } catch (Throwable t) {
            // Errors such as a failed assertion still complete the task, so no listener waits forever.
            source.setException(new RuntimeException(t));
        }
    }

    /** Runs fn on ThreadPools.background; the task resolves to what fn returns. */
    public static ApiTask start(Task fn) {
        TaskSource source = new TaskSource();
        ThreadPools.background.execute(new TaskRunner(source, fn, (byte) 0));
        return source.task;
    }

    /** The same for a lambda that only has the minified method b(), such as SignedUrlTask. */
    public static ApiTask start(n10 fn) {
        TaskSource source = new TaskSource();
        ThreadPools.background.execute(new TaskRunner(source, fn, (byte) 2));
        return source.task;
    }
}
