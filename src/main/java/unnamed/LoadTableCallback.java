package unnamed;

/**
 * Receives a courier's current shift schedule for a mesai_programi suggestion and applies it.
 */
public class LoadTableCallback implements Callback3 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;

    /** Kind 0. */
    public LoadTableCallback(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = (byte) 0;
    }

    @Override
    public Object invoke(Object result) {
        switch (this.kind) {
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
