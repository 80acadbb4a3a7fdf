package unnamed;

import android.app.Activity;

/** Takes one part of a payment on this device's payment terminal, then runs onCharged. */
public final class PaymentTerminal {
    private PaymentTerminal() {
    }

    public static void charge(Activity activity, String method, double amount, Task onCharged) {
        throw new UnsupportedOperationException("gap");
    }
}
