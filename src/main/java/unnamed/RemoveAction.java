package unnamed;

/** Kind 6: removes a site entry after the confirm dialog (activity, path, id). */
public class RemoveAction implements Action {
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;

    public RemoveAction(byte kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public Object run() {
        switch (this.kind) {
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
