// gap: generated declaration, not yet written
package unnamed;

public class StreamUtils {
    public static <T> T readBytes(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
