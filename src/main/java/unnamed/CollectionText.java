// gap: generated declaration, not yet written
package unnamed;

public class CollectionText {
    public static <T> T join(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, int a3) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T joinToString(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, int a3) {
        throw new UnsupportedOperationException("gap");
    }
}
