// gap: generated declaration, not yet written
package unnamed;

public class StringUtils {
    public static <T> T chunked(int a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return kotlin.text.StringsKt.contains(text, other, ignoreCase);
    }
    public static boolean isBlank(CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }
    public static <T> T removePrefix(java.lang.Object a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T removeSuffix(java.lang.Object a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T replace(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T shorten(int a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T split(java.lang.Object a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T startsWith(java.lang.Object a0, java.lang.Object a1, boolean a2) {
        throw new UnsupportedOperationException("gap");
    }
    /** The first a0 characters of the text (all of it when shorter). */
    public static String take(int a0, java.lang.Object a1) {
        return kotlin.text.StringsKt.take((String) a1, a0);
    }
    public static CharSequence trim(CharSequence text) {
        return kotlin.text.StringsKt.trim(text);
    }
    public static <T> T trimEnd(java.lang.Object a0, char a1) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T truncate(int a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
}
