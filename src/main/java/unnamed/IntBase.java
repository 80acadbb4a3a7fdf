// gap: generated declaration, not yet written
package unnamed;

public class IntBase {
    public static <T> T toIntOrNull(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
