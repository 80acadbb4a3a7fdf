// gap: generated declaration, not yet written
package unnamed;

public class DialogCallback {
    public <T> T proceed() {
        throw new UnsupportedOperationException("gap");
    }
}
