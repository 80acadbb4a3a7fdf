// gap: generated declaration, not yet written
package unnamed;

public class ActivityErrorHandler implements unnamed.FailureListener {
    public ActivityErrorHandler(java.lang.Object a0, byte a1) {
        throw new UnsupportedOperationException("gap");
    }
    public void onFailure(java.lang.Exception a0) {
        throw new UnsupportedOperationException("gap");
    }
}
