// gap: generated declaration, not yet written
package unnamed;

public class CapacityUtils {
    public static <T> T mapCapacity(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
