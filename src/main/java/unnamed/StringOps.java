package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Kotlin's string extensions as the recovered files call them. */
public final class StringOps {
    /** The text before the first mark, or all of it when the mark is absent (substringBefore). */
    public static String cutAt(char mark, String text) {
        int index = text.indexOf(mark);
        return index == -1 ? text : text.substring(0, index);
    }

    /** The first index of the char from start; the last int is Kotlin's default-argument mask. */
    public static int indexOf(CharSequence text, char c, int start, int defaults) {
        return text.toString().indexOf(c, start);
    }

    /**
     * Splits on any of the delimiters. The int is what the recovered call passed after the
     * delimiters: Kotlin's default mask 6 (no limit), or the limit 2 where the caller gave one.
     */
    public static List split(CharSequence text, char[] delimiters, int limitOrDefaults) {
        int limit = limitOrDefaults == 6 ? 0 : limitOrDefaults;
        String value = text.toString();
        ArrayList parts = new ArrayList();
        int start = 0;
        for (int i = 0; i < value.length(); i++) {
            if (limit > 0 && parts.size() == limit - 1) {
                break;
            }
            if (new String(delimiters).indexOf(value.charAt(i)) >= 0) {
                parts.add(value.substring(start, i));
                start = i + 1;
            }
        }
        parts.add(value.substring(start));
        return parts;
    }

    public static String take(int count, String text) {
        return text.length() <= count ? text : text.substring(0, count);
    }

    /** The text without leading and trailing whitespace (Kotlin's trim, which uses isWhitespace). */
    public static String trim(CharSequence text) {
        int start = 0;
        int end = text.length();
        while (start < end && Character.isWhitespace(text.charAt(start))) {
            start++;
        }
        while (end > start && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(start, end).toString();
    }
}
