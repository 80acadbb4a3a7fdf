// gap: generated declaration, not yet written
package unnamed;

public class ProfileSync {
    public static <T> T sync(java.lang.Object a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
}
