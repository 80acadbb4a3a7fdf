// gap: generated declaration, not yet written
package unnamed;

public class ErrorText {
    public static <T> T describe(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T message(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
