// gap: generated declaration, not yet written
package unnamed;

public class PatronUiTask implements java.lang.Runnable {
    public PatronUiTask(byte a0, java.lang.Object a1, java.lang.Object a2) {
        throw new UnsupportedOperationException("gap");
    }
    public void run() {
        throw new UnsupportedOperationException("gap");
    }
}
