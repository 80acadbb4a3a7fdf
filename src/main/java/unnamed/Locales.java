package unnamed;

/**
 * Two things the files named Locales: the case-mapping locale (DEFAULT), and the machine store that
 * the machine-record import saves through (a MachineStore, whose save it inherits).
 */
public class Locales extends MachineStore {
    /** Kotlin's lowercase()/uppercase() use the root locale, so "I" never becomes a dotless "ı". */
    public static final java.util.Locale DEFAULT = java.util.Locale.ROOT;

    /**
     * Imports the machines from index on into data ("makineler", "kayitlar", "sayac"), saving
     * through the store, and reports to handler when done.
     */
    public static void importBatch(java.util.List machines, Locales store, org.json.JSONObject data, CompletionHandler handler, int index) {
        throw new UnsupportedOperationException("gap");
    }
}
