// gap: generated declaration, not yet written
package unnamed;

public class FailureResult {
    public FailureResult(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
