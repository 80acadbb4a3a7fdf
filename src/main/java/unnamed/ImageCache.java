// gap: generated declaration, not yet written
package unnamed;

public class ImageCache {
    public static <T> T decode(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
