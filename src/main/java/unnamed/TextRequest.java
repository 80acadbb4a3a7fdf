// gap: generated declaration, not yet written
package unnamed;

public class TextRequest implements java.util.concurrent.Callable<java.lang.Object> {
    public java.lang.Object call() {
        throw new UnsupportedOperationException("gap");
    }
    public TextRequest(java.lang.Object a0, java.lang.Object a1, byte a2) {
        throw new UnsupportedOperationException("gap");
    }
}
