// gap: generated declaration, not yet written
package unnamed;

public class UiActionRunner implements java.lang.Runnable {
    public UiActionRunner(java.lang.Object a0, java.lang.Object a1, byte a2) {
        throw new UnsupportedOperationException("gap");
    }
    public void run() {
        throw new UnsupportedOperationException("gap");
    }
}
