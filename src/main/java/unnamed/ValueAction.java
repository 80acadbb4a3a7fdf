package unnamed;

/**
 * Kind 24: sets an item option of a cart line to the next level (bol, az, yok or none), through CartLoader 24.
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
        CartLine line = (CartLine) result;
        switch (this.kind) {
            default:
                // The option level is CartLoader 24's (null removes the choice, so the line falls back
                // to the plain ingredient).
                return new CartLoader(this.first, this.second, (byte) 24).invoke(line);
        }
    }
}
