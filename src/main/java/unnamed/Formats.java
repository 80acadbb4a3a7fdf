// gap: generated declaration, not yet written
package unnamed;

public class Formats {
    /** Numbers shown to the user are formatted the Turkish way (comma decimals). */
    public static final java.util.Locale LOCALE = new java.util.Locale("tr", "TR");
    public static java.lang.Object showSummary;
    public static <T> T fillSummary(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T refreshFormats(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
