// gap: generated declaration, not yet written
package unnamed;

public interface InputCallback {
    public default java.lang.Object invoke(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
