package unnamed;

/** String-building and parsing helpers of ActionTask4. */
public final class TextHelper {
    /** Appends a piece, a value and a suffix to the builder and returns its text. */
    public static String appendTo(StringBuilder text, Object value, String middle, Object last) {
        return text.append(value).append(middle).append(last).toString();
    }

    /** The number typed in the field (a comma counts as the decimal point), or null when it is none. */
    public static Double parseDouble(android.widget.TextView field) {
        try {
            return Double.valueOf(field.getText().toString().trim().replace(',', '.'));
        } catch (NumberFormatException notANumber) {
            return null;
        }
    }

    public static StringBuilder startBuilder(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }
}
