package unnamed;

/** Merged result callback: kind 1 the answer to "siparis_iptal" for an order panel in SiparislerActivity. */
public final class CancelResultAction implements Callback3 {
    public final OrderPanel panel;
    public final byte kind;

    public CancelResultAction(OrderPanel panel, byte kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public Object a(Object value) {
        switch (this.kind) {
            default:
                // The deleted (or rejected) order leaves the panel: its lists are fetched again.
                this.panel.activity.poll();
                return kotlin.Unit.INSTANCE;
        }
    }
}
