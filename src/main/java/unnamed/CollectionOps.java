// gap: generated declaration, not yet written
package unnamed;

public class CollectionOps {
    public static <T> T distinct(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T plus(java.lang.Object a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T toMutableList(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
