// gap: generated declaration, not yet written
package unnamed;

public class Listener {
    public <T> T invoke() {
        throw new UnsupportedOperationException("gap");
    }
}
