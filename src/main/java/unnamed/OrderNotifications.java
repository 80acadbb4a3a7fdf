/** Order notifications of the package screen: cancel drops the one shown for an order id. */
package unnamed;

import com.ixnolia.yonetici.PaketYonetimActivity;

public class OrderNotifications {
    public static void cancel(PaketYonetimActivity activity, String orderId) {
        throw new UnsupportedOperationException("gap");
    }
}
