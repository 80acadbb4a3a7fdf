// gap: generated declaration, not yet written
package unnamed;

public class TextFiles {
    public static <T> T write(java.lang.Object a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
}
