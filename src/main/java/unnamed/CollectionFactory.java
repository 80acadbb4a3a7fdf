// gap: generated declaration, not yet written
package unnamed;

public class CollectionFactory {
    public static <T> T capacityOf(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T initialCapacity(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T sizeHint(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T sizeOf(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T sizeOrDefault(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
