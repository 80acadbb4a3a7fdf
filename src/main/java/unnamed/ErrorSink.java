// gap: generated declaration, not yet written
package unnamed;

public class ErrorSink {
    public <T> T report(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
