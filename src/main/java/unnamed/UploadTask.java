// gap: generated declaration, not yet written
package unnamed;

public class UploadTask implements java.lang.Runnable {
    public UploadTask(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, byte a3) {
        throw new UnsupportedOperationException("gap");
    }
    public void run() {
        throw new UnsupportedOperationException("gap");
    }
}
