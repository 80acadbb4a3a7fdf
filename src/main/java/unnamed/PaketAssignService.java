// gap: generated declaration, not yet written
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
    public static <T> T conditions(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T historyPath(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3) {
        throw new UnsupportedOperationException("gap");
    }
}
