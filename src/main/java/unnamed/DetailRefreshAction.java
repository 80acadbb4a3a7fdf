package unnamed;

/** Redraws the payment panel of an order in SiparislerActivity (kinds 0, 1). */
public final class DetailRefreshAction implements Action {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final byte kind;

    public DetailRefreshAction(java.lang.Object first, java.lang.Object second, java.lang.Object third, java.lang.Object fourth, boolean fifth, boolean sixth, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // "Ayrı ayrı öde": the panel gives way to the table's split-by-items view; "Kapat" there
        // draws the panel again, and a settled table closes the dialog (the refresh).
        com.ixnolia.yonetici.SiparislerActivity activity = (com.ixnolia.yonetici.SiparislerActivity) this.first;
        java.util.Map order = (java.util.Map) this.second;
        android.widget.LinearLayout layout = (android.widget.LinearLayout) this.third;
        DeferredActionTask refresh = (DeferredActionTask) this.fourth;
        DetailRefreshAction self = this;
        layout.removeAllViews();
        activity.openSplitPay((long) com.ixnolia.yonetici.AppUtils.asDouble(order.get("masaId")), String.valueOf(order.get("masa")),
                layout, refresh, new Action() {
                    @Override
                    public Object invoke() {
                        com.ixnolia.yonetici.SiparislerActivity.renderDetailExtras(layout, (Boolean) self.fifth, order, activity, refresh, (Boolean) self.sixth);
                        return Unit.INSTANCE;
                    }
                });
        return Unit.INSTANCE;
    }
}
