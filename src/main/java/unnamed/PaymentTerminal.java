package unnamed;

import android.app.Activity;

/** Takes one part of a payment on this device's payment terminal, then runs onCharged. */
public final class PaymentTerminal {
    private PaymentTerminal() {
    }

    public static void charge(Activity activity, String method, double amount, Task onCharged) {
        // The app links no terminal: cash is taken at the counter, so the next part follows at once.
        if (!method.toLowerCase(ReceiptPrinter.LOCALE).contains("kart")) {
            activity.runOnUiThread(onCharged::invoke);
            return;
        }
        // A card goes through a stand-alone reader: the counter answers whether it approved, and the
        // dialog's close hands that on (a declined card, or a dialog closed unanswered, records nothing).
        LoadState approved = new LoadState();
        new android.app.AlertDialog.Builder(activity).setTitle(method + " \u00b7 " + com.ixnolia.yonetici.AppUtils.formatMoney(amount))
                .setMessage("Terminal kart\u0131 onaylad\u0131 m\u0131?")
                .setPositiveButton("Onayland\u0131", (dialog, which) -> approved.value = true)
                .setNegativeButton("Onaylanmad\u0131", null)
                .setOnDismissListener(new DismissResultListener(new PaymentResultCallback(onCharged, activity), approved))
                .show();
    }
}
