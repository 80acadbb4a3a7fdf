// gap: generated declaration, not yet written
package unnamed;

public class TextHelpers {
    public static <T> T trim(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
