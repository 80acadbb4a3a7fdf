// gap: generated declaration, not yet written
package unnamed;

public class UiUtils {
    public static <T> T newLinearLayout(java.lang.Object a0, int a1) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T textOf(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T withPrefix(int a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
}
