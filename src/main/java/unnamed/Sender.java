// gap: generated declaration, not yet written
package unnamed;

public class Sender {
    public static <T> T formatMoney(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T send(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3, java.lang.Object a4) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T toNumber(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
