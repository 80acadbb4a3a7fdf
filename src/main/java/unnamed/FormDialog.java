package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

/** A form dialog built field by field (choices, text fields, notes) whose confirm button gets a DialogHandle. */
public class FormDialog {
    public final Context context;
    /** The fields in the order they were added. */
    public final LinearLayout body;

    public FormDialog(Context context) {
        this.context = context;
        this.body = new LinearLayout(context);
        this.body.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(20);
        this.body.setPadding(padding, dp(8), padding, 0);
    }

    protected final int dp(int value) {
        return (int) (value * this.context.getResources().getDisplayMetrics().density);
    }

    /**
     * A labelled single choice; options are Pair2(code, name), ChoiceOption among them. With no
     * selected code the first option starts chosen, and the returned source's getType is the
     * chosen code. DialogBuilder.addSelector is the same call.
     */
    public CustomerTypeSource addChoice(String label, String selected, List options) {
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

    /** A line of text in the given colour. */
    public TextView addNote(int color, String text) {
        TextView note = new TextView(this.context);
        note.setText(text);
        note.setTextSize(12.0F);
        note.setTextColor(color);
        note.setPadding(0, dp(6), 0, dp(6));
        this.body.addView(note);
        return note;
    }

    /**
     * A text field with the label as its hint; a FieldType.SAYI field takes numbers. extra is null
     * at every call, and defaults is the Kotlin defaults mask of the optional arguments.
     */
    public static EditText addTextField(FormDialog form, String label, String value, FieldType type, Object extra, int defaults) {
        EditText field = new EditText(form.context);
        field.setHint(label);
        field.setText(value);
        field.setInputType(type == FieldType.SAYI ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT);
        form.body.addView(field);
        return field;
    }

    /**
     * Shows the form. The confirm button does not close the dialog: onConfirm gets its handle and
     * closes it once the input is accepted. A null negative text means "Vazgeç".
     */
    public static AlertDialog showDialog(FormDialog form, String title, String positive, String negative, Callback3 onConfirm, int defaults) {
        ScrollView scroll = new ScrollView(form.context);
        scroll.addView(form.body);
        AlertDialog dialog = new AlertDialog.Builder(form.context)
                .setTitle(title)
                .setView(scroll)
                .setPositiveButton(positive, null)
                .setNegativeButton(negative != null ? negative : "Vazgeç", null)
                .create();
        DialogHandle handle = new DialogHandle(dialog);
        // The click listener is set after show(), so the button does not dismiss the dialog itself.
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view -> onConfirm.a(handle));
        return dialog;
    }
}
