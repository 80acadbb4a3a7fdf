// gap: generated declaration, not yet written
package unnamed;

public class CourierProfileViews {
    public static <T> T label(java.lang.Object a0, java.lang.Object a1, int a2, float a3) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T newCard(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T render(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3) {
        throw new UnsupportedOperationException("gap");
    }
}
