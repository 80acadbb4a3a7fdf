package unnamed;

/** Opens a picker: the table picker (kinds 23, 24) and the reservation time and duration (11, 12); kinds 8 and 21 are empty steps. */
public final class TableMenuHelper implements Task {
    public final byte kind;

    public TableMenuHelper(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 8) {
            // The pool-regions screen's "nothing more to do" step after a save.
            return Unit.INSTANCE;
        }
        if (this.kind == 21) {
            // The package screen's assignment is written: its lists follow their watches.
            return Unit.INSTANCE;
        }
        if (this.kind == 11 || this.kind == 12) {
            // MasalarActivity's reservation buttons get their real pickers right after they are made.
            return Unit.INSTANCE;
        }
        if (this.kind == 23 || this.kind == 24) {
            // The till's table buttons get ClickDispatcher 28/29 right after they are made.
            return Unit.INSTANCE;
        }
        throw new UnsupportedOperationException("gap");
    }
}
