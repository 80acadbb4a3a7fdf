// gap: generated declaration, not yet written
package unnamed;

public class Permissions {
    /** The platform's grant state of one permission for this app: 0 granted, -1 denied. */
    public static int check(android.content.Context context, java.lang.String permission) {
        return context.checkSelfPermission(permission);
    }
    /** Whether this device may use the feature (SetupGate.isScreenAllowed). */
    public static boolean enabled(java.lang.Object a0) {
        return SetupGate.isScreenAllowed((String) a0);
    }
    /** Whether this device may use the feature; phones only watch (SetupGate.isPhoneAllowed). */
    public static boolean has(java.lang.Object a0, java.lang.Object a1) {
        return SetupGate.isPhoneAllowed((android.content.Context) a0, (String) a1);
    }
    /** A phone only watches the panels and changes nothing (SetupGate.isSmallScreen). */
    public static boolean isReadOnly(java.lang.Object a0) {
        return SetupGate.isSmallScreen((android.content.Context) a0);
    }
}
