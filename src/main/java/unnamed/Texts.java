// gap: generated declaration, not yet written
package unnamed;

public class Texts {
    public static <T> T withPrefix(long a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
}
