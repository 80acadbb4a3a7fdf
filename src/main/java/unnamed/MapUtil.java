// gap: generated declaration, not yet written
package unnamed;

public class MapUtil {
    public static <T> T mapOf(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
