// gap: generated declaration, not yet written
package unnamed;

public interface ProgressHandler {
    public default java.lang.Object invoke() {
        throw new UnsupportedOperationException("gap");
    }
}
