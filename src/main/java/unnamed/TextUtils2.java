/*
 * Whitespace helpers over CharSequence: trim narrows a start and end window from both sides,
 * isBlank builds on trim, and contains compares the texts' string forms, lower-casing both first
 * when asked.
 */
package unnamed;

public final class TextUtils2 {
    /** The text without leading and trailing white space. */
    public static CharSequence trim(CharSequence text) {
        int start = 0;
        int end = text.length();
        while (start < end && Character.isWhitespace(text.charAt(start))) {
            start++;
        }
        // The end > start bound stops this scan where the first one stopped, so "   " gives start
        // 3, end 3 and an empty result instead of crossed indexes.
        while (end > start && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(start, end);
    }

    public static boolean isBlank(CharSequence text) {
        return trim(text).length() == 0;
    }

    public static boolean contains(CharSequence text, CharSequence part, boolean ignoreCase) {
        String haystack = text.toString();
        String needle = part.toString();
        if (ignoreCase) {
            haystack = haystack.toLowerCase();
            needle = needle.toLowerCase();
        }
        return haystack.contains(needle);
    }
}
