// gap: generated declaration, not yet written
package unnamed;

public class CartState {
    public static unnamed.CartState INSTANCE;
    public java.util.ArrayList items;
    /** Refreshers of the views that show the queue (ActionTask kind 24); each runs after a change. */
    public static final java.util.Set<unnamed.Task> listeners = new java.util.concurrent.CopyOnWriteArraySet<>();
    public java.lang.Object unmatched;
    /** An incoming order's editable cart in SiparislerActivity: its lines and the texts no product matched. */
    public CartState(java.util.ArrayList items, java.lang.Object unmatched) {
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
