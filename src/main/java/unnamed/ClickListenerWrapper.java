package unnamed;

/** Runs a row's click action in OzetActivity (kind 6). */
public final class ClickListenerWrapper implements Task {
    public final Object first;
    public final byte kind;

    public ClickListenerWrapper(java.lang.Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    public void onClick(android.view.View a0) {
        throw new UnsupportedOperationException("gap");
    }

    @Override
    public final Object invoke() {
        throw new UnsupportedOperationException("gap");
    }
}
