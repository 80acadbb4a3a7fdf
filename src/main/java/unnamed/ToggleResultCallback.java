// gap: generated declaration, not yet written
package unnamed;

public class ToggleResultCallback implements unnamed.Callback3 {
    public ToggleResultCallback(java.lang.Object a0, boolean a1, byte a2) {
        throw new UnsupportedOperationException("gap");
    }
    public java.lang.Object a(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
