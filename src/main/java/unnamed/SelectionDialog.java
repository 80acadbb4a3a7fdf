// gap: generated declaration, not yet written
package unnamed;

public class SelectionDialog {
    public java.lang.Object spinner;
    public java.lang.Object values;
    public <T> T select(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
