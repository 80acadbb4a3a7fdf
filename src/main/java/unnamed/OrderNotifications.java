// gap: generated declaration, not yet written
package unnamed;

public class OrderNotifications {
    public static <T> T cancel(java.lang.Object a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
}
