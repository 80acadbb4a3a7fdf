// gap: generated declaration, not yet written
package unnamed;

public class AlertResponder {
    public static <T> T respond(java.lang.Object a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
}
