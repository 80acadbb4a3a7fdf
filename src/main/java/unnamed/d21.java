// gap: generated declaration, not yet written
package unnamed;

public class d21 {
    public d21(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
