package unnamed;

import com.ixnolia.yonetici.KuryeDetayActivity;

/** Merged result function on KuryeDetayActivity: kind 2 runs after the courier is put back in the queue, 3 after a shift is saved. */
public final class CourierDetailAction implements Callback3 {
    public final KuryeDetayActivity activity;
    public final byte kind;

    public CourierDetailAction(KuryeDetayActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object a(Object value) {
        switch (this.kind) {
            case 2:
                android.widget.Toast.makeText(this.activity, "Kurye merkezde, sıraya alındı.", android.widget.Toast.LENGTH_LONG).show();
                return Unit.INSTANCE;
            case 3:
                // A worked shift was added to the courier's shift history.
                android.widget.Toast.makeText(this.activity, "Mesai kaydedildi.", android.widget.Toast.LENGTH_LONG).show();
                return Unit.INSTANCE;
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
