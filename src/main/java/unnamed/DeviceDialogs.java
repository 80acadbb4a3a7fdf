// gap: generated declaration, not yet written
package unnamed;

public class DeviceDialogs {
    public static java.lang.Object approvalDialog;
    public static <T> T deviceId(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T showScreenPicker(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2) {
        throw new UnsupportedOperationException("gap");
    }
}
