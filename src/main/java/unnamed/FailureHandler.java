// gap: generated declaration, not yet written
package unnamed;

public class FailureHandler implements unnamed.FailureListener {
    public FailureHandler(java.lang.Object a0, java.lang.Object a1, byte a2) {
        throw new UnsupportedOperationException("gap");
    }
    public void onFailure(java.lang.Exception a0) {
        throw new UnsupportedOperationException("gap");
    }
}
