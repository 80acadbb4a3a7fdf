// gap: generated declaration, not yet written
package unnamed;

public class RegexUtil {
    public static <T> T replace(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2) {
        throw new UnsupportedOperationException("gap");
    }
}
