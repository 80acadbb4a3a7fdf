// gap: generated declaration, not yet written
package unnamed;

public class CartAdapter {
    public <T> T refresh() {
        throw new UnsupportedOperationException("gap");
    }
}
