// gap: generated declaration, not yet written
package unnamed;

public class ObjectUtil {
    public static <T> T isEqual(java.lang.Object a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
}
