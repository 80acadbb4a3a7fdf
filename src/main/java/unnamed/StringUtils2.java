package unnamed;

/** Kotlin's CharSequence helpers (StringsKt) under the names the files gave them. */
public final class StringUtils2 {
    /** Position of needle in text from start, or -1. */
    public static int indexOf(java.lang.Object text, java.lang.Object needle, int start, boolean ignoreCase) {
        return kotlin.text.StringsKt.indexOf((CharSequence) text, (String) needle, start, ignoreCase);
    }
    public static boolean isBlank(java.lang.Object text) {
        return kotlin.text.StringsKt.isBlank((CharSequence) text);
    }
    /** Replaces every match of the pattern, the way Kotlin's Regex.replace does. */
    public static String replaceRegex(java.lang.Object pattern, java.lang.Object text, java.lang.Object replacement) {
        return new kotlin.text.Regex((String) pattern).replace((CharSequence) text, (String) replacement);
    }
    public static CharSequence trim(java.lang.Object text) {
        return kotlin.text.StringsKt.trim((CharSequence) text);
    }
}
