package unnamed;

import android.app.Activity;

/** The amount dialog of the home screen's cart: asks for the paid amount, starting at the cart total. */
public final class Dialogs {
    public static void showAmountDialog(Activity activity, double total, Callback3 onAmount) {
        throw new UnsupportedOperationException("gap");
    }
}
