// gap: generated declaration, not yet written
package unnamed;

public class IteratorWrapper {
    public static <T> T iterator() {
        throw new UnsupportedOperationException("gap");
    }
}
