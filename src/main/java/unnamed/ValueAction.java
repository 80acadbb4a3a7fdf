package unnamed;

/**
 * Kind 24: sets an item option of a cart line to the next level (bol, az, yok or none).
 */
public class ValueAction implements Callback3 {
    public final Object first;
    public final Object second;
    public final byte kind;

    public ValueAction(Object first, Object second, byte kind) {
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
