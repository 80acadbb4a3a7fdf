// gap: generated declaration, not yet written
package unnamed;

public class Preconditions {
    public static <T> T reportNull(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
