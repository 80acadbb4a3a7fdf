/*
 * Shows a shift plan and lets the user change it, in a fixed order: setupScreen requests
 * "mesai_plani", and Loaded stores the reply in plan, picks the first day and the plan's default
 * hour range on first load, then calls render. render draws the plan name, one chip per day, each
 * person's hours on the selected day and three buttons. RangeClick opens two hour dialogs, start
 * then end, and then either saves the range as the default or sends a courier request for the
 * shown day. ApplyClick asks which person gets the range, and saveHours posts a person's weekly
 * program. All of these share plan, selectedValue, shiftStart and shiftEnd, which must be set
 * before render runs.
 */
package com.ixnolia.yonetici;

import android.app.AlertDialog;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CartLoader;
import unnamed.ClickDispatcher;
import unnamed.DialogActionListener;
import unnamed.DispatchCallback;
import unnamed.DurationHolder;
import unnamed.Pair2;
import unnamed.ScheduleRow;
import unnamed.ShiftEntry;
import unnamed.ShiftOption;
import unnamed.Unit;
import unnamed.y10;

/** "Mesai planı": who works which hours on each day, applying an hour range to a person, and asking for couriers. */
public final class MesaiPlaniActivity extends AppUtils {
    @Override
    public String getRoutePath() {
        return "/panel/mesai-plani";
    }

    @Override
    public void setupScreen() {
        // The body is empty. Loaded handles the reply and must run before render, because render
        // reads plan, selectedValue and the hour range that Loaded fills.
        request("mesai_plani", new JSONObject(), new Loaded(this));
    }

    /** Class-init marker, read into unused locals. */
    public static final int DEFAULT_VALUE = 0;
    /** Class-init marker, read into unused locals. */
    public static final int MODE = 0;
    /** Class-init marker, read into unused locals. */
    public static final int columnCount = 0;
    /** The day shown (a day name of the plan). */
    public java.lang.Object selectedValue;
    /** The hour range (whole hours) that "Kişiye uygula" and the courier request use. */
    public java.lang.Object shiftEnd;
    /**
     * Start of the range, held as a Number. render and ApplyClick read it with intValue, so it
     * stays null until Loaded copies the plan's "bas" into it.
     */
    public java.lang.Object shiftStart;
    /** The last mesai_plani reply: kisiler (key, ad, program), gunler, bas, bit. */
    public Map plan;
    /** The plan's name over the day chips; a tap renames it (CartLoader 10) while the screen is open. */
    public final unnamed.EditableLabel planLabel = new unnamed.EditableLabel();

    /** The person's weekly hours as day -> Pair2("HH:MM", "HH:MM"). */
    public <T> T hoursFor(java.lang.Object a0) {
        // A LinkedHashMap keeps the days in the order the person's program map gives them.
        LinkedHashMap hours = new LinkedHashMap();
        // Every person whose key matches adds their days, so with duplicate keys a later person's
        // day overwrites an earlier one's. A person with no program map gives an empty result, and
        // render then shows them as "izinli".
        for (Object item : AppUtils.asList(this.plan.get("kisiler"))) {
            Map person = (Map) item;
            if (a0.equals(person.get("key")) && person.get("program") instanceof Map) {
                for (Object entry : ((Map) person.get("program")).entrySet()) {
                    Map range = (Map) ((Map.Entry) entry).getValue();
                    hours.put(((Map.Entry) entry).getKey(), new Pair2(range.get("bas"), range.get("bit")));
                }
            }
        }
        return (T) hours;
    }

    /** An hour of the day as the schedule stores it, e.g. 9 gives "09:00". */
    public static String formatTime(int hour) {
        // Locale.ROOT keeps ASCII digits whatever the device locale is. End hours from the picker
        // can reach 24, which formats as "24:00".
        return String.format(java.util.Locale.ROOT, "%02d:00", hour);
    }

    /** A stored range ("09:00", "17:30") as whole hours (9, 18); a started hour counts at the end. */
    public static <T> T parseRange(java.lang.Object a0) {
        Pair2 range = (Pair2) a0;
        String start = String.valueOf(range.first);
        String end = String.valueOf(range.second);
        // Only the first two characters are read, so stored times must be zero-padded: "9:00"
        // would give "9:" and parseInt would throw.
        int from = Integer.parseInt(start.substring(0, 2));
        // For example, "17:30" gives 17 + 1 = 18, while "17:00" stays 17.
        int to = Integer.parseInt(end.substring(0, 2)) + (end.endsWith(":00") ? 0 : 1);
        return (T) new Pair2(from, to);
    }

    public <T> T render() {
        LinearLayout content = content();
        // Clearing first lets each Loaded reply redraw the screen without stacking views.
        content.removeAllViews();
        android.widget.TextView name = sectionTitle(this.planLabel.text != null ? this.planLabel.text : "Mesai plan\u0131");
        // The dialog opens prefilled with the current label text.
        name.setOnClickListener(v -> showInputDialog("Plan ad\u0131", "Ad", this.planLabel.text, false, "Kaydet",
                new CartLoader(this.planLabel, this, (byte) 10)));
        content.addView(name);
        List days = (List) this.plan.get("gunler");
        ArrayList chips = new ArrayList();
        for (Object day : days) {
            // Each chip gets its own ShiftOption carrying its day, and ClickDispatcher (kind 20)
            // receives it. Only the chip equal to selectedValue is drawn as selected.
            ShiftOption option = new ShiftOption();
            option.value = day;
            chips.add(chip((String) day, day.equals(this.selectedValue), new ClickDispatcher(this, option, (byte) 20)));
        }
        content.addView(chipRow((android.view.View[]) chips.toArray(new android.view.View[0])));
        int start = ((Number) this.shiftStart).intValue();
        int end = ((Number) this.shiftEnd).intValue();
        // The heading reads, for example, "<day> · 09:00–17:00".
        content.addView(sectionTitle(this.selectedValue + " · " + formatTime(start) + "–" + formatTime(end)));
        ArrayList people = new ArrayList();
        // People are gathered into ShiftEntry objects in the same order as kisiler. ApplyClick
        // relies on that order to pair each name with its entry.
        for (Object item : AppUtils.asList(this.plan.get("kisiler"))) {
            Map person = (Map) item;
            ShiftEntry entry = new ShiftEntry();
            entry.key = (String) person.get("key");
            people.add(entry);
            // hoursFor scans the whole kisiler list for each person. When the person has no entry
            // for the selected day, this gives null and the line reads "izinli".
            Pair2 hours = (Pair2) ((Map) hoursFor(entry.key)).get(this.selectedValue);
            android.widget.TextView line = createText(person.get("ad") + "  " + (hours != null ? hours.first + "–" + hours.second : "izinli"),
                    15.0F, TEXT_COLOR, false);
            // The person's whole week opens on its own screen.
            line.setOnClickListener(new OpenWeek(this, person));
            content.addView(line);
        }
        // Step 0 of RangeClick sets the default range. The courier button below uses step 1 with
        // the same picker.
        content.addView(actionButton("Saat aralığı: " + formatTime(start) + "–" + formatTime(end), null, new RangeClick(this, 0)));
        content.addView(actionButton("Kişiye uygula", -16484265, new ApplyClick(this, people)));
        content.addView(actionButton("Kurye talep et", null, new RangeClick(this, 1)));
        return null;
    }

    /** Sends the person's new weekly hours; the screen is read again after the reply. */
    public <T> T saveHours(java.lang.Object a0, java.lang.Object a1) {
        // The program is built as {day: {"bas", "bit"}}. The values are the Pair2 strings exactly
        // as they are stored, for example {"bas": "09:00", "bit": "17:00"}.
        JSONObject program = new JSONObject();
        try {
            for (Object entry : ((Map) a1).entrySet()) {
                Pair2 range = (Pair2) ((Map.Entry) entry).getValue();
                program.put((String) ((Map.Entry) entry).getKey(), new JSONObject().put("bas", range.first).put("bit", range.second));
            }
            // The body is {"kisi": key, "program": {...}}, and Saved handles the reply.
            request("mesai_programi_kaydet", new JSONObject().put("kisi", a0).put("program", program), new Saved(this));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return null;
    }

    /** The plan's reply: kept, the day and hour range chosen on first load, then drawn. */
    public static final class Loaded implements y10 {
        public final MesaiPlaniActivity activity;

        public Loaded(MesaiPlaniActivity activity) {
            this.activity = activity;
        }

        @Override
        public Object a(Object result) {
            this.activity.plan = (Map) result;
            // This runs only when no day is chosen yet, so the user's day survives reloads. An
            // empty "gunler" list makes get(0) throw.
            if (this.activity.selectedValue == null) {
                this.activity.selectedValue = ((List) this.activity.plan.get("gunler")).get(0);
            }
            // shiftEnd is only ever set together with shiftStart, so checking shiftStart alone is
            // enough.
            if (this.activity.shiftStart == null) {
                this.activity.shiftStart = this.activity.plan.get("bas");
                this.activity.shiftEnd = this.activity.plan.get("bit");
            }
            this.activity.render();
            return Unit.INSTANCE;
        }
    }

    public static final class Saved implements y10 {
        public final MesaiPlaniActivity activity;

        public Saved(MesaiPlaniActivity activity) {
            this.activity = activity;
        }

        @Override
        public Object a(Object result) {
            this.activity.showMessage("Kaydedildi.");
            this.activity.refresh();
            return Unit.INSTANCE;
        }
    }

    public static final class OpenWeek implements android.view.View.OnClickListener {
        public final MesaiPlaniActivity activity;
        public final Map person;

        public OpenWeek(MesaiPlaniActivity activity, Map person) {
            this.activity = activity;
            this.person = person;
        }

        @Override
        public void onClick(android.view.View view) {
            // The weekly screen gets the firm code and the person's key and name as extras.
            this.activity.startActivity(new android.content.Intent(this.activity, HaftalikMesaiActivity.class)
                    .putExtra("firmaKodu", this.activity.getFirmaKodu()).putExtra("kisi", (String) this.person.get("key"))
                    .putExtra("ad", (String) this.person.get("ad")));
        }
    }

    /** Reads the plan again (run before the courier request's notice, CartLoader 11). */
    public static final class Reload implements unnamed.Action {
        public final MesaiPlaniActivity activity;

        public Reload(MesaiPlaniActivity activity) {
            this.activity = activity;
        }

        @Override
        public Object invoke() {
            this.activity.refresh();
            return Unit.INSTANCE;
        }
    }

    /** "Kişiye uygula": the chosen person gets the range on the day shown (DialogActionListener 10). */
    public static final class ApplyClick implements android.view.View.OnClickListener {
        public final MesaiPlaniActivity activity;
        public final ArrayList people;

        public ApplyClick(MesaiPlaniActivity activity, ArrayList people) {
            this.activity = activity;
            this.people = people;
        }

        @Override
        public void onClick(android.view.View view) {
            ScheduleRow row = new ScheduleRow();
            // The row carries the shown day as a one-element list and the current whole-hour
            // range.
            row.keys = java.util.Collections.singletonList(this.activity.selectedValue);
            row.start = ((Number) this.activity.shiftStart).intValue();
            row.end = ((Number) this.activity.shiftEnd).intValue();
            String[] names = new String[this.people.size()];
            List all = AppUtils.asList(this.activity.plan.get("kisiler"));
            // names[i] comes from the same kisiler order that render used to build people, so
            // index i in the dialog matches people.get(i).
            for (int i = 0; i < names.length; i++) {
                names[i] = String.valueOf(((Map) all.get(i)).get("ad"));
            }
            new AlertDialog.Builder(this.activity).setTitle("Kime?")
                    .setItems(names, new DialogActionListener(this.people, this.activity, row, (byte) 10)).show();
        }
    }

    /**
     * The hour-range picker: start, then end hour (DialogActionListener 11 each). Step 0 saves the range as
     * the usual hours (DispatchCallback 21); step 1 sends a courier request for it (CartLoader 11).
     */
    public static final class RangeClick implements android.view.View.OnClickListener, unnamed.Callback3 {
        public final MesaiPlaniActivity activity;
        public final int step;
        /**
         * The two holders keep the chosen hours between the first dialog and the second.
         */
        public final DurationHolder start = new DurationHolder();
        public final DurationHolder end = new DurationHolder();
        public boolean startChosen;

        public RangeClick(MesaiPlaniActivity activity, int step) {
            this.activity = activity;
            this.step = step;
        }

        @Override
        public void onClick(android.view.View view) {
            // This is reset on every tap, so each tap starts with the start-hour dialog even if an
            // earlier pick was abandoned halfway.
            this.startChosen = false;
            pick(this.step == 0 ? "Başlangıç saati" : "Kurye: başlangıç saati", 0);
        }

        public void pick(String title, int from) {
            ArrayList hours = new ArrayList();
            // Hours from "from" to 23 give 24 − from items.
            String[] names = new String[24 - from];
            for (int hour = from; hour < 24; hour++) {
                // Once the start is chosen, every offered hour shifts up by one, so the end is
                // always after the start. For example, a start of 9 opens the end dialog at from =
                // 9 and lists 10 through 24.
                hours.add(hour + (this.startChosen ? 1 : 0));
                names[hour - from] = formatTime(hour + (this.startChosen ? 1 : 0));
            }
            new AlertDialog.Builder(this.activity).setTitle(title)
                    .setItems(names, new DialogActionListener(this, hours, this.activity, (byte) 11)).show();
        }

        /**
         * The first call stores the start and opens the end dialog. The second call stores the end
         * and sends the request.
         */
        @Override
        public Object a(Object hour) {
            if (!this.startChosen) {
                this.start.value = (Integer) hour;
                this.startChosen = true;
                pick("Bitiş saati", this.start.value);
                return Unit.INSTANCE;
            }
            this.end.value = (Integer) hour;
            try {
                // The body is {"bas": start, "bit": end} in whole hours, for example {"bas": 9,
                // "bit": 17}.
                JSONObject body = new JSONObject().put("bas", this.start.value).put("bit", this.end.value);
                if (this.step == 0) {
                    this.activity.request("mesai_varsayilan_kaydet", body, new DispatchCallback(this.activity, this.start, this.end, (byte) 21));
                } else {
                    // For a courier request, the same body also gets the shown day as "gun" and a
                    // count of 1 as "adet".
                    this.activity.request("kurye_talebi_gonder", body.put("gun", this.activity.selectedValue).put("adet", 1),
                            new CartLoader(new Reload(this.activity), this.activity, (byte) 11));
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            return Unit.INSTANCE;
        }
    }
}
