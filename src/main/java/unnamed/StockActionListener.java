package unnamed;

import android.widget.TextView;

import com.ixnolia.yonetici.SiparislerActivity;

import java.util.Map;

/** The order dialog's stock buttons (kinds 0 and 1), which report in statusText. */
public final class StockActionListener implements Task {
    public final SiparislerActivity activity;
    public final Map order;
    public final TextView statusText;
    public final byte kind;

    public StockActionListener(SiparislerActivity activity, Map order, TextView statusText, byte kind) {
        this.activity = activity;
        this.order = order;
        this.statusText = statusText;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        throw new UnsupportedOperationException("gap");
    }
}
