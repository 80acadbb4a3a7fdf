package unnamed;

/** RehberActivity's server answers (kind 2: ozellik_onerilerim, the feature suggestions). */
public final class RehberCallback implements Callback3 {
    public final Object first;
    public final byte kind;

    public RehberCallback(Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object result) {
        // Kind 2, the only kind created: ozellik_onerilerim's rows go to the screen's list.
        Object rows = result instanceof java.util.Map ? ((java.util.Map) result).get("oneriler") : null;
        ((com.ixnolia.yonetici.RehberActivity) this.first).showSuggestions(rows instanceof java.util.List ? (java.util.List) rows : new java.util.ArrayList());
        return Unit.INSTANCE;
    }
}
