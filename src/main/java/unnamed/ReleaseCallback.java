package unnamed;

/** Runs after a package release is written (DialogActionListener); kind 4 reloads the release screen. */
public final class ReleaseCallback implements Task {
    public final Object first;
    public final byte kind;

    public ReleaseCallback(Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
