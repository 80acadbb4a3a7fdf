// gap: generated declaration, not yet written
package unnamed;

public class TimeSetter {
    public TimeSetter(java.lang.Object a0, java.lang.Object a1, byte a2) {
        throw new UnsupportedOperationException("gap");
    }
}
