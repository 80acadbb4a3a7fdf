package unnamed;

/** An order's editable cart, and the app's offline send queue (INSTANCE, listeners, send/submit) under the same name. */
public final class CartState {
    public static unnamed.CartState INSTANCE;
    public final java.util.ArrayList items;
    /** Refreshers of the views that show the queue (ActionTask kind 24); each runs after a change. */
    public static final java.util.Set<unnamed.Task> listeners = new java.util.concurrent.CopyOnWriteArraySet<>();
    public final java.util.ArrayList unmatched;
    /** An incoming order's editable cart in SiparislerActivity: its lines and the texts no product matched. */
    public CartState(java.util.ArrayList items, java.util.ArrayList unmatched) {
        this.items = items;
        this.unmatched = unmatched;
    }
    /**
     * Queues a server call (name, body) under a label the user sees, such as "Masa 4 · 120,00 TL",
     * and sends it; a call that cannot reach the server stays queued and is sent again later.
     */
    public static unnamed.ApiTask send(java.lang.String name, org.json.JSONObject body, java.lang.String label) {
        throw new UnsupportedOperationException("gap");
    }
    public static unnamed.ApiTask submit(java.lang.String name, org.json.JSONObject body, java.lang.String label) {
        return send(name, body, label);
    }
}
