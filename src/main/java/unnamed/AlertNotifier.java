// gap: generated declaration, not yet written
package unnamed;

public class AlertNotifier {
    public static <T> T openSettings(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T showNotification(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3) {
        throw new UnsupportedOperationException("gap");
    }
}
