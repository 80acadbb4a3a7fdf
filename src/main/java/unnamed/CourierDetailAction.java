package unnamed;

import com.ixnolia.yonetici.KuryeDetayActivity;

/** Merged result function on KuryeDetayActivity: kind 2 runs after the courier is put back in the queue. */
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
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
