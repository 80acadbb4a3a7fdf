/** Package info writes of the package screen: the per-package update and the tree updates for a ready delivery. */
package unnamed;

import com.ixnolia.yonetici.PaketYonetimActivity;
import java.util.Map;

public class PaketInfoUpdater {
    /** Shows the package once its platform check ended; success says whether the check was read. */
    public static void update(PaketYonetimActivity activity, SessionInfo session, boolean success) {
        SessionDialogHelper.show(activity, session, success);
    }
    /** The courier's own assignment record is marked ready with the delivery. */
    public static Map updatesFor(PaketYonetimActivity activity, String firm, String courierKey, String deliveryId) {
        String courier = CourierBoard.extractDigits(courierKey);
        if (courier.length() == 0) {
            return java.util.Collections.emptyMap();
        }
        String list = activity.activeCourierIds.contains(courier) ? "yanKuryeler" : "kuryeler";
        return java.util.Collections.singletonMap("firmalar/" + firm + "/" + list + "/" + courier + "/atananPaketler/" + deliveryId + "/hazir", Boolean.TRUE);
    }
}
