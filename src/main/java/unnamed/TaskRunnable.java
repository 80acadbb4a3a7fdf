/*
 * Runs on a library executor thread and completes the TaskSource's ApiTask with the push token
 * from FirebaseMessaging.blockingGetToken. That call blocks until the token is ready, so it
 * belongs off the main thread. Any exception is passed to setException, so the task never stays
 * pending.
 */
package unnamed;

import com.google.firebase.messaging.FirebaseMessaging;

/** Work submitted to a library executor; kind 16 asks Firebase Messaging for the push token. */
public final class TaskRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final byte kind;

    public TaskRunnable(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            default: {
                TaskSource source = (TaskSource) this.second;
                try {
                    source.setResult(((FirebaseMessaging) this.first).blockingGetToken());
                } catch (Exception e) {
                    source.setException(e);
                }
            }
        }
    }
}
