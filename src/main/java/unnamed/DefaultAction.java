package unnamed;

/** A capture-free merged lambda; kind 24 is the callback ClickDispatcher hands to the rental dialog. */
public final class DefaultAction {
    public final byte kind;

    public DefaultAction(byte kind) {
        this.kind = kind;
    }
}
