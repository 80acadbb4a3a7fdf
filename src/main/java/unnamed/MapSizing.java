// gap: generated declaration, not yet written
package unnamed;

public class MapSizing {
    public static <T> T capacity(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
