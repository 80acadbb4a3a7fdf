package unnamed;

import com.ixnolia.yonetici.SiparislerActivity;

import java.util.Map;

/**
 * The order dialog's "ready" buttons; the two creation sites give no kind, so the constructor picks
 * it: 0 when the ready state comes first, 1 when the at-table state does.
 */
public final class ReadyActionListener implements Task {
    public final SiparislerActivity activity;
    public final boolean flag;
    public final Map order;
    public final Object closeTask;
    public final byte kind;

    public ReadyActionListener(boolean isReady, SiparislerActivity activity, Map order, Object closeTask) {
        this.activity = activity;
        this.flag = isReady;
        this.order = order;
        this.closeTask = closeTask;
        this.kind = 0;
    }

    public ReadyActionListener(SiparislerActivity activity, boolean isAtTable, Map order, Object closeTask) {
        this.activity = activity;
        this.flag = isAtTable;
        this.order = order;
        this.closeTask = closeTask;
        this.kind = 1;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 0) {
            // "Hazır" marks the order ready, "Hazır değil" takes the mark back; the dialog closes
            // and the list is fetched again.
            try {
                this.activity.call("siparis_hazir", SiparislerActivity.orderRef(this.order).put("hazir", !this.flag),
                        new ReadyCommandListener(this.activity, (byte) 9));
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
            ((Task) this.closeTask).invoke();
            return kotlin.Unit.INSTANCE;
        }
        throw new UnsupportedOperationException("gap");
    }
}
