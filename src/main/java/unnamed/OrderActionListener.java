package unnamed;

import com.ixnolia.yonetici.SiparislerActivity;

import java.util.Map;

/** The order dialog's order buttons (kinds 0-3, e.g. 3 "Depodan gönderiyorum"); a click runs it. */
public final class OrderActionListener implements Task {
    public final SiparislerActivity activity;
    public final Map order;
    public final byte kind;

    public OrderActionListener(SiparislerActivity activity, Map order, byte kind) {
        this.activity = activity;
        this.order = order;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        throw new UnsupportedOperationException("gap");
    }
}
