// gap: generated declaration, not yet written
package unnamed;

public class ArrayUtils {
    public static <T> T filterNotNull(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
