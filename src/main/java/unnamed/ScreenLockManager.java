// gap: generated declaration, not yet written
package unnamed;

public class ScreenLockManager {
    public static java.lang.Object dialogShown;
    public static <T> T apply(java.lang.Object a0, boolean a1) {
        throw new UnsupportedOperationException("gap");
    }
}
