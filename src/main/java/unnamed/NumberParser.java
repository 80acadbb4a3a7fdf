/** Lenient decimal parsing: text to Double, or null when the text is not a number. */
package unnamed;

import kotlin.text.StringsKt;

public class NumberParser {
    public static Double parse(String text) {
        return toDoubleOrNull(text);
    }
    public static Double parseDouble(String text) {
        return toDoubleOrNull(text);
    }
    public static Double parseOrNull(String text) {
        return toDoubleOrNull(text);
    }
    public static Double toDoubleOrNull(String text) {
        return StringsKt.toDoubleOrNull(text);
    }
}
