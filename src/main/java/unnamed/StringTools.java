// gap: generated declaration, not yet written
package unnamed;

public class StringTools {
    public static <T> T indexOf(java.lang.Object a0, java.lang.Object a1, int a2) {
        throw new UnsupportedOperationException("gap");
    }
    /** Kotlin's isBlank: empty or only whitespace. */
    public static boolean isBlank(java.lang.CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }
    public static <T> T trim(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
