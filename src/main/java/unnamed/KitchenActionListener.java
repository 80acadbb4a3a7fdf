package unnamed;

import com.ixnolia.yonetici.SiparislerActivity;

import java.util.Map;

/** The order dialog's kitchen-state buttons (kinds 0-5); each closes the dialog through closeTask. */
public final class KitchenActionListener implements Task {
    public final SiparislerActivity activity;
    public final Map order;
    public final Object closeTask;
    public final byte kind;

    public KitchenActionListener(SiparislerActivity activity, Map order, Object closeTask, byte kind) {
        this.activity = activity;
        this.order = order;
        this.closeTask = closeTask;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 1) {
            // "🥡 Teslim edildi": the Gel-Al order was handed over; the dialog closes and reloads.
            this.activity.call("siparis_teslim_edildi", SiparislerActivity.orderRef(this.order),
                    new ReadyCommandListener(this.activity, (byte) 9));
            ((Task) this.closeTask).invoke();
            return kotlin.Unit.INSTANCE;
        }
        throw new UnsupportedOperationException("gap");
    }
}
