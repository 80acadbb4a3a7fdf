package unnamed;

import java.util.Arrays;
import java.util.Locale;

/** Inlined string-template steps, and the one String.format-into-a-builder step the files share. */
public final class TextFormat {
    /** Appends String.format(locale, format, first count args) to the builder (Kotlin's inlined String.format). */
    public static void appendFormatted(Object[] args, int count, Locale locale, String format, StringBuilder builder) {
        builder.append(String.format(locale, format, Arrays.copyOf(args, count)));
    }
    public static String concat(String first, Object second, String third) {
        return first + second + third;
    }
    /** The number between a prefix and a suffix. */
    public static String wrap(int number, String prefix, String suffix) {
        return StringConcat.joinNumber(number, prefix, suffix);
    }
}
