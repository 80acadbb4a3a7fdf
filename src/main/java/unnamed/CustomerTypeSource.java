// gap: generated declaration, not yet written
package unnamed;

public class CustomerTypeSource {
    public <T> T getType() {
        throw new UnsupportedOperationException("gap");
    }
}
