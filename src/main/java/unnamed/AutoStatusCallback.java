package unnamed;

/**
 * Replies of otomatik_durumum (the assistant's auto-mode status) that carry a start time: kind 1
 * after the level became "tam" on the assistant screen or from the panel's auto-status chip,
 * kind 2 the panel's check for news since the last view.
 */
public class AutoStatusCallback implements Callback3 {
    public final Object first;
    public final Object second;
    public final long time;
    public final Object third;
    public final byte kind;

    public AutoStatusCallback(Object first, long time, byte kind) {
        this(first, null, time, null, kind);
    }

    public AutoStatusCallback(Object first, Object second, long time, Object third, byte kind) {
        this.first = first;
        this.second = second;
        this.time = time;
        this.third = third;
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
