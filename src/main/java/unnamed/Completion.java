// gap: generated declaration, not yet written
package unnamed;

public class Completion {
    public <T> T complete() {
        throw new UnsupportedOperationException("gap");
    }
}
