package unnamed;

/** The door-payment method chips of a package order in SiparislerActivity (kind 12). */
public final class PaymentMethodTask implements Callback3 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final byte kind;

    public PaymentMethodTask(java.lang.Object first, java.lang.Object second, java.lang.Object third, java.lang.Object fourth, java.lang.Object fifth, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        // With the profile known, the door-payment chips follow the label: the firm's payment
        // methods (else the defaults), the order's current one marked. A pick is stored on the
        // order for the courier, then the dialog reloads.
        String current = (String) this.first;
        android.widget.LinearLayout group = (android.widget.LinearLayout) this.second;
        com.ixnolia.yonetici.SiparislerActivity activity = (com.ixnolia.yonetici.SiparislerActivity) this.third;
        java.util.Map order = (java.util.Map) this.fourth;
        java.util.Map profile = value instanceof java.util.Map ? (java.util.Map) value : null;
        java.util.List methods = com.ixnolia.yonetici.AppUtils.toList(profile != null ? profile.get("odemeSekilleri") : null);
        if (methods.isEmpty()) {
            methods = com.ixnolia.yonetici.AppUtils.PAYMENT_METHODS;
        }
        java.util.ArrayList chips = new java.util.ArrayList();
        for (Object method : methods) {
            String name = String.valueOf(method);
            chips.add(activity.chip(name, name.equals(current), view -> {
                try {
                    activity.call("siparis_odeme_sekli", com.ixnolia.yonetici.SiparislerActivity.orderRef(order)
                            .put("odeme", name), new DoneCallback(this.fifth, (byte) 2));
                } catch (org.json.JSONException e) {
                    throw new IllegalStateException(e);
                }
            }));
        }
        group.addView(activity.chipRow((android.view.View[]) chips.toArray(new android.view.View[0])));
        return kotlin.Unit.INSTANCE;
    }
}
