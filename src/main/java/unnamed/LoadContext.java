// gap: generated declaration, not yet written
package unnamed;

public class LoadContext implements java.lang.Runnable {
    public LoadContext(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3, java.lang.Object a4, java.lang.Object a5, java.lang.Object a6, java.lang.Object a7, java.lang.Object a8) {
        throw new UnsupportedOperationException("gap");
    }
    public void run() {
        throw new UnsupportedOperationException("gap");
    }
}
