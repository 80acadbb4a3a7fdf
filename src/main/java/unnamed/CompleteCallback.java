package unnamed;

/** Merged result callback: kind 3 runs the done task of ActionTask3's "firma_urun_talebi" once it succeeds. */
public final class CompleteCallback implements Callback3 {
    public final Object first;
    public final byte kind;

    public CompleteCallback(Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public Object a(Object value) {
        switch (this.kind) {
            case 3:
                ((Task) this.first).invoke();
                return kotlin.Unit.INSTANCE;
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
