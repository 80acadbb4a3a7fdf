// gap: generated declaration, not yet written
package unnamed;

public class CancelClickListener implements unnamed.Task {
    public CancelClickListener(java.lang.Object a0, java.lang.Object a1, long a2, java.lang.Object a3, byte a4) {
        throw new UnsupportedOperationException("gap");
    }
    public java.lang.Object invoke() {
        throw new UnsupportedOperationException("gap");
    }
}
