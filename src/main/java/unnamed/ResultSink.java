// gap: generated declaration, not yet written
package unnamed;

public class ResultSink {
    public static <T> T accept(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T deliver(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
