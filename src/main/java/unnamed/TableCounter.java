// gap: generated declaration, not yet written
package unnamed;

public class TableCounter {
    public <T> T refresh() {
        throw new UnsupportedOperationException("gap");
    }
}
