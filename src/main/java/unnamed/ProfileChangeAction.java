// gap: generated declaration, not yet written
package unnamed;

public class ProfileChangeAction implements unnamed.Task {
    public ProfileChangeAction(java.lang.Object a0, java.lang.Object a1, byte a2) {
        throw new UnsupportedOperationException("gap");
    }
    public java.lang.Object invoke() {
        throw new UnsupportedOperationException("gap");
    }
}
