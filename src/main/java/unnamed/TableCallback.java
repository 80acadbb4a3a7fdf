// gap: generated declaration, not yet written
package unnamed;

public class TableCallback implements unnamed.Callback3 {
    public TableCallback(java.lang.Object a0, byte a1) {
        throw new UnsupportedOperationException("gap");
    }
    public java.lang.Object a(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
