// gap: generated declaration, not yet written
package unnamed;

public class SupplierSelection {
    public <T> T selectedId() {
        throw new UnsupportedOperationException("gap");
    }
}
