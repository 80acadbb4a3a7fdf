// gap: generated declaration, not yet written
package unnamed;

public class SelectionCallback {
    public <T> T onSelected(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
