/** Conditional package writes of the package screen (assign, release) and the paths they use. */
package unnamed;

public class PaketAssignService {
    /**
     * A conditional multi-path write: when every condition (a PackageEntry: path and the value it
     * must hold) still holds, writes the updates (RemoteDb.update) and then runs onDone; otherwise
     * writes nothing, shows conflictMessage and runs onDone so the list is loaded again.
     */
    public static void applyUpdates(android.app.Activity activity, java.util.List conditions, java.util.Map<java.lang.String, ?> updates, java.lang.String conflictMessage, unnamed.Task onDone) {
        throw new UnsupportedOperationException("gap");
    }
    /** The conditions under which a package's assignment may be released. */
    public static java.util.List<PackageEntry> conditions(com.ixnolia.yonetici.PaketYonetimActivity activity, String firm, String packageId, String adisyonNo) {
        throw new UnsupportedOperationException("gap");
    }
    /** The courier's history path for a package in the firm. */
    public static String historyPath(com.ixnolia.yonetici.PaketYonetimActivity activity, String firm, String courierPhone, String packageId) {
        throw new UnsupportedOperationException("gap");
    }
}
