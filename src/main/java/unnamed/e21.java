// gap: generated declaration, not yet written
package unnamed;

public class e21 {
    public e21(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T a(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
