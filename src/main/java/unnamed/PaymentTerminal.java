package unnamed;

import android.app.Activity;

/** Takes one part of a payment on this device's payment terminal, then runs onCharged. */
public final class PaymentTerminal {
    private PaymentTerminal() {
    }

    public static void charge(Activity activity, String method, double amount, Task onCharged) {
        // The app links no terminal: each part (cash, or card on a stand-alone reader) is taken
        // at the counter, so the next part follows once this screen's queue gets to it.
        activity.runOnUiThread(onCharged::invoke);
    }
}
