// gap: generated declaration, not yet written
package unnamed;

public class PackageSync {
    public static <T> T persist(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
