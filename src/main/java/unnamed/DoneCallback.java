package unnamed;

/**
 * Kind 2: a payment was taken; runs the done action.
 */
public class DoneCallback implements Callback3 {
    public final Object first;
    public final byte kind;

    public DoneCallback(Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object result) {
        switch (this.kind) {
            default:
                // Kind 2: the payment change went through; the done action reloads.
                return ((Task) this.first).invoke();
        }
    }
}
