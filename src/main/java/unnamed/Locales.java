// gap: generated declaration, not yet written
package unnamed;

public class Locales {
    /** Kotlin's lowercase()/uppercase() use the root locale, so "I" never becomes a dotless "ı". */
    public static final java.util.Locale DEFAULT = java.util.Locale.ROOT;
    public static <T> T importBatch(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3, int a4) {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T save(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
