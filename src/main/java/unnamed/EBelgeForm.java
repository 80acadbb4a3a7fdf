/*
 * Builds the "Fatura kes" invoice dialog: a vertical box of fields inside a scroll view, a
 * buyer-type radio pair and an e-adisyon checkbox. One CustomerTypeSource holds the chosen buyer
 * type; each TypeChoice writes it and switches which field group shows, and EBelgeDraftTask later
 * reads it along with the fields. The positive button gets its listener only after show(), so a
 * tap runs Submit, which hands the draft task the DismissAction that closes the form.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

/**
 * The "Fatura kes" form that EBelgeDraftTask reads: the buyer as a person (TCKN, name) or a company
 * (VKN, title, tax office), address, e-mail and the e-adisyon choice; "Taslak oluştur" sends it.
 */
public final class EBelgeForm {
    public static AlertDialog show(Activity activity, String firmCode, String source, String sourceId, Task onDone) {
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        // Padding is 16 dp turned into pixels, e.g. density 2.0 gives 32 px at the sides and 16 px
        // on top.
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad / 2, pad, 0);
        // The form starts as "bireysel", so the person fields show first and the company fields
        // are hidden.
        CustomerTypeSource type = new CustomerTypeSource("bireysel");
        RadioGroup types = new RadioGroup(activity);
        types.setOrientation(RadioGroup.HORIZONTAL);
        box.addView(types);
        EditText vkn = field(activity, box, "VKN (10 hane)", 2);
        EditText title = field(activity, box, "Unvan", 1);
        EditText taxOffice = field(activity, box, "Vergi dairesi", 1);
        EditText tckn = field(activity, box, "TCKN (boşsa 11111111111)", 2);
        EditText name = field(activity, box, "Ad soyad", 1);
        EditText address = field(activity, box, "Adres", 1);
        EditText email = field(activity, box, "E-posta", 33);
        CheckBox receipt = new CheckBox(activity);
        receipt.setText("e-Adisyon olarak kes");
        box.addView(receipt);
        // The fields are grouped so TypeChoice can show or hide a whole group in one loop.
        EditText[] company = {vkn, title, taxOffice};
        EditText[] person = {tckn, name};
        for (String[] option : new String[][]{{"bireysel", "Bireysel"}, {"kurumsal", "Kurumsal"}}) {
            RadioButton button = new RadioButton(activity);
            button.setText(option[1]);
            // Only the button whose code matches the current selection starts checked, here
            // "Bireysel".
            button.setChecked(option[0].equals(type.selected));
            button.setOnClickListener(new TypeChoice(type, option[0], company, person));
            types.addView(button);
        }
        // Runs the initial visibility once without a click; passing null works because onClick
        // never reads its view.
        new TypeChoice(type, type.selected, company, person).onClick(null);
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(box);
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("Fatura kes").setView(scroll)
                .setPositiveButton("Taslak oluştur", null).setNegativeButton("Vazgeç", null).create();
        dialog.show();
        // The dialog stays open until the draft is made; the draft task closes it (DismissAction).
        EBelgeDraftTask draft = new EBelgeDraftTask(type, vkn, title, taxOffice, address, email, tckn, name, firmCode, source,
                sourceId, receipt, activity, onDone);
        // getButton returns the button only after show(); replacing its listener here stops the
        // default close on tap, so the form stays filled if the draft fails.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new Submit(draft, new DismissAction(dialog, (byte) 2)));
        return dialog;
    }

    /**
     * Each field is added to the box as it is made, so the call order in show sets the order on
     * screen.
     */
    private static EditText field(Activity activity, LinearLayout box, String hint, int inputType) {
        EditText field = new EditText(activity);
        field.setHint(hint);
        field.setSingleLine();
        field.setInputType(inputType);
        box.addView(field);
        return field;
    }

    /** A buyer type: its own fields show, the other type's hide. */
    public static final class TypeChoice implements android.view.View.OnClickListener {
        public final CustomerTypeSource type;
        public final String code;
        public final EditText[] company;
        public final EditText[] person;

        public TypeChoice(CustomerTypeSource type, String code, EditText[] company, EditText[] person) {
            this.type = type;
            this.code = code;
            this.company = company;
            this.person = person;
        }

        @Override
        public void onClick(android.view.View view) {
            // The code is stored before the fields change, so the draft task always reads the type
            // that is on screen.
            type.selected = code;
            // Only "kurumsal" shows the company fields; any other code counts as a person and
            // shows TCKN and name.
            for (EditText field : company) field.setVisibility(code.equals("kurumsal") ? android.view.View.VISIBLE : android.view.View.GONE);
            for (EditText field : person) field.setVisibility(code.equals("kurumsal") ? android.view.View.GONE : android.view.View.VISIBLE);
        }
    }

    /** "Taslak oluştur": the draft task gets the step that closes the form. */
    public static final class Submit implements android.view.View.OnClickListener {
        public final EBelgeDraftTask draft;
        public final Task close;

        public Submit(EBelgeDraftTask draft, Task close) {
            this.draft = draft;
            this.close = close;
        }

        @Override
        public void onClick(android.view.View view) {
            // The form closes only when the draft task runs this close step.
            draft.invoke(close);
        }
    }
}
