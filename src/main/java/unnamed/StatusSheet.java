// gap: generated declaration, not yet written
package unnamed;

public class StatusSheet {
    public <T> T dismiss() {
        throw new UnsupportedOperationException("gap");
    }
}
