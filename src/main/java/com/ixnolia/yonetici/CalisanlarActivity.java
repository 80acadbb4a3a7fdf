/*
 * Lists the firm's employees from a server summary and edits one employee at a time in a dialog
 * form. setupScreen requests calisanlar_listesi, and the reply lands in summary. render builds the
 * header and a fresh listView, then refreshList fills it with one card per employee. Tapping a
 * card, or the add button, leads to openEmployee, which builds a JSONObject form that every field
 * and button writes into until the save handler takes it. summary, selectedIds and listView are
 * shared by these methods, and refreshList needs render to have created listView first.
 */
package com.ixnolia.yonetici;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionTask;
import unnamed.ChannelListLoader;
import unnamed.ClickActionListener;
import unnamed.ClickHandler;
import unnamed.Holder;
import unnamed.Pair2;
import unnamed.Task;
import unnamed.Unit;
import unnamed.WorkerClickListener;
import unnamed.y10;

/** "Çalışanlar": the firm's employees, their form (type, section, start date, work type) and leaving. */
public final class CalisanlarActivity extends AppUtils {
    @Override
    public String getRoutePath() {
        return "/panel/calisanlar";
    }

    @Override
    public void setupScreen() {
        // The reply (calisanlar_listesi) is the screen's summary; ChannelListLoader 18 stores and draws it.
        callFunction("calisanlar_listesi", new JSONObject(), new ChannelListLoader(this, new Done(), (byte) 18));
    }

    /** Class-init marker, read into unused locals. */
    public static final int MODE = 0;
    /** Class-init marker, read into unused locals. */
    public static final int STATE = 0;
    /** The sections a new type belongs to, as the section picker shows them. */
    public java.util.Map roleLabels = new LinkedHashMap(Map.of("salon", "Salon", "mutfak", "Mutfak"));
    /** Ids (as text) of the rows ticked in the list. */
    public java.util.Set selectedIds = new LinkedHashSet();
    /** Class-init marker, read into unused locals. */
    public static final int state = 0;
    /** The last server summary: calisanlar (every employee) and turler (the known types). */
    public java.lang.Object summary;
    /**
     * Rows are drawn here, and render replaces this container each time it runs.
     */
    public LinearLayout listView;

    /** Opens the employee form: a new one for null, otherwise the given row. */
    public <T> T openEmployee(java.lang.Object a0) {
        // A row from the summary list, or null for a new employee.
        Map employee = (Map) a0;
        // Edits through the fields and buttons go to this JSONObject. The row Map is only read
        // here and later handed to LeaveClick.
        JSONObject form = employee != null ? new JSONObject(employee) : new JSONObject();
        // summary must already hold a Map with a turler list, or the cast or the ArrayList
        // constructor fails.
        ArrayList types = new ArrayList((java.util.List) ((Map) this.summary).get("turler"));
        // The weekly program travels unchanged; the shift plan screens edit it.
        LinkedHashMap program = new LinkedHashMap();
        JSONObject stored = form.optJSONObject("program");
        // With no program object, for example on a new employee, the loop runs over an empty
        // iterator and program stays empty.
        for (java.util.Iterator it = stored != null ? stored.keys() : java.util.Collections.emptyIterator(); it.hasNext(); ) {
            String day = (String) it.next();
            JSONObject hours = stored.optJSONObject(day);
            // Each day becomes a pair of its bas and bit strings, keeping the stored day order.
            program.put(day, new Pair2(hours.optString("bas"), hours.optString("bit")));
        }
        Holder holder = new Holder();
        // The holder carries the chosen section between the section picker and the save handler,
        // starting at salon, the first key in roleLabels.
        holder.section = "salon";
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(dp(16), dp(8), dp(16), 0);
        box.addView(field(form, "adSoyad", "Ad soyad"));
        box.addView(field(form, "telefon", "Telefon"));
        // The wage and its unit (ClickDispatcher 3 flips ucretTuru between saatlik and aylik).
        LinearLayout wageRow = new LinearLayout(this);
        EditText wage = field(form, "ucret", "Ücret");
        wage.setInputType(android.text.InputType.TYPE_CLASS_NUMBER | android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL);
        wageRow.addView(wage, new LinearLayout.LayoutParams(0, -2, 1.0F));
        // Only ucretTuru equal to saatlik shows the hourly label. Any other value, including none,
        // shows the monthly one.
        Button unitButton = actionButton("saatlik".equals(form.optString("ucretTuru")) ? "TL / saat" : "TL / ay", null, null);
        unitButton.setOnClickListener(new unnamed.ClickDispatcher(form, unitButton, (byte) 3));
        wageRow.addView(unitButton);
        box.addView(wageRow);
        String tur = form.optString("tur");
        Button typeButton = actionButton(tur.length() == 0 ? "Tür: seçin" : "Tür: " + tur, null, null);
        Button sectionButton = actionButton("Bölüm: " + this.roleLabels.get(holder.section), null, null);
        // Starts hidden, and is also handed to the type button's handler together with the holder.
        sectionButton.setVisibility(View.GONE);
        sectionButton.setOnClickListener(new ClickActionListener(this, holder, sectionButton, (byte) 0));
        box.addView(typeButton);
        box.addView(sectionButton);
        Button startButton = actionButton("", null, null);
        String start = form.optString("iseBaslama");
        // An empty iseBaslama asks for a choice instead of showing a date.
        startButton.setText("İşe başlama: " + (start.length() == 0 ? "seçin" : start));
        startButton.setOnClickListener(new ClickActionListener(this, form, startButton, (byte) 1));
        box.addView(startButton);
        Button workButton = actionButton("", null, null);
        Button insuranceButton = actionButton("", null, null);
        // Both listeners get both buttons, so either can relabel the pair.
        workButton.setOnClickListener(new WorkerClickListener(this, form, workButton, insuranceButton, (byte) 0));
        insuranceButton.setOnClickListener(new WorkerClickListener(this, form, workButton, insuranceButton, (byte) 1));
        // Sets the starting labels and insurance visibility from the form before the dialog opens.
        updateInsuranceButtons(workButton, form, insuranceButton);
        box.addView(workButton);
        box.addView(insuranceButton);
        // The leave button appears only for an existing employee with no ayrilma value yet.
        if (employee != null && employee.get("ayrilma") == null) {
            box.addView(actionButton("İşten ayrıldı", -4645860, new LeaveClick(this, employee)));
        }
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(employee == null ? "Yeni çalışan" : "Çalışan")
                .setView(box).setPositiveButton("Kaydet", null).setNegativeButton("Vazgeç", null).show();
        // Attached after show, and given the types list, the form, both buttons and the holder.
        typeButton.setOnClickListener(new ClickHandler(this, types, form, typeButton, sectionButton, holder, (byte) 0));
        // Set after show so that a form missing a field stays open (ClickHandler 1 checks it).
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ClickHandler(holder, dialog, this, types, program, form));
        return null;
    }

    public <T> T pickDate(java.lang.Object a0, java.lang.Object a1) {
        return showDatePicker(a0, a1);
    }

    /** Redraws the rows from the summary and the ticked ids. */
    public <T> T refreshList() {
        // Clearing first lets this run again after a tick without duplicating cards.
        this.listView.removeAllViews();
        for (Object item : AppUtils.asList(((Map) this.summary).get("calisanlar"))) {
            Map employee = (Map) item;
            // Ids are compared as text, the same way selectedIds stores them, so a numeric id 7 is
            // looked up as "7".
            String id = String.valueOf(employee.get("id"));
            LinearLayout card = card(-1, -2039584);
            card.setPadding(dp(12), dp(8), dp(12), dp(8));
            // The card and the add button both use ActionTask 9: the card passes its row, and the
            // add button passes null.
            card.setOnClickListener(new ActionTask(this, employee, (byte) 9));
            Object left = employee.get("ayrilma");
            // A departed employee's name is followed by " · ayrıldı " and the ayrilma value.
            card.addView(createText(employee.get("adSoyad") + (left != null ? " · ayrıldı " + left : ""), 16.0F, TEXT_COLOR, true));
            card.addView(createText(employee.get("telefon") + " · " + employee.get("tur") + " · "
                    + this.roleLabels.get(employee.get("bolum")), 14.0F, -7829368, false));
            // The chip's text and its checked state both follow whether the id is in selectedIds,
            // and ActionTask 10 receives that id.
            card.addView(chip(this.selectedIds.contains(id) ? "✓ Seçili" : "Seç", this.selectedIds.contains(id), new ActionTask(this, id, (byte) 10)));
            this.listView.addView(card);
        }
        return null;
    }

    public <T> T render() {
        LinearLayout content = content();
        content.removeAllViews();
        int count = AppUtils.asList(((Map) this.summary).get("calisanlar")).size();
        // With 3 employees and 1 ticked, the header reads "3 çalışan · 1 seçili".
        content.addView(sectionTitle(count + " çalışan · " + this.selectedIds.size() + " seçili"));
        content.addView(actionButton("+ Çalışan ekle", -16484265, new ActionTask(this, null, (byte) 9)));
        // This new container replaces the reference that refreshList draws into.
        this.listView = new LinearLayout(this);
        this.listView.setOrientation(LinearLayout.VERTICAL);
        content.addView(this.listView);
        return refreshList();
    }

    /** A date picker from the given yyyy-MM-dd (today when blank); the callback gets the date picked. */
    public <T> T showDatePicker(java.lang.Object a0, java.lang.Object a1) {
        Calendar day = Calendar.getInstance();
        String current = (String) a1;
        // Only a 10-character value is parsed, by fixed positions: characters 0–3 for the year,
        // 5–6 for the month and 8–9 for the day. The month is reduced by one because Calendar
        // months start at 0, and any other length leaves today.
        if (current.length() == 10) {
            day.set(Integer.parseInt(current.substring(0, 4)), Integer.parseInt(current.substring(5, 7)) - 1,
                    Integer.parseInt(current.substring(8, 10)));
        }
        // DatePicked wraps the callback, so the callback receives the picked day as text rather
        // than three numbers.
        new DatePickerDialog(this, new DatePicked((y10) a0), day.get(Calendar.YEAR), day.get(Calendar.MONTH),
                day.get(Calendar.DAY_OF_MONTH)).show();
        return null;
    }

    /** Work type on the first button; the insurance start only for an insured ("sigortali") employee. */
    public static <T> T updateInsuranceButtons(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2) {
        JSONObject employee = (JSONObject) a1;
        String work = employee.optString("calisma");
        ((Button) a0).setText("Çalışma şekli: " + ("esnaf".equals(work) ? "Esnaf (fatura keser)" : "sigortali".equals(work) ? "Sigortalı" : "seçin"));
        String start = employee.optString("sigortaBaslangic");
        ((Button) a2).setText("Sigorta başlangıcı: " + (start.length() == 0 ? "seçin" : start));
        ((Button) a2).setVisibility("sigortali".equals(work) ? View.VISIBLE : View.GONE);
        return null;
    }

    /** Nothing more to do after the list's reply (the task ChannelListLoader 18 runs). */
    public static final class Done implements Task {
        @Override
        public Object invoke() {
            return Unit.INSTANCE;
        }
    }

    /** "İşten ayrıldı": asks the reason, then ChannelListLoader 16 confirms. */
    public static final class LeaveClick implements View.OnClickListener {
        public final CalisanlarActivity activity;
        public final Map employee;

        public LeaveClick(CalisanlarActivity activity, Map employee) {
            this.activity = activity;
            this.employee = employee;
        }

        @Override
        public void onClick(View view) {
            // ChannelListLoader 16 receives the original row Map, not the edited form.
            this.activity.showInputDialog("İşten ayrıldı", "Neden (örn. istifa)", null, false, "Devam",
                    new ChannelListLoader(this.activity, this.employee, (byte) 16));
        }
    }

    /** The picked day as yyyy-MM-dd. */
    public static final class DatePicked implements DatePickerDialog.OnDateSetListener {
        /**
         * Receives the picked day already formatted.
         */
        public final y10 callback;

        public DatePicked(y10 callback) {
            this.callback = callback;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            // The picker's month is 0-based, hence the +1, so month 2 and day 5 end in -03-05.
            // Locale.ROOT keeps the digits ASCII.
            this.callback.a(String.format(java.util.Locale.ROOT, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
        }
    }

    /** A text field that writes what is typed into the form under its key. */
    public EditText field(JSONObject form, String key, String hint) {
        EditText input = new EditText(this);
        input.setHint(hint);
        input.setSingleLine();
        // Prefilled from the form, and a missing key leaves the field empty.
        input.setText(form.optString(key));
        input.addTextChangedListener(new FormField(form, key));
        return input;
    }

    /**
     * Keeps the form current on every edit, so the save handler sees the last typed value without
     * any surrounding spaces.
     */
    public static final class FormField implements TextWatcher {
        public final JSONObject form;
        public final String key;

        public FormField(JSONObject form, String key) {
            this.form = form;
            this.key = key;
        }

        @Override
        public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable text) {
            try {
                this.form.put(this.key, text.toString().trim());
            } catch (JSONException e) {
                // Rethrown as unchecked, because afterTextChanged cannot declare a checked
                // exception.
                throw new IllegalStateException(e);
            }
        }
    }
}
