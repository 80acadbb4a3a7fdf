// gap: generated declaration, not yet written
package unnamed;

public class StringChecks {
    public static boolean endsWith(java.lang.Object a0, java.lang.Object a1, boolean a2) {
        return kotlin.text.StringsKt.endsWith((String) a0, (String) a1, a2);
    }
    public static boolean isBlank(java.lang.Object a0) {
        return kotlin.text.StringsKt.isBlank((CharSequence) a0);
    }
    public static <T> T trimmed(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
