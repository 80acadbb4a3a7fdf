/** Regex replace as Kotlin's Regex(pattern).replace(input, replacement) ("$1" names a group). */
package unnamed;

import java.util.regex.Pattern;

public class RegexUtil {
    public static String replace(String pattern, String input, String replacement) {
        return Pattern.compile(pattern).matcher(input).replaceAll(replacement);
    }
}
