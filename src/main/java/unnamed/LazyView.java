// gap: generated declaration, not yet written
package unnamed;

public class LazyView {
    public <T> T get() {
        throw new UnsupportedOperationException("gap");
    }
}
