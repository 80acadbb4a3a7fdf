package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;

import java.util.List;

/**
 * Two uses share this name: an alert builder (params, setItems, show()) and the form dialog
 * (addSelector, addInput, addCheckBox, addNote, show(builder, …)), which it takes from FormDialog.
 */
public final class DialogBuilder extends FormDialog {
    public final AlertParams params = new AlertParams();
    private CharSequence[] items;
    private DialogInterface.OnClickListener itemListener;

    public DialogBuilder(Context context) {
        super(context);
    }

    public DialogBuilder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
        this.items = items;
        this.itemListener = listener;
        return this;
    }

    public AlertDialog show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context).setTitle(this.params.title);
        if (this.items != null) {
            builder.setItems(this.items, this.itemListener);
        } else {
            builder.setMessage(this.params.message);
        }
        return builder.show();
    }

    /** The same labelled single choice as FormDialog.addChoice, under the name the settings screens use. */
    public CustomerTypeSource addSelector(String label, String selected, List options) {
        return addChoice(label, selected, options);
    }

    public CheckBox addCheckBox(String label, boolean checked) {
        CheckBox box = new CheckBox(this.context);
        box.setText(label);
        box.setChecked(checked);
        this.body.addView(box);
        return box;
    }

    public static EditText addInput(DialogBuilder builder, String label, String value, FieldType type, Object extra, int defaults) {
        return FormDialog.addTextField(builder, label, value, type, extra, defaults);
    }

    /** Shows the form; onConfirm (SaveProfileListener) gets the dialog handle from the confirm button. */
    public static void show(DialogBuilder builder, String title, String positive, String negative, Callback3 onConfirm, int defaults) {
        FormDialog.showDialog(builder, title, positive, negative, onConfirm, defaults);
    }
}
