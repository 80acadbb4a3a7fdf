/*
 * Static wrappers that cast each Object argument to String and forward it: the number parsers go
 * to Kotlin's StringsKt, and replace and startsWith go to StringExtKt.
 */
package unnamed;

/** Kotlin's String conversions (StringsKt), the base that StringExtKt extends. */
public class StringBase {
    /**
     * Makes the same call as toIntOrNull below: null when the text is not a valid Int, such as
     * "12a", or is beyond Int's range.
     */
    public static Integer parseIntOrNull(java.lang.Object text) {
        return kotlin.text.StringsKt.toIntOrNull((String) text);
    }
    /** Replaces every occurrence of oldValue by newValue. */
    public static String replace(java.lang.Object text, java.lang.Object oldValue, java.lang.Object newValue) {
        return StringExtKt.replaceOccurrences((String) text, (String) oldValue, (String) newValue);
    }
    public static boolean startsWith(java.lang.Object text, java.lang.Object prefix, boolean ignoreCase) {
        return StringExtKt.startsWithOptional((String) text, (String) prefix, ignoreCase);
    }
    public static Integer toIntOrNull(java.lang.Object text) {
        return kotlin.text.StringsKt.toIntOrNull((String) text);
    }
    /**
     * Null for text beyond Long's range, e.g. "9223372036854775808", one past its maximum.
     */
    public static Long toLongOrNull(java.lang.Object text) {
        return kotlin.text.StringsKt.toLongOrNull((String) text);
    }
}
