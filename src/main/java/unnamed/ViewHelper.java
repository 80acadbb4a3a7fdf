// gap: generated declaration, not yet written
package unnamed;

public class ViewHelper {
    public static <T> T attachTo(java.lang.Object a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T bind(java.lang.Object a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T prepare(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
