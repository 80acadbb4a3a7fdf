// gap: generated declaration, not yet written
package unnamed;

public class PermissionOption {
    public static java.lang.Object key;
    public static boolean restricted;
    public PermissionOption(java.lang.Object a0, java.lang.Object a1, boolean a2) {
        throw new UnsupportedOperationException("gap");
    }
}
