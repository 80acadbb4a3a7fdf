// gap: generated declaration, not yet written
package unnamed;

public class DeviceMenuAction {
    public DeviceMenuAction(java.lang.Object a0, long a1, java.lang.Object a2, java.lang.Object a3, java.lang.Object a4, java.lang.Object a5) {
        throw new UnsupportedOperationException("gap");
    }
}
