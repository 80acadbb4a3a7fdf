// gap: generated declaration, not yet written
package unnamed;

public class IterableAdapter {
    public static <T> T asSequence(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
