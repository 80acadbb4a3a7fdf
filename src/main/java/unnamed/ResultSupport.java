// gap: generated declaration, not yet written
package unnamed;

public class ResultSupport {
    public static <T> T exceptionOrNull(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
