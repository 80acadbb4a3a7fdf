/** The package screen's delivery dialog: show a delivery, refresh the open dialog, and the platform status updates. */
package unnamed;

import com.ixnolia.yonetici.PaketYonetimActivity;
import java.util.Map;

public class SessionDialogHelper {
    /** The platform's state for a delivery: the pool package records that it was reported ready. */
    public static Map platformUpdates(PaketYonetimActivity activity, String firm, String platformId, String deliveryId) {
        return java.util.Collections.singletonMap("firmalar/" + activity.poolFirmId + "/havuz/" + deliveryId + "/platformDurum", "hazir");
    }
    /**
     * Draws the open package details again after a package changed (CartLoader 17); show closes
     * them with a notice once the package has left the pool.
     */
    public static void refresh(PaketYonetimActivity activity) {
        android.app.AlertDialog open = activity.detailsDialog;
        if (open != null && open.isShowing()) {
            open.dismiss();
            activity.detailsAgain.run();
        }
    }
    /**
     * A pool package's details; "Hazır" marks it ready (PackageActionTask's default case). editable
     * tells whether the platform's rejection check was read.
     */
    public static void show(PaketYonetimActivity activity, SessionInfo session, boolean editable) {
        DataSnapshot item = activity.poolEntry(session.id);
        if (item == null || !item.exists()) {
            android.widget.Toast.makeText(activity, "Paket artık havuzda değil", android.widget.Toast.LENGTH_SHORT).show();
            return;
        }
        StringBuilder text = new StringBuilder();
        text.append(PaketYonetimActivity.str(item, "musteriAdi")).append('\n')
                .append(PaketYonetimActivity.str(item, "telefon")).append('\n')
                .append(PaketYonetimActivity.str(item, "adres")).append('\n');
        Object lines = item.child("urunler").getValue(Object.class);
        if (lines instanceof java.util.List) {
            for (Object line : (java.util.List) lines) {
                if (line instanceof Map) {
                    text.append(PaketYonetimActivity.plain(((Map) line).get("adet"))).append(" × ").append(((Map) line).get("ad")).append('\n');
                }
            }
        }
        text.append(PaketYonetimActivity.str(item, "genelToplam")).append(" TL");
        if (session.platform != null && session.platform.length() > 0) {
            text.append('\n').append(session.platform).append(editable ? " · platformda reddedilmemiş" : "");
        }
        final SessionInfo shown = session;
        activity.detailsDialog = new android.app.AlertDialog.Builder(activity).setTitle("Adisyon " + session.adisyonNo).setMessage(text.toString())
                .setPositiveButton("Hazır", (dialog, which) -> new PackageActionTask(activity, (byte) 3).a(shown))
                .setNegativeButton("Kapat", null).show();
        activity.detailsAgain = () -> show(activity, shown, editable);
    }
}
