// gap: generated declaration, not yet written
package unnamed;

public class IntStepRange {
    public IntStepRange(int a0, int a1, int a2) {
        throw new UnsupportedOperationException("gap");
    }
}
