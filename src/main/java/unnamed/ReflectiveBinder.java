// gap: generated declaration, not yet written
package unnamed;

public class ReflectiveBinder {
    public ReflectiveBinder() {
        throw new UnsupportedOperationException("gap");
    }
    public ReflectiveBinder(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
