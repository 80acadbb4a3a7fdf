/** Package info writes of the package screen: the per-package update and the tree updates for a ready delivery. */
package unnamed;

import com.ixnolia.yonetici.PaketYonetimActivity;
import java.util.Map;

public class PaketInfoUpdater {
    public static void update(PaketYonetimActivity activity, SessionInfo session, boolean success) {
        throw new UnsupportedOperationException("gap");
    }
    /** Path-to-value updates that go with marking the courier's delivery ready. */
    public static Map updatesFor(PaketYonetimActivity activity, String firm, String courierKey, String deliveryId) {
        throw new UnsupportedOperationException("gap");
    }
}
