// gap: generated declaration, not yet written
package unnamed;

public class ErrorHandler implements unnamed.FailureListener, unnamed.n10 {
    public ErrorHandler(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public ErrorHandler(java.lang.Object a0, byte a1) {
        throw new UnsupportedOperationException("gap");
    }
    public void onFailure(java.lang.Exception a0) {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T onError() {
        throw new UnsupportedOperationException("gap");
    }
}
