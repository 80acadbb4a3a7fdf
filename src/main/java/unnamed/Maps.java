// gap: generated declaration, not yet written
package unnamed;

public class Maps {
    public static <T> T ofPairs(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
