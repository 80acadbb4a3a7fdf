package unnamed;

import java.util.Set;

/**
 * Live updates from the server: the callback runs whenever something under one of the firm's
 * topics ("siparis", "masa", "kasa", "yz") changes; it gets no data, the screens fetch again.
 */
public final class LiveUpdates {
    /** Returns the handle whose close/cancel/stop ends the subscription. */
    public static ActionTask subscribe(String firm, Set<String> topics, n10 onChange) {
        throw new UnsupportedOperationException("gap");
    }
}
