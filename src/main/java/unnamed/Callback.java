// gap: generated declaration, not yet written
package unnamed;

public interface Callback extends unnamed.Callback3 {
    public static final java.lang.Object phone = null;
    public default java.lang.Object invoke(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public default <T> T fillOrder(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public default <T> T refresh() {
        throw new UnsupportedOperationException("gap");
    }
    public default <T> T reset() {
        throw new UnsupportedOperationException("gap");
    }
    public default <T> T update(java.lang.Object a0, boolean a1) {
        throw new UnsupportedOperationException("gap");
    }
}
