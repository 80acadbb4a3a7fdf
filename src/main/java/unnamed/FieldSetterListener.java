package unnamed;

import com.ixnolia.yonetici.UrunlerActivity;

import java.util.List;

/**
 * Stores an edited text into {@link ProductContent} and runs the callback.
 */
public final class FieldSetterListener implements Callback3 {
    /**
     * Kind 0 writes primaryText and any other kind writes secondaryText. Both then run the
     * callback.
     */
    public final byte kind;
    public final ProductContent textHolder;
    public final Task callback;

    public FieldSetterListener(ProductContent textHolder, Task callback, byte kind) {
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
                textHolder.primaryText = newValue;
                callback.run();
                return h23.f;
            default:
                String newValue2 = (String) obj;
                List list2 = UrunlerActivity.OPTIONS;
                newValue2.getClass();
                textHolder.secondaryText = newValue2;
                callback.run();
                return h23.f;
        }
    }
}
