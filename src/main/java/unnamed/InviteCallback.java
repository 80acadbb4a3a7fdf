package unnamed;

/** Merged input-dialog callback of the shared-pool screen: kind 2 invites the typed firm number ("Davet et"). */
public final class InviteCallback implements Callback3 {
    public final byte kind;
    public final ScreenState screen;
    public final String value;

    public InviteCallback(ScreenState screen, String value, byte kind) {
        this.kind = kind;
        this.screen = screen;
        this.value = value;
    }

    @Override
    public Object a(Object input) {
        // Kind 2: the invite RPC's name is not known from the code (its siblings' names are blank).
        throw new UnsupportedOperationException("gap");
    }
}
