// gap: generated declaration, not yet written
package unnamed;

public class TextBuilder {
    public static <T> T appendValue(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3) {
        throw new UnsupportedOperationException("gap");
    }
}
