// gap: generated declaration, not yet written
package unnamed;

public class CharSequences {
    public static boolean isBlank(java.lang.Object a0) {
        return kotlin.text.StringsKt.isBlank((CharSequence) a0);
    }
    public static CharSequence trim(java.lang.Object a0) {
        return kotlin.text.StringsKt.trim((CharSequence) a0);
    }
}
