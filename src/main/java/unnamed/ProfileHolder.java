// gap: generated declaration, not yet written
package unnamed;

public class ProfileHolder {
    public <T> T set(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
