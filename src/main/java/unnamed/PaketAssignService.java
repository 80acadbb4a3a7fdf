/** Conditional package writes of the package screen (assign, release) and the paths they use. */
package unnamed;

public class PaketAssignService {
    /**
     * A conditional multi-path write: when every condition (a PackageEntry: path and the value it
     * must hold; "var" means the node exists, "yok" that it does not) still holds, writes the
     * updates (RemoteDb.update) and then runs onDone; otherwise writes nothing, shows
     * conflictMessage and loads the list again (DispatchCallback 23). The conditions are read just
     * before the write; the tree offers no transaction.
     */
    public static void applyUpdates(android.app.Activity activity, java.util.List conditions, java.util.Map<java.lang.String, ?> updates, java.lang.String conflictMessage, unnamed.Task onDone) {
        check(conditions, 0, updates, new DispatchCallback(onDone, conflictMessage, activity, (byte) 23));
    }

    private static void check(final java.util.List conditions, final int index, final java.util.Map<String, ?> updates, final DispatchCallback report) {
        if (index == conditions.size()) {
            RemoteDb.INSTANCE.update(updates)
                    .onSuccess(result -> report.invoke(new ActionResult(true)))
                    .onFailure(error -> report.invoke(new ActionResult(false)));
            return;
        }
        final PackageEntry condition = (PackageEntry) conditions.get(index);
        new Api(EmptyList.INSTANCE, null).child(condition.key).readOnce(new ValueListener() {
            @Override
            public void onData(DataSnapshot snapshot) {
                Object value = snapshot.getValue(Object.class);
                boolean holds = "var".equals(condition.value) ? value != null
                        : "yok".equals(condition.value) ? value == null : java.util.Objects.equals(condition.value, value);
                if (holds) {
                    check(conditions, index + 1, updates, report);
                } else {
                    report.invoke(new ActionResult(false));
                }
            }

            @Override
            public void onError(DataError error) {
                report.invoke(new ActionResult(false));
            }
        });
    }

    /** A package's assignment may be released only while it is still a live delivery. */
    public static java.util.List<PackageEntry> conditions(com.ixnolia.yonetici.PaketYonetimActivity activity, String firm, String packageId, String adisyonNo) {
        return java.util.Collections.singletonList(new PackageEntry("firmalar/" + firm + "/canliTeslimatlar/" + packageId, "var", null));
    }

    /** Where a release marks the pool package as taken back from its courier (the pool card shows it). */
    public static String historyPath(com.ixnolia.yonetici.PaketYonetimActivity activity, String firm, String courierPhone, String packageId) {
        return "firmalar/" + activity.poolFirmId + "/havuz/" + packageId + "/geriAlindi";
    }
}
