/** The receipt printer: prints an OrderReceipt, opens the printer setup; LOCALE formats receipt numbers. */
package unnamed;

import android.content.Context;
import java.util.Locale;

public class ReceiptPrinter {
    /** Turkish, as the receipts' amounts and dates are shown. */
    public static final Locale LOCALE = new Locale("tr", "TR");

    public static void open(Context context) {
        throw new UnsupportedOperationException("gap");
    }
    public static void print(Context context, OrderReceipt receipt) {
        throw new UnsupportedOperationException("gap");
    }
}
