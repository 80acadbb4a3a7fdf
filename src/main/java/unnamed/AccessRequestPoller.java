// gap: generated declaration, not yet written
package unnamed;

public class AccessRequestPoller implements java.lang.Runnable {
    public AccessRequestPoller(int a0, long a1, java.lang.Object a2, java.lang.Object a3, java.lang.Object a4, java.lang.Object a5) {
        throw new UnsupportedOperationException("gap");
    }
    public void run() {
        throw new UnsupportedOperationException("gap");
    }
}
