package unnamed;

import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Live updates from the server: the callback runs whenever something under one of the firm's
 * topics ("siparis", "masa", "kasa", "yz") changes; it gets no data, the screens fetch again.
 */
public final class LiveUpdates {
    /** Returns the handle whose close/cancel/stop ends the subscription. */
    public static ActionTask subscribe(String firm, Set<String> topics, n10 onChange) {
        AtomicBoolean stopped = new AtomicBoolean();
        android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
        Thread poll = new Thread(() -> {
            // The server holds each poll until a topic changes past the version seen, then answers it.
            // A subscription belongs to the session that made it: signing out or in again ends it.
            String session = TokenStorage.INSTANCE.getToken();
            Long seen = null;
            while (!stopped.get() && java.util.Objects.equals(session, TokenStorage.INSTANCE.getToken())) {
                try {
                    String address = "/canli/" + firm + "?konular=" + String.join(",", topics) + (seen == null ? "" : "&surum=" + seen);
                    long version = ((Number) ((java.util.Map<?, ?>) Api.send("GET", address, null)).get("surum")).longValue();
                    if (seen != null && version > seen) {
                        main.post(() -> {
                            if (!stopped.get()) {
                                onChange.b();
                            }
                        });
                    }
                    seen = version;
                } catch (Exception e) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ended) {
                        // close() interrupts the wait; the loop checks stopped next.
                    }
                }
            }
        }, "live-" + firm);
        poll.setDaemon(true);
        poll.start();
        // Ending the handle stops the poll; a change that arrives after that is not handed on (ActionTask kinds 2 and 0).
        return new ActionTask(stopped, new ActionTask(new PendingCall(ignored -> poll.interrupt(), null), null, (byte) 0), (byte) 2);
    }
}
