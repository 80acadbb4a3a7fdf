package unnamed;

/** Re-reads the table plan and redraws MasalarActivity's table detail. */
public final class DetailRefresher implements Action, OrderSender {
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
        throw new UnsupportedOperationException("gap");
    }

    /** Sends a table RPC (e.g. masa_siparisi), then redraws the detail. */
    @Override
    public final void send(String name, org.json.JSONObject payload) {
        throw new UnsupportedOperationException("gap");
    }
}
