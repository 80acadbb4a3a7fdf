// gap: generated declaration, not yet written
package unnamed;

public class MutableCollectionUtils {
    public static <T> T addAll(java.lang.Object a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
}
