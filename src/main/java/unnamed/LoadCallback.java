// gap: generated declaration, not yet written
package unnamed;

public class LoadCallback implements unnamed.Callback3 {
    public LoadCallback(java.lang.Object a0, java.lang.Object a1, byte a2) {
        throw new UnsupportedOperationException("gap");
    }
    public java.lang.Object a(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
