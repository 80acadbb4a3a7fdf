package unnamed;

import java.util.List;

/** Kotlin's String helpers (kotlin.text.StringsKt) under the names the files gave them. */
public final class StringUtils {
    /** The text cut into pieces of size characters (the last one may be shorter). */
    public static List<String> chunked(int size, String text) {
        return kotlin.text.StringsKt.chunked(text, size);
    }
    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return kotlin.text.StringsKt.contains(text, other, ignoreCase);
    }
    public static boolean isBlank(CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }
    public static String removePrefix(String text, String prefix) {
        return kotlin.text.StringsKt.removePrefix(text, prefix);
    }
    public static String removeSuffix(String text, String suffix) {
        return kotlin.text.StringsKt.removeSuffix(text, suffix);
    }
    /** Every occurrence of oldValue replaced by newValue. */
    public static String replace(String text, String oldValue, String newValue) {
        return kotlin.text.StringsKt.replace(text, oldValue, newValue, false);
    }
    /** The first count characters of the text (all of it when shorter). */
    public static String shorten(int count, String text) {
        return take(count, text);
    }
    public static List<String> split(String text, String[] delimiters) {
        return kotlin.text.StringsKt.split(text, delimiters, false, 0);
    }
    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return kotlin.text.StringsKt.startsWith(text, prefix, ignoreCase);
    }
    /** The first count characters of the text (all of it when shorter). */
    public static String take(int count, String text) {
        return kotlin.text.StringsKt.take(text, count);
    }
    public static CharSequence trim(CharSequence text) {
        return kotlin.text.StringsKt.trim(text);
    }
    /** The text without trailing occurrences of the character. */
    public static String trimEnd(String text, char character) {
        return kotlin.text.StringsKt.trimEnd(text, new char[] {character});
    }
    /** The first count characters of the text (all of it when shorter). */
    public static String truncate(int count, String text) {
        return take(count, text);
    }
}
