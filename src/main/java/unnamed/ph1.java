// gap: generated declaration, not yet written
package unnamed;

public class ph1 {
    public ph1() {
        throw new UnsupportedOperationException("gap");
    }
    public ph1(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
