// gap: generated declaration, not yet written
package unnamed;

public class IntroPrefs {
    public static <T> T markShown(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
