// gap: generated declaration, not yet written
package unnamed;

public class Range extends unnamed.Progression {
    public Range(int a0, int a1, int a2) {
        throw new UnsupportedOperationException("gap");
    }
}
