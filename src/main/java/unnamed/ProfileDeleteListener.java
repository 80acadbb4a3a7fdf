package unnamed;

/**
 * Kind 1: deletes a connection after the confirm dialog.
 */
public class ProfileDeleteListener implements Action {
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;

    public ProfileDeleteListener(Object first, Object second, Object third, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public Object run() {
        switch (this.kind) {
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
