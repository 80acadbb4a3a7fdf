// gap: generated declaration, not yet written
package unnamed;

public interface BiFunction {
    public default java.lang.Object apply(java.lang.Object a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
}
