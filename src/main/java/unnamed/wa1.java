package unnamed;

/** The built app's name for Kotlin's string functions (StringsKt): o is contains, O trim, N take. */
public final class wa1 {
    public static boolean o(CharSequence text, CharSequence part, boolean ignoreCase) {
        return kotlin.text.StringsKt.contains(text, part, ignoreCase);
    }

    public static CharSequence O(CharSequence text) {
        return kotlin.text.StringsKt.trim(text);
    }

    /** The first count characters of text, or all of it when shorter. */
    public static String N(int count, String text) {
        return kotlin.text.StringsKt.take(text, count);
    }
}
