package unnamed;

/**
 * Merged no-argument task: kind 2 an invoice's "İptal" button in MuhasebeActivity (screen, invoice,
 * id, status), 4 the background upload of a product photo (bytes, storage root, product id, name).
 */
public final class CancelClickListener implements Task {
    public final Object first;
    public final Object second;
    public final long id;
    public final Object fourth;
    public final byte kind;

    public CancelClickListener(Object first, Object second, long id, Object fourth, byte kind) {
        this.first = first;
        this.second = second;
        this.id = id;
        this.fourth = fourth;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
