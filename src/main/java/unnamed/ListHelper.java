// gap: generated declaration, not yet written
package unnamed;

public class ListHelper {
    public static <T> T of(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
