// gap: generated declaration, not yet written
package unnamed;

public class CompletionCallback {
    public CompletionCallback(byte a0) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T fail(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
