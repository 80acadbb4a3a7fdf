// gap: generated declaration, not yet written
package unnamed;

public class DefaultAction {
    public DefaultAction(byte a0) {
        throw new UnsupportedOperationException("gap");
    }
}
