package unnamed;

import com.ixnolia.yonetici.AppUtils;

/** Money text for the home screen's cart lines. */
public final class Formatters {
    /** The amount in Turkish form, e.g. 1234.5 gives "1.234,50 TL" (AppUtils.formatMoney). */
    public static String formatDecimal(double amount) {
        return AppUtils.formatMoney(amount);
    }
}
