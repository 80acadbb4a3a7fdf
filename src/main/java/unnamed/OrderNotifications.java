/** Order notifications of the package screen: cancel drops the one shown for an order id. */
package unnamed;

import com.ixnolia.yonetici.PaketYonetimActivity;

public class OrderNotifications {
    /** A notice is shown under its id's hash, as AlertNotifier numbers them. */
    public static void cancel(PaketYonetimActivity activity, String orderId) {
        if (orderId != null) {
            activity.getSystemService(android.app.NotificationManager.class).cancel(orderId.hashCode());
        }
    }
}
