package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A watched tree-database value kept in memory and patched by live location updates
 * (DispatchCallback kind 0). Guarded by its own lock; version counts the values published.
 */
public final class TreeCache {
    public volatile boolean closed;
    public boolean paused;
    public Object tree;
    public final AtomicInteger version = new AtomicInteger();

    /** Makes tree the current value, unless a newer version was published since. */
    public void publish(int seenVersion, Object tree) {
        throw new UnsupportedOperationException("gap");
    }
}
