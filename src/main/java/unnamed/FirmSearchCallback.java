// gap: generated declaration, not yet written
package unnamed;

public class FirmSearchCallback {
    public FirmSearchCallback(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3, java.lang.Object a4, boolean a5, java.lang.Object a6) {
        throw new UnsupportedOperationException("gap");
    }
}
