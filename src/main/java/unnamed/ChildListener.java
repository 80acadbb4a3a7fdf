// gap: generated declaration, not yet written
package unnamed;

public class ChildListener {
    public <T> T onChildAdded(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T onChildChanged(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T onChildRemoved(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
