/** Permission checks: the platform's grant state, and this device's feature rights (SetupGate). */
package unnamed;

public class Permissions {
    /** The platform's grant state of one permission for this app: 0 granted, -1 denied. */
    public static int check(android.content.Context context, java.lang.String permission) {
        return context.checkSelfPermission(permission);
    }
    /** Whether this device may use the feature (SetupGate.isScreenAllowed). */
    public static boolean enabled(String feature) {
        return SetupGate.isScreenAllowed(feature);
    }
    /** Whether this device may use the feature; phones only watch (SetupGate.isPhoneAllowed). */
    public static boolean has(android.content.Context context, String feature) {
        return SetupGate.isPhoneAllowed(context, feature);
    }
    /** A phone only watches the panels and changes nothing (SetupGate.isSmallScreen). */
    public static boolean isReadOnly(android.content.Context context) {
        return SetupGate.isSmallScreen(context);
    }
}
