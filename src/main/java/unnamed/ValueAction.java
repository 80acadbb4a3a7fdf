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
        CartLine line = (CartLine) result;
        switch (this.kind) {
            case 25:
                // Kind 25: turns a paid extra (first, its name) on or off (second).
                line.extras.remove(this.first);
                if ((Boolean) this.second) line.extras.add(this.first);
                return kotlin.Unit.INSTANCE;
            default:
                // No level (null) removes the choice, so the line falls back to the plain ingredient.
                if (this.first == null) line.selections.remove(((LineOption) this.second).name);
                else line.selections.put(((LineOption) this.second).name, this.first);
                return kotlin.Unit.INSTANCE;
        }
    }
}
