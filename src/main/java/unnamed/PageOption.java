// gap: generated declaration, not yet written
package unnamed;

public class PageOption {
    public PageOption(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2) {
        throw new UnsupportedOperationException("gap");
    }
}
