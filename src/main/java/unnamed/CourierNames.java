// gap: generated declaration, not yet written
package unnamed;

public class CourierNames {
    public static <T> T lookup(java.lang.Object a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
}
