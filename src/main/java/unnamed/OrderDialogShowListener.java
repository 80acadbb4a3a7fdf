/** Show listener of the WhatsApp order dialog: wires "Siparişi hazırla" to read the inputs and the chip choices. */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import com.ixnolia.yonetici.WhatsAppActivity;

public final class OrderDialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final EditText orderInput;
    public final WhatsAppActivity activity;
    public final EditText nameInput;
    public final EditText phoneInput;
    public final g01 pickup;
    public final EditText addressInput;
    public final EditText noteInput;
    public final l01 source;
    /** Starts with "Nakit" in c; a method picked on the chip is written to value (DialogActionListener's payment case). */
    public final l01 payment;

    public OrderDialogShowListener(AlertDialog dialog, EditText orderInput, WhatsAppActivity activity, EditText nameInput, EditText phoneInput, g01 pickup, EditText addressInput, EditText noteInput, l01 source, l01 payment) {
        this.dialog = dialog;
        this.orderInput = orderInput;
        this.activity = activity;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.pickup = pickup;
        this.addressInput = addressInput;
        this.noteInput = noteInput;
        this.source = source;
        this.payment = payment;
    }
    public void onShow(DialogInterface dialogInterface) {
        throw new UnsupportedOperationException("gap");
    }
}
