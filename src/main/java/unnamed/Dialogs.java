package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import java.util.Locale;

/** The amount dialog of the home screen's cart: asks for the paid amount, starting at the cart total. */
public final class Dialogs {
    public static void showAmountDialog(Activity activity, double total, Callback3 onAmount) {
        EditText input = new EditText(activity);
        // Decimal numbers; a comma is read as the decimal point.
        input.setInputType(android.text.InputType.TYPE_CLASS_NUMBER | android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL);
        input.setText(String.format(Locale.ROOT, "%.2f", total));
        input.setSelectAllOnFocus(true);
        new AlertDialog.Builder(activity).setTitle("Al\u0131nan nakit").setView(input)
                .setPositiveButton("Tamam", (dialog, which) -> {
                    Double amount = NumberParser.parse(input.getText().toString().trim().replace(',', '.'));
                    if (amount != null) {
                        onAmount.invoke(amount);
                    }
                })
                .setNegativeButton("Vazge\u00e7", null).show();
    }
}
