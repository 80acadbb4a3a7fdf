package unnamed;

/** A selectable card: its id goes into a CardHolder's selection. */
public final class CardItem {
    public final String id;

    public CardItem(String id) {
        this.id = id;
    }
}
