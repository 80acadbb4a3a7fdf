package unnamed;

/**
 * Replies of the shared-pool screen's requests: kind 1 a boundary request was sent (with the pool map), kind 3 the work area was saved.
 */
public class SyncCallback implements Callback3 {
    public final Object first;
    public final Object second;
    public final byte kind;

    public SyncCallback(Object first, byte kind) {
        this.first = first;
        this.second = null;
        this.kind = kind;
    }

    public SyncCallback(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object result) {
        switch (this.kind) {
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
