package unnamed;

/**
 * A merged lambda that captures nothing. Kind 19 ends the package screen's delete: there is
 * nothing more to do, as the pool list follows its watch.
 */
public final class SimpleAction implements Task {
    public final byte kind;

    public SimpleAction(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 19) {
            return Unit.INSTANCE;
        }
        throw new UnsupportedOperationException("gap");
    }
}
