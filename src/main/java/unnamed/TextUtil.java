// gap: generated declaration, not yet written
package unnamed;

public class TextUtil {
    public static <T> T isBlankText(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T trimText(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
