// gap: generated declaration, not yet written
package unnamed;

public class CourierShareCallback implements unnamed.Callback3 {
    public CourierShareCallback(java.lang.Object a0, byte a1) {
        throw new UnsupportedOperationException("gap");
    }
    public java.lang.Object a(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
