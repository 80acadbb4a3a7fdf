package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

/** Runs when the cash-register closing dialog ("Kapat ve Z al") first shows, to wire its button. */
public final class CashCloseShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final EditText countedField;
    public final ErrorContext register;
    public final EditText noteField;
    public final TextView statusView;

    public CashCloseShowListener(AlertDialog dialog, EditText countedField, ErrorContext register, EditText noteField,
            TextView statusView) {
        this.dialog = dialog;
        this.countedField = countedField;
        this.register = register;
        this.noteField = noteField;
        this.statusView = statusView;
    }

    @Override
    public void onShow(DialogInterface shown) {
        // The button was made without a listener so that a refused close keeps the dialog up;
        // ActionClickListener kind 2 sends kasa_kapat.
        this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                new ActionClickListener(this.countedField, this.register, this.dialog, this.statusView, this.noteField));
    }
}
