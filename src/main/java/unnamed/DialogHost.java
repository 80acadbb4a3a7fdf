// gap: generated declaration, not yet written
package unnamed;

public class DialogHost implements unnamed.Action, unnamed.Callback3 {
    public DialogHost(java.lang.Object a0, byte a1) {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T close() {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T dismiss() {
        throw new UnsupportedOperationException("gap");
    }
    public java.lang.Object a(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
