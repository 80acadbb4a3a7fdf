// gap: generated declaration, not yet written
package unnamed;

public class MainDispatcher {
    public MainDispatcher(byte a0) {
        throw new UnsupportedOperationException("gap");
    }
}
