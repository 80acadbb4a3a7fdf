// gap: generated declaration, not yet written
package unnamed;

public class PageAction implements unnamed.Task {
    public PageAction(java.lang.Object a0, byte a1) {
        throw new UnsupportedOperationException("gap");
    }
    public java.lang.Object invoke() {
        throw new UnsupportedOperationException("gap");
    }
}
