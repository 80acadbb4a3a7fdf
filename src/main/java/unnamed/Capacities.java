// gap: generated declaration, not yet written
package unnamed;

public class Capacities {
    public static <T> T forSize(int a0) {
        throw new UnsupportedOperationException("gap");
    }
}
