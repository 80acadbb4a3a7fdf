/*
 * Turns a tap into the handler for one of many screens, picked by the action byte. Each
 * constructor stores three untyped slots (target, payload, extra) whose meaning depends on that
 * byte. onClick casts the slots back to the types its branch expects, then does one of four
 * things: changes UI state, opens a dialog or picker, starts an activity, or sends a remote call
 * whose result goes to another callback object. A slot passed in the wrong position surfaces only
 * at tap time, as a ClassCastException. Every throwable raised in a branch leaves onClick
 * unchanged.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnolia.yonetici.AppUtils;
import com.ixnolia.yonetici.CalisanlarActivity;
import com.ixnolia.yonetici.FirmaKuryeActivity;
import com.ixnolia.yonetici.IlanVerActivity;
import com.ixnolia.yonetici.KiralamaActivity;
import com.ixnolia.yonetici.KuryeDetayActivity;
import com.ixnolia.yonetici.KuryeFiltreActivity;
import com.ixnolia.yonetici.KuryeGecmisHakedisActivity;
import com.ixnolia.yonetici.KuryelerActivity;
import com.ixnolia.yonetici.MasalarActivity;
import com.ixnolia.yonetici.OdemePlatformlariActivity;
import com.ixnolia.yonetici.PatronActivity;
import com.ixnolia.yonetici.SiparisKasasiActivity;
import com.ixnolia.yonetici.StokActivity;
import com.ixnolia.yonetici.TumPaketGecmisiActivity;
import com.ixnolia.yonetici.UrunlerActivity;
import com.ixnolia.yonetici.WhatsAppActivity;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Instances are immutable, so one listener can be attached to a view and fire any number of times.
 * Each tap runs the same branch on the same slot objects, and the branch may change those objects,
 * such as sets, lists and holders.
 */
public final class ClickActionListener implements View.OnClickListener {
    /**
     * Picks the switch branch in onClick. Values 0 through 27 have their own cases. Every other
     * byte value, negatives included, runs the default branch, which toggles a LoadState.
     */
    public final byte action;
    /**
     * The three slots have no fixed meaning. For example, in branch 4 this holds the String copied
     * into a Holder, while in branch 5 it holds the list an entry is removed from.
     */
    public final Object target;
    public final Object payload;
    public final Object extra;

    /**
     * The parameter order differs from the slot order: the host goes into target, the Object into
     * payload and the button into extra. Callers using this overload must match the casts of the
     * branch they select.
     */
    public ClickActionListener(Button button, FragmentHost host, Object o, byte b) {
        super();
        this.action = (b);
        this.extra = (button);
        this.target = (host);
        this.payload = (o);
    }

    /**
     * The plain overload, which fills target, payload and extra in parameter order.
     */
    public ClickActionListener(Object o, Object o1, Object o2, byte b) {
        super();
        this.action = (b);
        this.target = (o);
        this.payload = (o1);
        this.extra = (o2);
    }

    /**
     * Always selects branch 20. Branch 20 reads the payload string and the extra map, and needs
     * that map's "id" to be a Number before it shows anything.
     */
    public ClickActionListener(PatronActivity target, String s, String payload, Map extra) {
        super();
        this.action = (byte) 20;
        this.target = (target);
        this.payload = (payload);
        this.extra = (extra);
    }

    /**
     * Always selects branch 4. The Holder goes into payload and the string into target, so branch
     * 4 writes the string into the holder before running the task.
     */
    public ClickActionListener(Holder holder, String target, Task extra) {
        super();
        action = (byte) 4;
        payload = (holder);
        this.target = (target);
        this.extra = (extra);
    }

    /**
     * The last two arguments are swapped relative to the plain overload: o goes to extra and o1 to
     * payload.
     */
    public ClickActionListener(Serializable serializable, Object o, Object o1, byte b) {
        super();
        this.action = (b);
        this.target = (serializable);
        this.extra = (o);
        this.payload = (o1);
    }

    @Override
    public final void onClick(View v) {
        // One try around the whole switch, so any failure, including the checked JSONException
        // from org.json calls in branches 6 and 8, is passed on through rethrow.
        try {
            switch (this.action) {
            // Shows a chooser of role labels for a fixed list of role keys. The key list itself
            // goes to ChoiceDialogListener, so a picked row index can be turned back into its key;
            // row 1 maps to "mutfak".
            case (byte) 0: {
                CalisanlarActivity activity = (CalisanlarActivity) this.target;
                Holder holder = (Holder) this.payload;
                Button button = (Button) this.extra;

                final int limit = CalisanlarActivity.CLASS_FLAG;
                String[] steps = new String[]{"salon", "mutfak"};
                List list = ListFactory.of(steps);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                Iterable iterable = (Iterable) list;
                // Sizes the label list from the key list so the labels line up with the keys index
                // for index.
                ArrayList list1 = new ArrayList(CollectionFactory.sizeOrDefault(iterable));

                Iterator iterator = iterable.iterator();

                while (true) {
                    if (!iterator.hasNext()) {
                        builder.setItems((CharSequence[]) list1.toArray(new String[0]), new ChoiceDialogListener(holder, list, button, activity, (byte) 2)).show();
                        return;
                    }

                    String s = (String) iterator.next();
                    // Looks up each key's label in the activity's roleLabels map. A key missing
                    // from that map yields a null entry, which leaves a null item in the dialog
                    // array.
                    list1.add((String) activity.roleLabels.get(s));
                }
            }

            case (byte) 1: {
                CalisanlarActivity activity = (CalisanlarActivity) this.target;
                JSONObject object = (JSONObject) this.payload;
                Button button = (Button) this.extra;

                final int limit = CalisanlarActivity.CLASS_FLAG;
                // optString gives an empty string, not null, when "iseBaslama" is absent, so the
                // date picker always receives a String.
                String s = object.optString("iseBaslama");

                // The getClass call is a null check: it throws NullPointerException here if s were
                // null, before the picker opens.
                s.getClass();
                // ChannelListLoader, with code 17, holds the JSON record and the button; the
                // picker reports the chosen date to it.
                activity.showDatePicker(new ChannelListLoader(object, button, (byte) 17), s);
                return;
            }

            // Opens a 24-hour time picker seeded from the button's current text, read as hour and
            // minute separated by ':'. For example, "14:30" seeds 14 and 30, and "8" seeds 8 and
            // 0.
            case (byte) 2: {
                Button button = (Button) this.extra;
                FirmaKuryeActivity activity = (FirmaKuryeActivity) this.target;
                ResultCallback2 callback = (ResultCallback2) this.payload;

                final int limit = FirmaKuryeActivity.CLASS_FLAG;
                String[] text = new String[]{":"};

                Iterable iterable = (Iterable) StringUtils.split(button.getText().toString(), text);
                ArrayList list = new ArrayList(CollectionFactory.sizeOrDefault(iterable));

                Iterator iterator = iterable.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        // The defaults apply only when a part is missing: no parts gives 9:00, and
                        // one part leaves the minute at 0.
                        Object hour = list.size() > 0 ? list.get(0) : Integer.valueOf(9);
                        Object minute = 1 < list.size() ? list.get(1) : Integer.valueOf(0);
                        int intValue = ((Number) hour).intValue();
                        int intValue1 = ((Number) minute).intValue();
                        // The final true selects the 24-hour view. TimeSetListener receives the
                        // button and the callback so the chosen time can be written back.
                        new TimePickerDialog(activity, new TimeSetListener(button, callback), intValue, intValue1, true).show();
                        return;
                    }

                    String s = (String) iterator.next();
                    Integer integer = StringBase.toIntOrNull(s);
                    // A part that does not parse as an integer counts as 0, so text like "ab:15"
                    // seeds 0:15 rather than failing.
                    list.add(Integer.valueOf((integer != null) ? integer.intValue() : 0));
                }
            }

            // Reports the chosen string first and dismisses the picker only after onSelected
            // returns. An exception in the callback therefore leaves the dialog open.
            case (byte) 3: {
                SelectionCallback callback = (SelectionCallback) this.target;
                String s = (String) this.payload;
                PickerDialog dialog = (PickerDialog) this.extra;

                final int limit = IlanVerActivity.CLASS_FLAG;
                callback.onSelected(s);
                dialog.dismiss();
                return;
            }
            // Stores the captured string in the shared holder, then runs the task. The task can
            // read the new value because the write happens first.
            case (byte) 4: {
                Holder holder = (Holder) this.payload;
                String s = (String) this.target;
                Task task = (Task) this.extra;

                holder.value = s;
                task.run();
                return;
            }
            // Removes one entry from the shared list, then redraws through the task kept in the
            // holder. The holder must be filled before any tap; an empty holder goes to
            // throwUninitialized with the name "ciz".
            case (byte) 5: {
                ArrayList list = (ArrayList) this.target;
                ListEntry entry = (ListEntry) this.extra;
                Holder holder = (Holder) this.payload;

                list.remove(entry);
                Object drawTask = holder.value;

                if (drawTask == null) {
                    ObjectUtils.throwUninitialized("ciz");
                    throw null;
                }

                ((Task) drawTask).run();
                return;
            }
            // Opens the order-editing screen for an existing record. It converts the record's
            // "kalemler" list into a JSON array and passes the record id, the firm code and that
            // array as Intent extras.
            case (byte) 6: {
                Map map = (Map) this.target;
                Activity activity = (Activity) this.payload;
                String s = (String) this.extra;

                List list;
                Object o = map.get("kalemler");

                // A missing or non-list "kalemler" value is treated as an empty list, so the
                // screen still opens, with an empty array.
                if (o instanceof List) {
                    list = (List) o;
                } else {
                    list = null;
                }

                Iterable iterable;
                if (list != null) {
                    iterable = (Iterable) list;
                } else {
                    List empty = EmptyList.EMPTY;
                    iterable = (Iterable) empty;
                }

                ArrayList target = new ArrayList();
                Iterator iterator = iterable.iterator();

                while (true) {
                    JSONObject toAdd;
                    // The nested do-while loops skip list elements that are not Maps. Only Map
                    // elements become JSONObjects in the output, so a list of three maps and a
                    // string yields an array of three.
                    do {
                        Object next;
                        Map<String, ?> variable;
                        do {
                            if (!iterator.hasNext()) {
                                JSONArray kalemlerArray = new JSONArray(target);
                                Intent intent = JsonHelper.intentWithExtra(activity, SiparisKasasiActivity.class, "firmaKodu", s).putExtra("baslik", "Ürünleri düzenle");
                                Object id = map.get("id");

                                double idVal;
                                Number idNumber;
                                // Resolves the id in three ways. A Number is used directly.
                                // Anything else is parsed from its toString. A null id or an
                                // unparsable text gives 0.0. For example, the string "42" becomes
                                // 42.0.
                                if (id instanceof Number) {
                                    idNumber = (Number) id;
                                } else {
                                    idNumber = null;
                                }

                                if (idNumber != null) {
                                    idVal = idNumber.doubleValue();
                                } else {
                                    String idText;
                                    Double parsed;
                                    if (id != null && (idText = id.toString()) != null) {
                                        parsed = NumberParser.toDoubleOrNull(idText);
                                    } else {
                                        parsed = null;
                                    }

                                    idVal = parsed != null ? parsed.doubleValue() : 0.0D;
                                }

                                // The id is sent as a long, so a fractional value is truncated
                                // (42.9 gives 42). The items travel as one JSON string, which the
                                // receiving screen has to parse.
                                activity.startActivity(intent.putExtra("duzenle", (long) idVal).putExtra("kalemler", kalemlerArray.toString()));
                                return;
                            }

                            next = iterator.next();
                            if (next instanceof Map) {
                                variable = (Map) next;
                            } else {
                                variable = null;
                            }
                        } while (variable == null);

                        toAdd = new JSONObject(variable);
                    } while (toAdd == null);

                    target.add(toAdd);
                }
            }

            // Appends one editable row to the container for a description and an amount, and
            // records the pair of fields in addedList so later code can read both values.
            case (byte) 7: {
                KiralamaActivity activity = (KiralamaActivity) this.target;
                Collection addedList = (ArrayList) this.payload;
                ViewGroup group = (LinearLayout) this.extra;

                final int limit = KiralamaActivity.CLASS_FLAG;
                LinearLayout layout = new LinearLayout(activity);
                layout.setOrientation(LinearLayout.HORIZONTAL);

                TextView textView1 = new EditText(activity);
                textView1.setHint("ör. ayna kırık");
                textView1.setSingleLine();

                TextView textView2 = new EditText(activity);
                textView2.setHint("TL");
                // The amount field accepts decimal numbers only.
                textView2.setInputType(android.text.InputType.TYPE_CLASS_NUMBER | android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL);

                // A width of 0 with weights 2 and 1 splits the row two thirds to the description
                // and one third to the amount. -2 is WRAP_CONTENT for the height.
                layout.addView(textView1, new LinearLayout.LayoutParams(0, -2, 2.0F));
                layout.addView(textView2, new LinearLayout.LayoutParams(0, -2, 1.0F));

                addedList.add(new Pair2(textView1, textView2));
                group.addView(layout);
                return;
            }
            // Calls the remote function "mudur_gun_kodum" with the text under key "f". Success
            // goes to a ClickCallback bound to view1, on the main executor; failure goes to a
            // ClickCallback bound to view2.
            case (byte) 8: {
                Object text = (String) this.target;
                TextView view1 = (TextView) this.payload;
                TextView view2 = (TextView) this.extra;

                // JSONObject.NULL is used because putting a plain null removes the key, so "f" is
                // always present in the request, even without text.
                JSONObject object = new JSONObject().put("f", text == null ? JSONObject.NULL : text);
                object.getClass();

                ApiTask task = ApiClient.call("mudur_gun_kodum", object);
                ClickCallback cb = new ClickCallback(view1, (byte) 1);

                task.addSuccessListener(MainExecutor.INSTANCE, cb);

                ClickCallback cb2 = new ClickCallback(view2, (byte) 2);
                task.addFailureListener(cb2);
                return;
            }
            // Records a collection status for every courier in the list in one remote multi-path
            // update, then continues with a DispatchTask. The button is disabled at once so
            // repeated taps do not send duplicate writes while the update is pending.
            case (byte) 9: {
                Button button = (Button) this.extra;
                KuryeDetayActivity activity = (KuryeDetayActivity) this.target;
                ArrayList list = (ArrayList) this.payload;

                final int limit = KuryeDetayActivity.CLASS_FLAG;
                button.setEnabled(false);

                List finalStatuses = CourierBoard.finalStatuses;
                String firmaKodu = activity.firmaKodu;

                // The activity's firmaKodu must be set before the tap, because it forms every
                // write path below.
                if (firmaKodu == null) {
                    ObjectUtils.throwUninitialized("firmaKodu");
                    throw null;
                }

                Iterable iterable = (Iterable) list;
                // mapCapacity gives the capacity for the list size, with a floor of 16. The
                // LinkedHashMap keeps the couriers in list order.
                int n = MathUtil.mapCapacity(CollectionFactory.sizeOrDefault(iterable));
                final int minCapacity = 16;

                if (n < minCapacity) {
                    n = minCapacity;
                }

                LinkedHashMap map = new LinkedHashMap(n);
                Iterator iterator = iterable.iterator();

                while (iterator.hasNext()) {
                    Object entry = iterator.next();
                    // Each courier's status comes from the activity's statusMap. A courier without
                    // a status makes the getClass call below throw a NullPointerException, and
                    // nothing is written.
                    Object o1 = activity.statusMap.get(((CourierEntry) entry).id);

                    o1.getClass();
                    map.put(entry, (String) o1);
                }

                DispatchTask task = new DispatchTask(activity, (byte) 11);
                TaskTimeInputListener listener = new TaskTimeInputListener(button, activity, (byte) 3);

                // With an empty courier list no remote write happens, and the follow-up task runs
                // directly.
                if (map.isEmpty()) {
                    task.run();
                    return;
                }

                // All records in one tap share the same timestamp, taken once before the loop.
                long now = System.currentTimeMillis();

                CompanyInfo companyInfo = AppStateHolder.INSTANCE.getCompanyInfo();
                // The recorder name falls back to an empty string when no company info is loaded.
                String temsilci = "";

                if (companyInfo != null) {
                    temsilci = companyInfo.name;
                }

                HashMap updates = new HashMap();
                Iterator entryIterator = map.entrySet().iterator();

                while (entryIterator.hasNext()) {
                    Pair2[] pairs = new Pair2[4];
                    Map.Entry element = (Map.Entry) entryIterator.next();
                    CourierEntry courier = (CourierEntry) element.getKey();
                    String status = (String) element.getValue();

                    // Builds the record path. For example, firm "F1" and courier id 7 give
                    // "firmalar/F1/tahsilatKayitlari/7". Each record holds kuryeTel, durum, zaman
                    // and kaydeden.
                    String path = ExceptionFactory.stringBuilderOf("firmalar/", firmaKodu, "/tahsilatKayitlari/").append(courier.id).toString();
                    String courierTel = courier.phone;
                    pairs[0] = new Pair2("kuryeTel", courierTel);
                    pairs[1] = new Pair2("durum", status);
                    Long timestamp = now;
                    pairs[2] = new Pair2("zaman", timestamp);
                    pairs[3] = new Pair2("kaydeden", temsilci);
                    Map b = MapBuilder.of(pairs);
                    updates.put(path, b);
                }

                RemoteDb pools = RemoteDb.INSTANCE;
                // Each path key is rebuilt from its segments, joined with '/', before the update.
                // The record maps are carried over unchanged.
                Map normalized = (Map) (new LinkedHashMap(MathUtil.mapCapacity(updates.size())));
                Iterator updateIterator = updates.entrySet().iterator();

                while (updateIterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) updateIterator.next();
                    String rawPath = (String) entry.getKey();
                    Object value = entry.getValue();
                    normalized.put(String.join("/", CollectionUtils.plus(EmptyList.EMPTY, PathSegments.of(rawPath))), value);
                }

                Map payload = normalized;
                // A single update call sends every courier's record. Success runs the DispatchTask
                // through CallbackAdapter; failure goes to TaskTimeInputListener, which holds the
                // button.
                ApiTask updateTask = pools.update(payload);
                SuccessCallback cb = new SuccessCallback(new CallbackAdapter(task, (byte) 11), (byte) 0);
                updateTask.addSuccessListener(MainExecutor.INSTANCE, cb);
                SuccessCallback errorCb = new SuccessCallback(listener, (byte) 1);
                updateTask.addFailureListener(errorCb);

                return;
            }
            // Asks for confirmation, with the title s + " yapılsın mı?". Onayla passes s1 to
            // ConfirmActionListener with code 9. Vazgeç has a null listener, so it only closes the
            // dialog.
            case (byte) 10: {
                KuryeDetayActivity activity = (KuryeDetayActivity) this.target;
                String s = (String) this.payload;
                String s1 = (String) this.extra;

                final int limit = KuryeDetayActivity.CLASS_FLAG;
                AlertBuilder builder = new AlertBuilder(activity);

                String msg = s + " yapılsın mı?";
                builder.params.title = (msg);
                builder.setPositiveButton("Onayla", new ConfirmActionListener(activity, s1, (byte) 9));
                builder.setNegativeButton("Vazgeç", null);
                builder.show();
                return;
            }
            // Overwrites any earlier status for this courier id, then refreshes so the screen
            // shows the new status.
            case (byte) 11: {
                KuryeDetayActivity activity = (KuryeDetayActivity) this.target;
                CourierEntry entry = (CourierEntry) this.payload;
                String s = (String) this.extra;

                activity.statusMap.put(entry.id, s);
                activity.refresh();
                return;
            }
            // Toggles one filter value in the activity's selected set. Any single-filter tap first
            // clears the all-selected flag and refreshes that button, so the two selection modes
            // never both look active.
            case (byte) 12: {
                KuryeFiltreActivity activity = (KuryeFiltreActivity) this.target;
                String s = (String) this.payload;
                Button button = (Button) this.extra;

                activity.allSelected = false;
                activity.refreshAllButton();
                Set mySet = activity.selectedFilters;

                // A tap on a selected value removes it and gives the button the unselected
                // colours. Otherwise the value is added and the button gets the selected colours.
                if (mySet.contains(s)) {
                    mySet.remove(s);
                    button.setBackgroundColor(-2039584);
                    button.setTextColor(-15198181);
                    return;
                }

                mySet.add(s);
                button.setBackgroundColor(-16484265);
                button.setTextColor(-1);
                return;
            }
            // Shows the seven days of the week number typed in, for the current year. A header
            // gives the Monday and Sunday dates, followed by one row per day from addDayRow.
            case (byte) 13: {
                EditText editText = (EditText) this.target;
                KuryeGecmisHakedisActivity activity = (KuryeGecmisHakedisActivity) this.payload;
                LinearLayout layout = (LinearLayout) this.extra;

                final int limit = KuryeGecmisHakedisActivity.CLASS_FLAG;
                Integer weekNumber = ExceptionFactory.readInt(editText);

                // The input must parse to an integer from 1 to 53. Empty or non-numeric text gives
                // null and falls through to the toast.
                if (weekNumber != null && new IntRange(1, 53, 1).contains(weekNumber)) {
                    int val = weekNumber;
                    layout.getClass();
                    layout.removeAllViews();

                    int year = Calendar.getInstance().get(Calendar.YEAR);
                    Calendar cal = Calendar.getInstance();
                    // Monday as the first day and at least four days in the first week follow the
                    // ISO 8601 week rules.
                    cal.setFirstDayOfWeek(Calendar.MONDAY);
                    cal.setMinimalDaysInFirstWeek(4);

                    // clear() drops the current time fields, so after year, week and day of week
                    // are set, the calendar points to that Monday at midnight.
                    cal.clear();
                    cal.set(Calendar.YEAR, year);
                    cal.set(Calendar.WEEK_OF_YEAR, val);
                    cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

                    TextView weekText = new TextView(activity);
                    DateFormat format = new SimpleDateFormat("dd.MM", new Locale("tr"));
                    long baseTime = cal.getTimeInMillis();
                    // Week range: Monday to Sunday (6 days later)
                    String weekInfo = val + ". hafta (" + format.format(cal.getTime()) + " - " + format.format(new Date(baseTime + 518400000L)) + ")";

                    weekText.setText(weekInfo);
                    weekText.setTextSize(16.0F);
                    weekText.setTypeface(null, Typeface.BOLD);
                    layout.addView(weekText);

                    // Each day works on a clone so the base Monday stays fixed. Field 6 is
                    // Calendar.DAY_OF_YEAR, so i = 0 is Monday and i = 6 is Sunday.
                    for (int i = 0; i < 7; ++i) {
                        Calendar clonedCal = (Calendar) cal.clone();
                        clonedCal.add(6, i);
                        activity.addDayRow(layout, clonedCal);
                    }
                    return;
                }

                // Any invalid input leaves the previous rows on screen, because removeAllViews
                // runs only on the valid path.
                Toast.makeText(activity, "1-53 arası bir hafta numarası girin", Toast.LENGTH_SHORT).show();
                return;
            }
            // Opens the courier detail screen. The firm code and the record's phone, name and
            // main-courier flag go as extras.
            case (byte) 14: {
                Context context = (KuryelerActivity) this.target;
                String s = (String) this.payload;
                CourierRecord record = (CourierRecord) this.extra;

                final int limit = KuryelerActivity.CLASS_FLAG;
                Intent intent = new Intent(context, KuryeDetayActivity.class);
                intent.putExtra("firmaKodu", s);
                intent.putExtra("kuryeTel", record.tel);
                intent.putExtra("kuryeAd", record.adSoyad);
                intent.putExtra("anaMi", record.anaMi);
                context.startActivity(intent);
                return;
            }
            // Passes both strings to the activity's handleAction.
            case (byte) 15: {
                KuryelerActivity activity = (KuryelerActivity) this.target;
                String s = (String) this.payload;
                String s1 = (String) this.extra;

                final int limit = KuryelerActivity.CLASS_FLAG;
                activity.handleAction(s, s1);
                return;
            }
            // Opens a scrollable detail dialog for one table. The mode starts as "rezervasyon"
            // only when no linked record was given and the table's "rezervasyonlar" list is not
            // empty; otherwise it starts as "hesap".
            case (byte) 16: {
                MasalarActivity activity = (MasalarActivity) this.target;
                Map map = (Map) this.payload;
                Map linkedRecord = (Map) this.extra;

                final int limit = MasalarActivity.CLASS_FLAG;
                // The id is read as a double and truncated to a long.
                long mapId = (long) AppUtils.toDouble(map.get("id"));

                boolean isReservationMode = (linkedRecord == null) && !AppUtils.toList(map.get("rezervasyonlar")).isEmpty();
                String mode = isReservationMode ? "rezervasyon" : "hesap";
                // The mode is kept in a Holder so showTableDetail can read and change it while the
                // dialog is open.
                Holder holder = new Holder();
                holder.element = mode;

                LinearLayout container = new LinearLayout(activity);
                container.setOrientation(LinearLayout.VERTICAL);
                container.setPadding(48, 16, 48, 16);

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                ScrollView scrollView = new ScrollView(activity);
                scrollView.addView(container);

                // The dialog is created but not shown yet, so showTableDetail can fill the
                // container and keep a reference to the dialog before it appears.
                AlertDialog dialog = builder.setView(scrollView)
                        .setNegativeButton("Kapat", null)
                        .create();

                MasalarActivity.showTableDetail(activity, dialog, container, holder, mapId);

                dialog.show();
                return;
            }
            // Offers fixed durations as "60 dk" through "240 dk". The numeric list goes to
            // DurationPickerListener, so the row index maps back to minutes; row 2 gives 120.
            case (byte) 17: {
                MasalarActivity activity = (MasalarActivity) this.target;
                DurationHolder durationHolder = (DurationHolder) this.payload;
                Button button = (Button) this.extra;

                final int limit = MasalarActivity.CLASS_FLAG;
                Integer[] durations = new Integer[]{60, 90, 120, 180, 240};
                final List list = ListFactory.of(durations);
                AlertDialog.Builder builder = new AlertDialog.Builder((Context) activity);

                Iterable dialogItems = (Iterable) list;
                ArrayList labels = new ArrayList(CollectionFactory.sizeOrDefault(dialogItems));
                Iterator itemIterator = dialogItems.iterator();

                while (itemIterator.hasNext()) {
                    Object value = itemIterator.next();
                    String minutes = ((Number) value).intValue() + " dk";
                    labels.add(minutes);
                }

                Collection dialogListItems = (Collection) labels;
                String[] finalItems = new String[0];
                Object[] dialogServices = dialogListItems.toArray(finalItems);

                AlertDialog.Builder itemsBuilder = builder.setItems((CharSequence[]) dialogServices,
                        new DurationPickerListener(durationHolder, list, button, (byte) 1));
                itemsBuilder.show();
                return;
            }
            // Asks before deleting a payment platform entry, quoting its name in the message. Only
            // "Evet, Sil" reaches DialogActionListener with code 12, which carries the admin id,
            // the activity and the name.
            case (byte) 18: {
                OdemePlatformlariActivity activity = (OdemePlatformlariActivity) this.target;
                String platformName = (String) this.payload;
                String adminId = (String) this.extra;

                final int limit = OdemePlatformlariActivity.CLASS_FLAG;
                AlertBuilder builder = new AlertBuilder(activity);

                AlertParams params = builder.params;
                params.title = ("Sil");
                String confirmationMsg = ExceptionFactory.concat("\"", platformName, "\" kaydını silmek istediğinize emin misiniz?");
                params.message = (confirmationMsg);

                DialogActionListener confirmListener = new DialogActionListener(adminId, activity, platformName, (byte) 12);
                builder.setPositiveButton("Evet, Sil", confirmListener);
                builder.setNegativeButton("Vazgeç", null);
                builder.show();
                return;
            }
            // Chooses a camera. With exactly one, CartLoader opens index 0 at once and no dialog
            // appears. Any other count, zero included, shows a list titled "Kameralar" built from
            // each pair's first value.
            case (byte) 19: {
                ArrayList cameraList = (ArrayList) this.target;
                PatronActivity activity = (PatronActivity) this.payload;
                Button targetButton = (Button) this.extra;

                CartLoader cameraListener = new CartLoader(targetButton, activity, cameraList);
                int count = cameraList.size();

                if (count == 1) {
                    cameraListener.onResult(0);
                    return;
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("Kameralar");
                ArrayList cameraNames = new ArrayList(CollectionFactory.sizeOrDefault(cameraList));

                int index = 0;
                for (int size = cameraList.size(); index < size; ++index) {
                    Object o = cameraList.get(index);
                    cameraNames.add((String) ((Pair2) o).first);
                }

                String[] finalCameraNames = new String[0];
                Object[] items = cameraNames.toArray(finalCameraNames);

                // ItemIndexListener with code 7 passes the tapped row index to the same CartLoader
                // used by the single-camera path.
                AlertDialog.Builder itemsBuilder = builder.setItems((CharSequence[]) items, new ItemIndexListener(cameraListener, (byte) 7));
                itemsBuilder.setNegativeButton("Kapat", null).show();
                return;
            }
            // Shows actions for a note record only when its "id" is a Number; any other id makes
            // the tap do nothing.
            case (byte) 20: {
                PatronActivity activity = (PatronActivity) this.target;
                String s = (String) this.payload;
                Map record = (Map) this.extra;

                Object recordId = record.get("id");
                Number id;

                if (recordId instanceof Number) {
                    id = (Number) recordId;
                } else {
                    id = null;
                }

                if (id != null) {
                    long idValue = id.longValue();

                    // String.valueOf gives "null" as the title when "metin" is missing.
                    // NoteActionListener receives the long id and the record so it can act on the
                    // tapped option: Yapıldı, Düzenle or Sil.
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                            .setTitle(String.valueOf(record.get("metin")))
                            .setItems(new String[]{"Yapıldı", "Düzenle", "Sil"},
                                new NoteActionListener(activity, s, idValue, record))
                            .setNegativeButton("Kapat", null);
                    builder.show();
                    return;
                }
                return;
            }
            // Opens a date picker set to today's date. The chosen date goes to DateSetListener
            // with code 2, which holds the holder and the button.
            case (byte) 21: {
                PatronActivity activity = (PatronActivity) this.target;
                Holder holder = (Holder) this.payload;
                Button button = (Button) this.extra;

                Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH);
                int day = cal.get(Calendar.DAY_OF_MONTH);

                DateSetListener listener = new DateSetListener(holder, button, (byte) 2);
                DatePickerDialog datePickerDialog = new DatePickerDialog(activity, (DatePickerDialog.OnDateSetListener) listener, year, month, day);
                datePickerDialog.show();
                return;
            }
            // Offers a fixed list of units. The same list goes to DialogActionListener with code
            // 18, so the tapped index maps back to its unit for the log entry and the button.
            case (byte) 22: {
                StokActivity activity = (StokActivity) this.target;
                LinkedHashMap logEntry = (LinkedHashMap) this.payload;
                Button quantityButton = (Button) this.extra;

                List defaults = StokActivity.DEFAULT_ITEMS;
                String[] units = new String[]{"adet", "paket", "kg", "gr", "lt", "ml", "kasa"};
                final List list = ListFactory.of(units);

                String[] finalArray = new String[0];
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                Object[] dialogServices = ((Collection) list).toArray(finalArray);

                AlertDialog.Builder itemsBuilder = builder.setItems((CharSequence[]) dialogServices,
                        new DialogActionListener(logEntry, list, quantityButton, (byte) 18));
                itemsBuilder.show();
                return;
            }
            // Toggles whether a package id is expanded, then renders the whole list again so only
            // the changed row changes state.
            case (byte) 23: {
                TumPaketGecmisiActivity activity = (TumPaketGecmisiActivity) this.target;
                String id = (String) this.payload;
                List mutablePackageList = (List) this.extra;

                Set selectionSet = activity.expandedIds;
                if (selectionSet.contains(id)) {
                    selectionSet.remove(id);
                } else {
                    selectionSet.add(id);
                }

                activity.render(mutablePackageList);
                return;
            }
            // Toggles one filter value in the given set, then reloads from scratch.
            case (byte) 24: {
                Set filterSet = (Set) this.target;
                String s = (String) this.payload;
                TumPaketGecmisiActivity activity = (TumPaketGecmisiActivity) this.extra;

                final int limit = TumPaketGecmisiActivity.CLASS_FLAG;
                if (filterSet.contains(s)) {
                    filterSet.remove(s);
                } else {
                    filterSet.add(s);
                }

                // Restart paging from the first page after the filter changes
                activity.clearList();
                // The page must be reset after clearList and before loadNextPage, or the load
                // would continue from the old page number with the new filters.
                activity.page = 0;
                activity.loadNextPage();
                return;
            }
            // Checks the draft's name before saving. A blank name shows a toast and leaves the
            // dialog open so the user can correct it.
            case (byte) 25: {
                ProductDraft draft = (ProductDraft) this.target;
                UrunlerActivity activity = (UrunlerActivity) this.payload;
                AlertDialog dialog = (AlertDialog) this.extra;

                List defaults = UrunlerActivity.DEFAULT_ITEMS;
                if (StringUtils.isBlank(draft.name)) {
                    Toast.makeText(activity, "Ürün adı yazın.", Toast.LENGTH_SHORT).show();
                } else {
                    // The dialog goes to saveProduct inside a DismissAction with code 8, rather
                    // than being closed here.
                    activity.saveProduct(draft, new DismissAction(dialog, (byte) 8));
                }
                return;
            }
            // Shows a chooser titled with the field's title, listing the second value of every
            // pair in OptionCatalog.choices. DialogActionListener with code 22 gets the activity,
            // the field and the button to apply the choice.
            case (byte) 26: {
                Activity activity = (Activity) this.target;
                OptionField field = (OptionField) this.payload;
                Button button = (Button) this.extra;

                AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(field.title);
                Iterable choices = (Iterable) OptionCatalog.choices;
                ArrayList labels = new ArrayList(CollectionFactory.sizeOrDefault(choices));

                for (Pair2 choice : (Iterable<Pair2>) choices) {
                    labels.add((String) choice.second);
                }

                builder.setItems((CharSequence[]) labels.toArray(new String[0]),
                        new DialogActionListener(activity, field, button, (byte) 22)).show();
                return;
            }
            // Does not act directly. It hands a DeferredAction with code 3, built from the
            // activity, holder and button, to the activity's runAction.
            case (byte) 27: {
                AppUtils base = (WhatsAppActivity) this.target;
                Holder holder = (Holder) this.payload;
                Button button = (Button) this.extra;

                final int limit = WhatsAppActivity.CLASS_FLAG;
                base.runAction(new DeferredAction(base, holder, button, (byte) 3));
                return;
            }

            // Flips the boolean state and updates both views from the new value. Starting from
            // false, the state becomes true, the label reads "Evet" and the text field is hidden.
            // Starting from true, it becomes false, the label reads "Hayır" and the field shows
            // again.
            default: {
                LoadState state = (LoadState) this.target;
                Button button = (Button) this.extra;
                EditText editText = (EditText) this.payload;

                final int limit = WhatsAppActivity.CLASS_FLAG;
                boolean isVisible = state.value;
                state.value = !isVisible;

                String label = !isVisible ? "Evet" : "Hayır";
                button.setText("🥡 Gel-Al: " + label);
                editText.setVisibility(state.value ? View.GONE : View.VISIBLE);
                return;
            }
            }
        } catch (Throwable e) {
            // The catch covers every branch, so onClick, which cannot declare checked exceptions,
            // still passes them on without wrapping.
            throw rethrow(e);
        }
    }

    // Rethrows any throwable (including checked ones such as JSONException) unchanged.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at runtime, so the original throwable object itself is
        // thrown. The RuntimeException return type never produces a value; it lets callers write
        // throw rethrow(e) so the compiler sees the branch end.
        throw (T) thrown;
    }
}
