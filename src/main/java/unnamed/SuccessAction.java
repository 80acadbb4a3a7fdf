package unnamed;

/** A success step; kind 1: the Google sign-in's credential task succeeded, so the login continues (first is the n10). */
public final class SuccessAction implements y10 {
    public final Object first;
    public final byte kind;

    public SuccessAction(Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public Object a(Object result) {
        switch (this.kind) {
            case 1:
                ((n10) this.first).b();
                return kotlin.Unit.INSTANCE;
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
