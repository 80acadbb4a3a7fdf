/** The package screen's delivery dialog: show a delivery, refresh the open dialog, and the platform status updates. */
package unnamed;

import com.ixnolia.yonetici.PaketYonetimActivity;
import java.util.Map;

public class SessionDialogHelper {
    /** Path-to-value updates that record the platform's state for a delivery. */
    public static Map platformUpdates(PaketYonetimActivity activity, String firm, String platformId, String deliveryId) {
        throw new UnsupportedOperationException("gap");
    }
    public static void refresh(PaketYonetimActivity activity) {
        throw new UnsupportedOperationException("gap");
    }
    public static void show(PaketYonetimActivity activity, SessionInfo session, boolean editable) {
        throw new UnsupportedOperationException("gap");
    }
}
