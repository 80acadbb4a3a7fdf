// gap: generated declaration, not yet written
package unnamed;

public class CollectionHelper {
    public static <T> T sizeOrDefault(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
