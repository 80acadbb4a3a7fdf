// gap: generated declaration, not yet written
package unnamed;

public class ResultFailure {
    public ResultFailure(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
