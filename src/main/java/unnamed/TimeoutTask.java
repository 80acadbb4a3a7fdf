// gap: generated declaration, not yet written
package unnamed;

public class TimeoutTask implements java.lang.Runnable {
    public TimeoutTask(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3, java.lang.Object a4) {
        throw new UnsupportedOperationException("gap");
    }
    public void run() {
        throw new UnsupportedOperationException("gap");
    }
}
