// gap: generated declaration, not yet written
package unnamed;

public class ContextProvider {
    public static <T> T extract(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
