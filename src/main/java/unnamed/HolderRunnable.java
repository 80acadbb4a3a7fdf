// gap: generated declaration, not yet written
package unnamed;

public class HolderRunnable implements java.lang.Runnable {
    public HolderRunnable(java.lang.Object a0, byte a1) {
        throw new UnsupportedOperationException("gap");
    }
    public void run() {
        throw new UnsupportedOperationException("gap");
    }
}
