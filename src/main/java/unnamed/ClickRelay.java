package unnamed;

/** MasalarActivity's today summary line (kind 12). */
public final class ClickRelay implements Task {
    public final Object first;
    public final byte kind;

    public ClickRelay(java.lang.Object first, byte kind) {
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
