// gap: generated declaration, not yet written
package unnamed;

public class SimpleAction {
    public SimpleAction(byte a0) {
        throw new UnsupportedOperationException("gap");
    }
}
