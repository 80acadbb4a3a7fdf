package unnamed;

/**
 * Kotlin's string search (kotlin.text.StringsKt) in the default-argument form the built app calls:
 * the last int of indexOf is Kotlin's defaults mask (2: startIndex, 4: ignoreCase left at default).
 */
public final class StringsKt {
    public static int indexOf(CharSequence text, String needle, int startIndex, boolean ignoreCase, int defaultsMask) {
        if ((defaultsMask & 2) != 0) {
            startIndex = 0;
        }
        if ((defaultsMask & 4) != 0) {
            ignoreCase = false;
        }
        return kotlin.text.StringsKt.indexOf(text, needle, startIndex, ignoreCase);
    }

    public static boolean regionMatches(CharSequence text, int offset, CharSequence other, int otherOffset, int length, boolean ignoreCase) {
        return kotlin.text.StringsKt.regionMatches(text, offset, other, otherOffset, length, ignoreCase);
    }
}
