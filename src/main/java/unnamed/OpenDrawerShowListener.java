/** Show listener of the "Kasa N kapalı" dialog: wires its "Kasayı aç" button to open the cash drawer shift. */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;

public final class OpenDrawerShowListener implements DialogInterface.OnShowListener, View.OnClickListener {
    public final ErrorContext context;
    public final AlertDialog dialog;
    public final EditText pinInput;
    public final EditText cashInput;
    public final TextView errorLabel;
    public final boolean pinRequired;

    public OpenDrawerShowListener(ErrorContext context, AlertDialog dialog, EditText pinInput, EditText cashInput, TextView errorLabel, boolean pinRequired) {
        this.context = context;
        this.dialog = dialog;
        this.pinInput = pinInput;
        this.cashInput = cashInput;
        this.errorLabel = errorLabel;
        this.pinRequired = pinRequired;
    }

    public void onShow(DialogInterface dialogInterface) {
        // The button was made without a listener so that a refused opening keeps the dialog up.
        this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String pin = this.pinInput.getText().toString().trim();
        if (this.pinRequired && pin.isEmpty()) {
            this.errorLabel.setText("Kasiyer PIN'ini yaz\u0131n.");
            return;
        }
        // An empty amount opens with no cash; "1 250,5" is read as 1250.5.
        String typed = this.cashInput.getText().toString().replace(" ", "").replace(',', '.');
        Double cash = typed.isEmpty() ? Double.valueOf(0.0) : NumberParser.parse(typed);
        if (cash == null) {
            this.errorLabel.setText("A\u00e7\u0131l\u0131\u015f nakdini yaz\u0131n.");
            return;
        }
        try {
            JSONObject params = new JSONObject().put("f", this.context.token).put("nakit", cash.doubleValue());
            if (this.pinRequired) {
                params.put("pin", pin);
            }
            // One tap sends one request; a refusal enables the button again.
            v.setEnabled(false);
            ApiTask call = ApiClient.call("kasa_ac", params);
            call.addSuccessListener(MainExecutor.MAIN, new ZReportHandler(this.context, this.dialog, (byte) 0));
            call.addFailureListener(new ErrorMessageListener(this.context, v, this.errorLabel, (byte) 0));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
