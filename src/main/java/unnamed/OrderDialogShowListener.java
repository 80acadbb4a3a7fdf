/** Show listener of the WhatsApp order dialog: wires "Siparişi hazırla" to read the inputs and the chip choices. */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import com.ixnolia.yonetici.WhatsAppActivity;

import org.json.JSONException;
import org.json.JSONObject;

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
    /** The positive button is wired here so that a mistake keeps the dialog open. */
    public void onShow(DialogInterface dialogInterface) {
        this.dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                prepare();
            }
        });
    }

    /** Reads the inputs and the chips into the order's body and hands the text to the screen. */
    public void prepare() {
        String text = this.orderInput.getText().toString().trim();
        boolean gelAl = this.pickup.value;
        String address = this.addressInput.getText().toString().trim();
        if (text.isEmpty()) {
            this.activity.showMessage("Sipariş yazısı boş.");
            return;
        }
        if (!gelAl && address.isEmpty()) {
            this.activity.showMessage("Teslimat adresi gerekli (ya da Gel-Al seçin).");
            return;
        }
        // A method picked on the chip is in value; until then the starting "Nakit" in c holds.
        Object method = this.payment.value != null ? this.payment.value : this.payment.c;
        try {
            JSONObject customer = new JSONObject().put("ad", this.nameInput.getText().toString().trim())
                    .put("telefon", this.phoneInput.getText().toString().trim())
                    .put("adres", gelAl ? "" : address).put("not", this.noteInput.getText().toString().trim());
            JSONObject order = new JSONObject().put("musteri", customer).put("gelal", gelAl).put("odeme", method)
                    .put("kaynak", this.source.c).put("yz", true);
            this.activity.prepareOrder(this.dialog, text, order);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
