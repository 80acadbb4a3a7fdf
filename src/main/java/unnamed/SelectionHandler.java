package unnamed;

/**
 * Choices in the assistant's provider picker: kind 1 picks a partner service, kind 0 opens the
 * form for another AI service.
 */
public class SelectionHandler implements Action {
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;

    public SelectionHandler(Object first, Object second, Object third, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public Object run() {
        switch (this.kind) {
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
