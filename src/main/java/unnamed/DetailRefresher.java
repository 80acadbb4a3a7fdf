package unnamed;

/** Re-reads the table plan and redraws MasalarActivity's table detail. */
public final class DetailRefresher implements Action, OrderSender, y10 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public DetailRefresher(java.lang.Object first, java.lang.Object second, java.lang.Object third, java.lang.Object fourth, long fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final Object invoke() {
        ((com.ixnolia.yonetici.MasalarActivity) this.first).callAction("masa_plani_oku", new org.json.JSONObject(),
                new MultiActionCallback(this.first, (android.app.AlertDialog) this.second, this.third, this.fourth, (Long) this.fifth, (byte) 2));
        return Unit.INSTANCE;
    }

    /** Sends a table RPC (e.g. masa_siparisi), then redraws the detail. */
    @Override
    public final void send(String name, org.json.JSONObject payload) {
        ((com.ixnolia.yonetici.MasalarActivity) this.first).callAction(name, payload, this);
    }

    /**
     * The reply of a sent call: a reply that carries the plan redraws at once (MultiActionCallback
     * kind 2 keeps it), any other is followed by a fresh plan read.
     */
    @Override
    public final Object a(Object result) {
        if (result instanceof java.util.Map && ((java.util.Map) result).get("masalar") != null) {
            return new MultiActionCallback(this.first, (android.app.AlertDialog) this.second, this.third, this.fourth, (Long) this.fifth, (byte) 2).a(result);
        }
        return invoke();
    }
}
