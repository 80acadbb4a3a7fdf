// gap: generated declaration, not yet written
package unnamed;

public class StringTransform {
    public StringTransform(byte a0) {
        throw new UnsupportedOperationException("gap");
    }
}
