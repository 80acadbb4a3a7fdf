// gap: generated declaration, not yet written
package unnamed;

public class JsonBuilder {
    public static <T> T addWeighted(int a0, int a1, float a2, java.lang.Object a3, java.lang.Object a4) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T concat(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T single(java.lang.Object a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
}
