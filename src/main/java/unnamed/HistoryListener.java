/*
 * A ValueListener for one product's delivery history, holding the activity, the firm id and the
 * holder boxes that it shares with the product panel.
 */
package unnamed;

/**
 * Watches a product's delivery history (firmalar/<firm>/paketGecmisi/<key>) and redraws the product panel.
 */
public final class HistoryListener implements ValueListener {
    public final android.app.Activity activity;
    /**
     * The DialogHolder fields are mutable boxes, so a value put in one is seen by every other
     * holder of the same box.
     */
    public final DialogHolder history;
    public final DialogHolder shown;
    public final DialogHolder render;
    public final String firmId;
    public final DialogHolder products;
    /**
     * Flag box that marks whether the history has arrived yet.
     */
    public final FlagHolder historyLoaded;

    public HistoryListener(android.app.Activity activity, DialogHolder history, DialogHolder shown, DialogHolder render, String firmId, DialogHolder products, FlagHolder historyLoaded) {
        this.activity = activity;
        this.history = history;
        this.shown = shown;
        this.render = render;
        this.firmId = firmId;
        this.products = products;
        this.historyLoaded = historyLoaded;
    }

    @Override
    public final void onData(DataSnapshot snapshot) {
        throw new UnsupportedOperationException("gap");
    }

    @Override
    public final void onError(DataError error) {
        throw new UnsupportedOperationException("gap");
    }
}
