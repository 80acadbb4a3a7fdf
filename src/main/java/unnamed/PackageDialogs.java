/** Dialogs of the package screen: pick a courier for a package (show) and delete a pool package (showAssign). */
package unnamed;

import com.ixnolia.yonetici.PaketYonetimActivity;

public class PackageDialogs {
    /**
     * Lists the firm's couriers; the one picked becomes the screen's selection (CallbackDispatcher's
     * selection step) and onPicked assigns the package to it.
     */
    public static void show(PaketYonetimActivity activity, String firm, ActionTask5 onPicked) {
        final java.util.List<DataSnapshot> couriers = activity.couriers();
        if (couriers.isEmpty()) {
            android.widget.Toast.makeText(activity, "Kayıtlı kurye yok", android.widget.Toast.LENGTH_SHORT).show();
            return;
        }
        CharSequence[] names = new CharSequence[couriers.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = CourierNames.lookup(activity, couriers.get(i).getKey());
        }
        final CallbackDispatcher select = new CallbackDispatcher(activity, onPicked, (byte) 9);
        new android.app.AlertDialog.Builder(activity).setTitle("Kurye seç")
                .setItems(names, (dialog, which) -> select.apply(couriers.get(which), which))
                .setNegativeButton("Vazgeç", null).show();
    }

    /**
     * The confirmed delete of a pool package: it leaves the pool without a history entry, unless it
     * left the pool meanwhile (then the lists are read again); onDone (SimpleAction 19) ends it.
     */
    public static void showAssign(PaketYonetimActivity activity, String firm, String packageId, Object detail, AssignCallback onAssigned, SimpleAction onDone) {
        PaketAssignService.applyUpdates(activity,
                java.util.Collections.singletonList(new PackageEntry("firmalar/" + activity.poolFirmId + "/havuz/" + packageId, "var", null)),
                java.util.Collections.singletonMap("firmalar/" + activity.poolFirmId + "/havuz/" + packageId, null),
                "Paket artık havuzda değil; liste yenilendi.", onDone);
    }
}
