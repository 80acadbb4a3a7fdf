// gap: generated declaration, not yet written
package unnamed;

public class CourierDetailListener implements unnamed.FailureListener {
    public CourierDetailListener(java.lang.Object a0, byte a1) {
        throw new UnsupportedOperationException("gap");
    }
    public void onFailure(java.lang.Exception a0) {
        throw new UnsupportedOperationException("gap");
    }
}
