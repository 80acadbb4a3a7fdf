/** Send helpers of a staff form and the Z report: send posts the three fields; formatMoney/toNumber are AppUtils'. */
package unnamed;

import android.app.Activity;
import com.ixnolia.yonetici.AppUtils;

public class Sender {
    public static String formatMoney(Object amount) {
        return AppUtils.formatMoney(amount);
    }
    public static void send(Activity activity, String first, String second, String third, ActionTask onDone) {
        throw new UnsupportedOperationException("gap");
    }
    public static double toNumber(Object value) {
        return AppUtils.toNumber(value);
    }
}
