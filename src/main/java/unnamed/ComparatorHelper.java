// gap: generated declaration, not yet written
package unnamed;

public class ComparatorHelper {
    public static <T> T compareBy(java.lang.Object a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
}
