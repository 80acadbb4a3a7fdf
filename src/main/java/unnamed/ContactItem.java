package unnamed;

/** A contact row of RehberActivity; its id goes into the screen's selection. */
public final class ContactItem {
    public final String id;

    public ContactItem(String id) {
        this.id = id;
    }
}
