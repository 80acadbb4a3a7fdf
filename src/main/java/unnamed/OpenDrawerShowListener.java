/** Show listener of the "Kasa N kapalı" dialog: wires its "Kasayı aç" button to open the cash drawer shift. */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

public final class OpenDrawerShowListener implements DialogInterface.OnShowListener {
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
        throw new UnsupportedOperationException("gap");
    }
}
