package unnamed;

/** The card ids picked so far (ScreenTask kind 6 adds and removes them). */
public final class CardHolder {
    public final java.util.ArrayList selected;

    public CardHolder(java.util.ArrayList selected) {
        this.selected = selected;
    }
}
