package unnamed;

/** Merged lambda of the profile screen's document rows; kind 0 starts the upload of one document key. */
public final class DocumentHandler implements Task {
    public final Object first;
    public final Object second;
    public final byte kind;

    public DocumentHandler(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        throw new UnsupportedOperationException("gap");
    }
}
