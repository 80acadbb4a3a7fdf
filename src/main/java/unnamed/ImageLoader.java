// gap: generated declaration, not yet written
package unnamed;

public class ImageLoader {
    public static android.os.Handler mainHandler;
    public static <T> T load(java.lang.Object a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T runAsync(java.lang.Object a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
}
