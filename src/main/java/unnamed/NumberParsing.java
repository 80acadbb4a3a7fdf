/** Second name for NumberParser's lenient decimal parsing. */
package unnamed;

public class NumberParsing {
    public static Double parseNumber(String text) {
        return NumberParser.toDoubleOrNull(text);
    }
    public static Double toDoubleOrNull(String text) {
        return NumberParser.toDoubleOrNull(text);
    }
}
