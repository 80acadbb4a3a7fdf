package unnamed;

import com.ixnolia.yonetici.UrunlerActivity;

import java.util.List;

/**
 * Stores an edited text into {@link ProductIngredient} and runs the callback.
 */
public final class FieldSetterListener implements Callback3 {
    /**
     * Kind 0 writes the name and any other kind writes the amount. Both then run the
     * callback.
     */
    public final byte kind;
    public final ProductIngredient textHolder;
    public final Task callback;

    public FieldSetterListener(ProductIngredient textHolder, Task callback, byte kind) {
        this.kind = kind;
        this.textHolder = textHolder;
        this.callback = callback;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 0:
                String newValue = (String) obj;
                List list = UrunlerActivity.OPTIONS;
                // getClass() throws NullPointerException for a null value, before the field is
                // written or the callback runs.
                newValue.getClass();
                textHolder.name = newValue;
                callback.run();
                return kotlin.Unit.INSTANCE;
            default:
                String newValue2 = (String) obj;
                List list2 = UrunlerActivity.OPTIONS;
                newValue2.getClass();
                textHolder.amount = newValue2;
                callback.run();
                return kotlin.Unit.INSTANCE;
        }
    }
}
