package unnamed;

/** A capture-free merged lambda; kind 24 is the callback ClickDispatcher hands to the rental dialog. */
public final class DefaultAction implements Callback3 {
    public final byte kind;

    public DefaultAction(byte kind) {
        this.kind = kind;
    }

    /** Kind 24: a price save needs nothing after RentalSaveCallback's message and refresh. */
    @Override
    public Object a(Object value) {
        return Unit.INSTANCE;
    }
}
