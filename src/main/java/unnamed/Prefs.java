// gap: generated declaration, not yet written
package unnamed;

public class Prefs {
    public static <T> T isEnabled(java.lang.Object a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
}
