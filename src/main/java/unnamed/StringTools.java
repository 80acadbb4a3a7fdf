package unnamed;

/** Kotlin's String helpers (StringsKt) under the names the dispatch file gave them. */
public final class StringTools {
    /** Position of needle in text, searched from the start (Kotlin defaults mask 6: startIndex and ignoreCase left at default). */
    public static int indexOf(String text, String needle, int defaultsMask) {
        return StringsKt.indexOf(text, needle, 0, false, defaultsMask);
    }
    /** Kotlin's isBlank: empty or only whitespace. */
    public static boolean isBlank(java.lang.CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }
    public static CharSequence trim(CharSequence text) {
        return kotlin.text.StringsKt.trim(text);
    }
}
