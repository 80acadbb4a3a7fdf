// gap: generated declaration, not yet written
package unnamed;

public class FailureReporter implements unnamed.FailureListener {
    public FailureReporter(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, byte a3) {
        throw new UnsupportedOperationException("gap");
    }
    public void onFailure(java.lang.Exception a0) {
        throw new UnsupportedOperationException("gap");
    }
}
