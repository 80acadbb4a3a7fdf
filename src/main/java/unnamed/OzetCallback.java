package unnamed;

/** OzetActivity's loads: screen choice (0), sections (1), products (2), cart panel (3), view cleanup (4, 5), dashboards (7, 8). */
public final class OzetCallback implements Callback3 {
    public final Object first;
    public final byte kind;

    public OzetCallback(java.lang.Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        throw new UnsupportedOperationException("gap");
    }
}
