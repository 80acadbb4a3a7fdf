package unnamed;

/** Opens a picker: the table picker (kinds 23, 24) and the reservation time and duration (11, 12). */
public final class TableMenuHelper implements Task {
    public final byte kind;

    public TableMenuHelper(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        throw new UnsupportedOperationException("gap");
    }
}
