package unnamed;

import com.ixnolia.yonetici.OzetActivity;

/**
 * Receives the outcome of a POS sale (kasa_satisi, sent through the offline queue) and finishes it
 * on screen with SalesSubmitRunnable: receipt, cleared cart and status line.
 */
public final class SaleCallback implements Callback3 {
    public final OzetActivity activity;
    public final boolean withReceipt;
    public final double total;
    public final String method;

    public SaleCallback(OzetActivity activity, boolean withReceipt, double total, String method) {
        this.activity = activity;
        this.withReceipt = withReceipt;
        this.total = total;
        this.method = method;
    }

    @Override
    public final Object invoke(Object result) {
        new SalesSubmitRunnable(this.activity, (SaveResult) result, this.withReceipt, this.total, this.method).run();
        return kotlin.Unit.INSTANCE;
    }
}
