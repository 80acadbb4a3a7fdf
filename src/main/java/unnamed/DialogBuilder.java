package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Two uses share this name: an alert builder (params, setItems, show()) and the form dialog
 * (addSelector, addInput, addCheckBox, addNote, show(builder, …)), which it takes from FormDialog.
 */
public final class DialogBuilder extends FormDialog {
    public final DialogParams params = new DialogParams();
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

    /**
     * A labelled single choice; options are Pair2(code, name). With no selected code the first
     * option starts chosen, and the returned source's getType is the chosen code.
     */
    public CustomerTypeSource addSelector(String label, String selected, List options) {
        TextView title = new TextView(this.context);
        title.setText(label);
        this.body.addView(title);
        CustomerTypeSource source = new CustomerTypeSource(selected);
        RadioGroup group = new RadioGroup(this.context);
        for (Object item : options) {
            Pair2 option = (Pair2) item;
            String code = String.valueOf(option.first);
            RadioButton button = new RadioButton(this.context);
            button.setId(View.generateViewId());
            button.setText(String.valueOf(option.second));
            group.addView(button);
            if (source.selected == null) {
                source.selected = code;
            }
            if (code.equals(source.selected)) {
                button.setChecked(true);
            }
            button.setOnCheckedChangeListener((view, checked) -> {
                if (checked) {
                    source.selected = code;
                }
            });
        }
        this.body.addView(group);
        return source;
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

    /** onConfirm is a Callback3; Object because SaveProfileListener does not declare it yet. */
    public static void show(DialogBuilder builder, String title, String positive, String negative, Object onConfirm, int defaults) {
        FormDialog.showDialog(builder, title, positive, negative, (Callback3) onConfirm, defaults);
    }
}
