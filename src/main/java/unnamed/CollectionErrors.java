// gap: generated declaration, not yet written
package unnamed;

public class CollectionErrors {
    public static <T> T throwCountOverflow() {
        throw new UnsupportedOperationException("gap");
    }
}
