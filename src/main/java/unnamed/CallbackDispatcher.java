/*
 * Routes asynchronous results, failures, comparisons and dependency lookups for many screens
 * through one object whose byte kind chooses the branch to run in each interface method. first and
 * second hold the two captured values for that branch, and their types differ from kind to kind,
 * so each branch casts them itself. Most UI branches first check isFinishing, so nothing touches a
 * screen that is closing. Server error text is cleaned of a permission prefix and a tag prefix
 * before it is shown.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Trace;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.ixnolia.yonetici.AppUtils;
import com.ixnolia.yonetici.AsistanActivity;
import com.ixnolia.yonetici.AyarlarActivity;
import com.ixnolia.yonetici.FirmalarActivity;
import com.ixnolia.yonetici.HavuzEkleActivity;
import com.ixnolia.yonetici.KimlikTamamlaActivity;
import com.ixnolia.yonetici.KiralamaActivity;
import com.ixnolia.yonetici.KuryeDetayActivity;
import com.ixnolia.yonetici.MasaPlaniActivity;
import com.ixnolia.yonetici.PaketYonetimActivity;
import com.ixnolia.yonetici.PatronActivity;
import com.ixnolia.yonetici.PerformansActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shared callback object; {@code kind} selects which screen's handler runs.
 */
public final class CallbackDispatcher implements SuccessListener, ResultCallback, FailureListener, Provider, BiFunction, DataCallback {
    /**
     * Chooses the switch case in whichever interface method is called; a kind that a method does
     * not list falls to that method's default branch.
     */
    public final byte kind;
    /**
     * Captured value whose type depends on kind, for example a TextView, a Task or a Map.
     */
    public final Object first;
    public final Object second;

    /**
     * Builds kind 1, which onResult uses to write the AI quota text into textView.
     */
    public CallbackDispatcher(TextView textView, AsistanActivity asistanActivity) {
        this.kind = 1;
        this.first = textView;
        this.second = asistanActivity;
    }

    @Override
    public Object apply(Object obj, Object obj2) {
        try {
            switch (this.kind) {
                case 8: {
                    // Comparator over keys: each key is looked up in map, and the position of its
                    // value in dataSnapshot.order gives its rank.
                    Map map = (Map) this.second;
                    DataSnapshot dataSnapshot = (DataSnapshot) this.first;
                    String str = (String) obj;
                    String str2 = (String) obj2;
                    Object obj3 = map.get(str);
                    List list = dataSnapshot.order;
                    int result = SortUtils.compareRanks(SortUtils.rankOf(obj3, list), SortUtils.rankOf(map.get(str2), list));
                    Integer valueOf = result;
                    // When the two ranks compare as 0, valueOf is cleared so the keys decide
                    // through FALLBACK_ORDER; any non-zero rank comparison is returned as is.
                    if (result == 0) {
                        valueOf = null;
                    }
                    return valueOf != null ? valueOf.intValue() : SortUtils.FALLBACK_ORDER.compare(str, str2);
                }
                case 10: {
                    FirmalarActivity firmalarActivity = (FirmalarActivity) this.second;
                    String str3 = (String) this.first;
                    Map map2 = (Map) obj;
                    Task task = (Task) obj2;
                    int i = FirmalarActivity.MARKER;
                    // getClass calls fail fast with a NullPointerException if either argument is
                    // null.
                    map2.getClass();
                    task.getClass();
                    JSONArray jSONArray = new JSONArray();
                    // Makes one item per map entry, with the entry key as a long under stokId and
                    // the value as a double under miktar; for example, an entry 42 to 3 becomes an
                    // item with stokId 42 and miktar 3.0.
                    for (Map.Entry entry : (Set<Map.Entry>) map2.entrySet()) {
                        jSONArray.put(JsonHelper.objectWith(((Number) entry.getKey()).longValue(), "stokId").put("miktar", ((Number) entry.getValue()).doubleValue()));
                    }
                    JSONObject put = new JSONObject().put("h", str3).put("kalemler", jSONArray);
                    put.getClass();
                    // Sends the request body {h, kalemler} to the profil_stok_aktar call, with
                    // "Aktarıldı." as the success text and a ProfileCallback wrapping task.
                    firmalarActivity.callAndNotify("profil_stok_aktar", put, "Aktarıldı.", new ProfileCallback(task, (byte) 2));
                    return Unit.INSTANCE;
                }
                default: {
                    PaketYonetimActivity paketYonetimActivity = (PaketYonetimActivity) this.second;
                    Task task2 = (Task) this.first;
                    DataSnapshot dataSnapshot2 = (DataSnapshot) obj;
                    int intValue = ((Integer) obj2).intValue();
                    // Both selection fields are set before task2 runs so that the task reads the
                    // new snapshot and position.
                    paketYonetimActivity.selectedSnapshot = dataSnapshot2;
                    paketYonetimActivity.selectedPosition = intValue;
                    task2.run();
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable th) {
            // Any Throwable, including a checked JSONException from JSONObject.put, is rethrown
            // unchanged; the outer throw only satisfies the compiler, since rethrowUnchecked never
            // returns.
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public void onSuccess(ApiTask apiTask) {
        switch (this.kind) {
            case 2: {
                AsistanActivity asistanActivity = (AsistanActivity) this.second;
                ArrayList arrayList = (ArrayList) this.first;
                int i = AsistanActivity.ZERO;
                apiTask.getClass();
                if (!asistanActivity.isFinishing()) {
                    ArrayList arrayList2 = null;
                    Object result;
                    // The result is used only when the task succeeded and returned a Map;
                    // otherwise map stays null.
                    Map map = apiTask.isSuccessful() && (result = apiTask.getResult()) instanceof Map ? (Map) result : null;
                    // Filtering applies only on success when the ana flag is not TRUE; a null map
                    // still passes this test, but then no profile list is found.
                    if (apiTask.isSuccessful() && (map != null ? !ObjectUtils.areEqual(map.get("ana"), Boolean.TRUE) : true)) {
                        List list = null;
                        Object obj = map != null ? map.get("profiller") : null;
                        if (obj instanceof List) {
                            list = (List) obj;
                        }
                        // A missing or non-list profiller leaves arrayList2 null, so the full firm
                        // list is kept; an empty list, however, filters out every firm.
                        if (list != null) {
                            arrayList2 = new ArrayList(CollectionFactory.sizeHint(list));
                            Iterator it = list.iterator();
                            while (it.hasNext()) {
                                ExceptionFactory.addNext(it, arrayList2);
                            }
                        }
                    }
                    if (arrayList2 != null) {
                        ArrayList arrayList3 = new ArrayList();
                        int size = arrayList.size();
                        for (int i2 = 0; i2 < size; i2++) {
                            Object obj2 = arrayList.get(i2);
                            // A firm stays when its kod, turned into a string, is in the allowed
                            // list; for example, allowed ["2"] keeps only the firm with kod 2.
                            if (arrayList2.contains(String.valueOf(((Map) obj2).get("kod")))) {
                                arrayList3.add(obj2);
                            }
                        }
                        arrayList = arrayList3;
                    }
                    // The filtered list replaces firms before renderPanel so the panel draws only
                    // the allowed firms.
                    asistanActivity.firms = arrayList;
                    asistanActivity.renderPanel();
                }
                return;
            }
            default:
                ((FirebaseMessagingService) this.second).a((Intent) this.first);
                return;
        }
    }

    @Override
    public void onResult(Object obj) {
        switch (this.kind) {
            case 0: {
                Activity asistanActivity = (AsistanActivity) this.second;
                Task task = (Task) this.first;
                int i = AsistanActivity.ZERO;
                // The task runs only while the screen is still open.
                if (!asistanActivity.isFinishing()) {
                    task.run();
                }
                return;
            }
            case 1: {
                TextView textView = (TextView) this.first;
                AsistanActivity asistanActivity2 = (AsistanActivity) this.second;
                int i2 = AsistanActivity.ZERO;
                Map map = obj instanceof Map ? (Map) obj : null;
                if (map != null) {
                    // The kendi flag takes precedence over the quota; when neither kendi is TRUE
                    // nor hak is present, the text stays unchanged.
                    if (ObjectUtils.areEqual(map.get("kendi"), Boolean.TRUE)) {
                        textView.setText("Yapay zekâ kendi hesabınızdan çalışıyor; ücret doğrudan o şirkete.");
                    } else if (map.get("hak") != null) {
                        StringBuilder sb = new StringBuilder("Yapay zekâ hakkı: ");
                        Locale locale = AppUtils.LOCALE;
                        Object[] objArr = new Object[1];
                        Object remaining = map.get("kalan");
                        asistanActivity2.getClass();
                        // The remaining amount is clamped at zero before formatting, so a kalan of
                        // -1.5 is shown as 0.00.
                        objArr[0] = Math.max(0.0d, AppUtils.toDouble(remaining));
                        ExceptionFactory.appendFormatted(objArr, 1, locale, "%.2f", sb);
                        sb.append(" $ kaldı (bu ay ");
                        // The used amount is formatted with two decimals without clamping; kalan 4
                        // and kullanilan 6 give "4.00 $ kaldı (bu ay 6.00 $ kullanıldı)" in
                        // AppUtils.LOCALE.
                        ExceptionFactory.appendFormatted(new Object[]{AppUtils.toDouble(map.get("kullanilan"))}, 1, locale, "%.2f", sb);
                        textView.setText(sb.append(" $ kullanıldı)").toString());
                    }
                }
                return;
            }
            case 3: {
                Activity activity2 = (AsistanActivity) this.second;
                Callback3 callback3 = (Callback3) this.first;
                int i3 = AsistanActivity.ZERO;
                if (!activity2.isFinishing()) {
                    callback3.accept(obj);
                }
                return;
            }
            case 4: {
                AyarlarActivity ayarlarActivity = (AyarlarActivity) this.second;
                ProfileHolder profileHolder = (ProfileHolder) this.first;
                int i4 = AyarlarActivity.MARKER;
                if (!ayarlarActivity.isFinishing()) {
                    Map map1 = obj instanceof Map ? (Map) obj : null;
                    String status;
                    // Only a durum of "bagli" counts as connected; a non-Map result goes to the
                    // error text.
                    if (ObjectUtils.areEqual(map1 != null ? map1.get("durum") : null, "bagli")) {
                        StringBuilder sb2 = new StringBuilder("Bağlandı");
                        String number = AppUtils.toStringOrNull(map1.get("numara"));
                        // Builds "Bağlandı", then ": number" if numara is present, then the ad
                        // value in parentheses if present, then a period, so numara 5551 and ad X
                        // give "Bağlandı: 5551 (X).".
                        String name = ExceptionFactory.appendAndGet(sb2, number != null ? ": ".concat(number) : "", map1, "ad");
                        status = ExceptionFactory.appendAndFinish(sb2, name != null ? ExceptionFactory.wrap(" (", name, ')') : "", '.');
                    } else {
                        Object error;
                        // A hata from the server is preferred; otherwise the fixed "Bağlanamadı."
                        // is shown.
                        if (map1 == null || (error = map1.get("hata")) == null) {
                            error = "Bağlanamadı.";
                        }
                        status = String.valueOf(error);
                    }
                    ayarlarActivity.showStatus(status);
                    // The connection list is reloaded after any outcome, whether connected or not.
                    ayarlarActivity.callFunction("baglantilarim", new JSONObject(), new LoadCallback(profileHolder, ayarlarActivity, (byte) 1));
                }
                return;
            }
            case 5: {
                AyarlarActivity ayarlarActivity2 = (AyarlarActivity) this.second;
                ProfileHolder profileHolder2 = (ProfileHolder) this.first;
                int i5 = AyarlarActivity.MARKER;
                if (!ayarlarActivity2.isFinishing()) {
                    ArrayList profiles = AppUtils.toMapList(obj);
                    ArrayList<Object> arrayList = new ArrayList<>();
                    for (Object obj4 : profiles) {
                        // Profiles of type diger are left out of the choices.
                        if (!ObjectUtils.areEqual(((Map) obj4).get("profil"), "diger")) {
                            arrayList.add(obj4);
                        }
                    }
                    DialogBuilder dialogBuilder = new DialogBuilder(ayarlarActivity2);
                    ArrayList arrayList2 = new ArrayList(CollectionFactory.sizeHint(arrayList));
                    for (Object obj5 : arrayList) {
                        Map map2 = (Map) obj5;
                        // Each choice pairs the profil code with its ad label as strings, and a
                        // missing value becomes "null".
                        arrayList2.add(new Pair2(String.valueOf(map2.get("profil")), String.valueOf(map2.get("ad"))));
                    }
                    CustomerTypeSource ui = dialogBuilder.addSelector("İş türü", null, arrayList2);
                    EditText f = DialogBuilder.addInput(dialogBuilder, "Ad (isteğe bağlı)", "", null, null, 12);
                    // The courier checkbox starts checked.
                    CheckBox checkBox = dialogBuilder.addCheckBox("Kurye ile çalışıyor", true);
                    dialogBuilder.addNote(-9342598, "Şimdilik ücretsiz.");
                    // The selector, name field and checkbox are all handed to SaveProfileListener,
                    // which reads them when Ekle is pressed.
                    DialogBuilder.show(dialogBuilder, "İşletme profili ekle", "Ekle", null, new SaveProfileListener(ui, f, checkBox, ayarlarActivity2, profileHolder2, (byte) 2), 4);
                }
                return;
            }
            case 11: {
                Activity activity5 = (HavuzEkleActivity) this.second;
                View textView2 = (TextView) this.first;
                int i6 = HavuzEkleActivity.MARKER;
                if (!activity5.isFinishing()) {
                    Iterable c = (Iterable) ListFactory.listOf(new String[]{"restoran", "market"});
                    Map map = obj instanceof Map ? (Map) obj : null;
                    // The view is shown for any profile other than restoran or market, and also
                    // when the result has no profil or is not a Map; it is never hidden here.
                    if (!CollectionUtils.contains(c, map != null ? map.get("profil") : null)) {
                        textView2.setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
            case 12: {
                Activity activity6 = (ActivityContext) this.second;
                Callback3 callback32 = (Callback3) this.first;
                if (!activity6.isFinishing()) {
                    List list = obj instanceof List ? (List) obj : null;
                    // A non-list result is handled as an empty list, so the callback still gets an
                    // empty list.
                    Iterable iterable = (Iterable) (list == null ? EmptyList.INSTANCE : list);
                    ArrayList arrayList3 = new ArrayList();
                    for (Object item : iterable) {
                        Map map4 = item instanceof Map ? (Map) item : null;
                        Object obj7;
                        if (map4 != null) {
                            // Only entries whose acik is TRUE and whose bolum is a String are
                            // kept; for example, [{acik:true, bolum:"Bahçe"}, {acik:false,
                            // bolum:"Salon"}] gives ["Bahçe"].
                            if (!ObjectUtils.areEqual(map4.get("acik"), Boolean.TRUE)) {
                                map4 = null;
                            }
                            obj7 = map4 != null ? map4.get("bolum") : null;
                        } else {
                            obj7 = null;
                        }
                        String str4 = obj7 instanceof String ? (String) obj7 : null;
                        if (str4 != null) {
                            arrayList3.add(str4);
                        }
                    }
                    callback32.accept(CollectionUtils.toList(arrayList3));
                }
                return;
            }
            case 13: {
                Activity activity = (Activity) this.second;
                RefreshCallback refreshCallback = (RefreshCallback) this.first;
                if (!activity.isFinishing()) {
                    // The confirmation dialog is shown first, then the caller refreshes.
                    new AlertDialog.Builder(activity)
                            .setMessage("✓ İade / değişim paketi Havuz'a düştü; sıradaki kuryeye gider.")
                            .setPositiveButton("Tamam", null).show();
                    refreshCallback.run();
                }
                return;
            }
            case 17: {
                KuryeDetayActivity kuryeDetayActivity = (KuryeDetayActivity) this.second;
                LinearLayout linearLayout = (LinearLayout) this.first;
                int i9 = KuryeDetayActivity.MARKER;
                if (!kuryeDetayActivity.isFinishing()) {
                    Map map = obj instanceof Map ? (Map) obj : null;
                    // A missing or non-Map result falls back to Defaults.EMPTY_MAP, so every field
                    // reads as absent.
                    Map map6 = map == null ? Defaults.EMPTY_MAP : map;
                    Object obj8 = map6.get("tur");
                    String str5 = obj8 instanceof String ? (String) obj8 : null;
                    Object obj9 = map6.get("sigortaBaslangic");
                    String str6 = obj9 instanceof String ? (String) obj9 : null;
                    // Clears the container so that repeated loads rebuild the panel rather than
                    // adding to it.
                    linearLayout.removeAllViews();
                    TextView textView6 = new TextView(kuryeDetayActivity);
                    // Any tur other than esnaf or sigortali, including null, gets the text saying
                    // no type is chosen.
                    textView6.setText("Çalışma şekli: ".concat(ObjectUtils.areEqual(str5, "esnaf") ? "Esnaf (fatura keser)" : ObjectUtils.areEqual(str5, "sigortali") ? "Sigortalı" : "seçilmemiş — mesai açılamaz"));
                    textView6.setTextSize(15.0f);
                    textView6.setTypeface(null, 1);
                    if (str5 == null) {
                        textView6.setTextColor(-4645860);
                    }
                    linearLayout.addView(textView6);
                    LinearLayout linearLayout2 = new LinearLayout(kuryeDetayActivity);
                    linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
                    for (Pair2 pair2 : (List<Pair2>) ListFactory.listOf(new Pair2[]{new Pair2("sigortali", "Sigortalı"), new Pair2("esnaf", "Esnaf")})) {
                        String str7 = (String) pair2.first;
                        String str8 = (String) pair2.second;
                        // Adds a switch button for each type except the current one, so an unset
                        // type shows both buttons.
                        if (!ObjectUtils.areEqual(str7, str5)) {
                            Button button = new Button(kuryeDetayActivity);
                            button.setText(str8 + " yap");
                            button.setOnClickListener(new ClickActionListener(kuryeDetayActivity, str8, str7, (byte) 10));
                            linearLayout2.addView(button);
                        }
                    }
                    if (ObjectUtils.areEqual(str5, "sigortali")) {
                        TextView textView7 = new TextView(kuryeDetayActivity);
                        StringBuilder sb4 = new StringBuilder("Sigorta başlangıcı: ");
                        String dateText;
                        if (str6 != null) {
                            // Shows a yyyy-MM-dd date as dd.MM.yyyy
                            List parts = StringUtils.split(str6, new String[]{"-"});
                            // A value that does not split into exactly three parts is shown
                            // unchanged.
                            dateText = parts.size() == 3
                                    ? ((String) parts.get(2)) + "." + ((String) parts.get(1)) + "." + ((String) parts.get(0))
                                    : str6;
                        } else {
                            dateText = "girilmedi — mesai açılamaz";
                        }
                        textView7.setText(sb4.append(dateText).toString());
                        textView7.setPadding(0, kuryeDetayActivity.dp(4), 0, 0);
                        // The start-date line gets a different color only when the date is
                        // missing.
                        if (str6 == null) {
                            textView7.setTextColor(-4645860);
                        }
                        linearLayout.addView(textView7);
                        Button button2 = new Button(kuryeDetayActivity);
                        button2.setText("Sigorta başlangıcı");
                        button2.setOnClickListener(new OpenScreenListener(kuryeDetayActivity, (byte) 3));
                        linearLayout2.addView(button2);
                    }
                    if (ObjectUtils.areEqual(str5, "esnaf")) {
                        Button button3 = new Button(kuryeDetayActivity);
                        button3.setText("Faturalar");
                        button3.setOnClickListener(new OpenScreenListener(kuryeDetayActivity, (byte) 4));
                        linearLayout2.addView(button3);
                    }
                    linearLayout.addView(linearLayout2);
                }
                return;
            }
            case 18: {
                KuryeDetayActivity kuryeDetayActivity2 = (KuryeDetayActivity) this.second;
                String str9 = (String) this.first;
                int i10 = KuryeDetayActivity.MARKER;
                // Shows the message and reloads the screen; unlike the nearby branches, there is
                // no isFinishing check.
                Toast.makeText(kuryeDetayActivity2, str9, Toast.LENGTH_LONG).show();
                kuryeDetayActivity2.reload();
                return;
            }
            case 21: {
                Activity activity7 = (Activity) this.second;
                DialogHolder holder = (DialogHolder) this.first;
                // View work is posted through runOnUiThread because Android views must be changed
                // on the main thread.
                activity7.runOnUiThread(new HolderRunnable(holder, (byte) 15));
                return;
            }
            case 22: {
                Activity activity = (Activity) this.second;
                Task task2 = (Task) this.first;
                activity.runOnUiThread(new UiActionRunner(activity, task2, (byte) 27));
                return;
            }
            case 25: {
                PatronActivity patronActivity = (PatronActivity) this.second;
                String str = (String) this.first;
                // The data is stored on scope before the UI task is posted so that the task sees
                // it; a non-Map result stores null.
                patronActivity.scope.data = obj instanceof Map ? (Map) obj : null;
                patronActivity.runOnUiThread(new PatronUiTask((byte) 0, patronActivity, str));
                return;
            }
            default: {
                Activity activity = (PatronActivity) this.second;
                TextView textView = (TextView) this.first;
                Map map = obj instanceof Map ? (Map) obj : null;
                Object nameValue = map != null ? map.get("ad") : null;
                String name = nameValue instanceof String ? (String) nameValue : null;
                // The text changes only when ad is a String and the screen is open.
                if (name != null && !activity.isFinishing()) {
                    textView.setText("Exampla · 🏅 ".concat(name));
                }
                return;
            }
        }
    }

    @Override
    public Object provide(ServiceLocator serviceLocator) {
        // Every kind routed here must carry a String in second, because the cast runs before the
        // switch.
        String str = (String) this.second;
        switch (this.kind) {
            case 7: {
                TraceSection traceSection = (TraceSection) this.first;
                try {
                    // The finally block closes the trace section even when the factory throws, so
                    // begin and end stay paired.
                    Trace.beginSection(str);
                    return traceSection.factory.provide(serviceLocator);
                } finally {
                    Trace.endSection();
                }
            }
            default: {
                // Reads a version string from the Context in the locator and pairs it with the
                // name held in second.
                String version = ((ContextProvider) this.first).extract((Context) serviceLocator.get(Context.class));
                return new LibraryVersion(str, version);
            }
        }
    }

    @Override
    public void onFailure(Exception exc) {
        switch (this.kind) {
            case 6: {
                Activity activity = (PatronActivity) this.second;
                ScreenPicker screenPicker = (ScreenPicker) this.first;
                String b = ErrorText.describe(exc);
                // Only the device-ownership error opens this dialog, and only on a live, not
                // destroyed screen; because it cannot be cancelled, logging out is the only way to
                // dismiss it.
                if (StringUtils.contains(b, "başka bir cihaza ait", false) && !activity.isFinishing() && !activity.isDestroyed()) {
                    new AlertDialog.Builder(activity).setTitle("Cihaz tanınmadı").setMessage(b).setCancelable(false).setPositiveButton("Çıkış yap", new LogoutListener(screenPicker, (byte) 2)).show();
                }
                return;
            }
            case 14: {
                KimlikTamamlaActivity kimlikTamamlaActivity = (KimlikTamamlaActivity) this.second;
                View button = (Button) this.first;
                int i = KimlikTamamlaActivity.MARKER;
                TextView textView = kimlikTamamlaActivity.txtDurum;
                if (textView != null) {
                    textView.setText("Hata: " + exc.getMessage());
                    TextView textView2 = kimlikTamamlaActivity.txtDurum;
                    if (textView2 != null) {
                        textView2.setTextColor(-2937041);
                        // The button is enabled again so the user can retry after seeing the
                        // error.
                        button.setEnabled(true);
                        return;
                    }
                    // Reaching here means txtDurum was never set; throwUninitialized is called and
                    // the throw ends the method.
                    ObjectUtils.throwUninitialized("txtDurum");
                    throw null;
                }
                ObjectUtils.throwUninitialized("txtDurum");
                throw null;
            }
            case 15: {
                KiralamaActivity kiralamaActivity = (KiralamaActivity) this.second;
                Map map = (Map) this.first;
                int i2 = KiralamaActivity.MARKER;
                if (!kiralamaActivity.isFinishing()) {
                    // Passes null as the last argument to showResult for this failure path.
                    KiralamaActivity.showResult(map, kiralamaActivity, null);
                }
                return;
            }
            case 16: {
                View view = (Button) this.second;
                TextView textView3 = (TextView) this.first;
                // Re-enables the button and makes the error text visible.
                view.setEnabled(true);
                textView3.setText(ErrorText.describe(exc));
                textView3.setVisibility(View.VISIBLE);
                return;
            }
            case 20: {
                View view2 = (ViewHost) this.second;
                MasaPlaniActivity masaPlaniActivity = (MasaPlaniActivity) this.first;
                Context context = view2.getContext();
                String message = exc.getMessage();
                // A null message becomes "Hata"; a leading "Permission denied:" is removed.
                String n = JsonHelper.replaceRegex("^Permission denied:\\s*", message != null ? message : "Hata", "");
                // The lazy prefix removes everything up to the first tag and its colon, so
                // "Permission denied: MASA: Masa dolu" is shown as "Masa dolu".
                Pattern compile = Pattern.compile("^.*?(ENGEL|CALISAN|MASA|SIPARIS|BOLUM|ISTEK):\\s*");
                compile.getClass();
                Toast.makeText(context, compile.matcher(n).replaceAll(""), Toast.LENGTH_LONG).show();
                int i2 = MasaPlaniActivity.MARKER;
                // The plan is reloaded after the toast whatever the error was.
                masaPlaniActivity.reload();
                return;
            }
            case 23: {
                PaketYonetimActivity activity2 = (PaketYonetimActivity) this.second;
                SessionInfo sessionInfo = (SessionInfo) this.first;
                if (!activity2.isFinishing()) {
                    // Calls the package info update with false on the failure path.
                    PaketInfoUpdater.update(activity2, sessionInfo, false);
                }
                return;
            }
            case 28: {
                PerformansActivity activity3 = (PerformansActivity) this.second;
                LinearLayout linearLayout = (LinearLayout) this.first;
                int i3 = PerformansActivity.DEFAULT_VALUE;
                if (!activity3.isFinishing()) {
                    linearLayout.removeAllViews();
                    String message2 = exc.getMessage();
                    // Applies the same two-step cleanup as the table-plan branch and shows the
                    // result as a label in place of the old content.
                    linearLayout.addView(PerformansActivity.createLabel(activity3,
                            JsonHelper.replaceRegex("^.*?(ENGEL|CALISAN|MASA|SIPARIS|BOLUM|ISTEK):\\s*",
                                    JsonHelper.replaceRegex("^Permission denied:\\s*", message2 != null ? message2 : "Hata", ""), ""),
                            13.0f, -2349530, 8));
                }
                return;
            }
            default: {
                Activity activity4 = (PerformansActivity) this.second;
                TextView textView4 = (TextView) this.first;
                if (!activity4.isFinishing()) {
                    // Any failure that reaches this branch shows the same generic connection
                    // message.
                    textView4.setText("Alınamadı. İnternet bağlantısını kontrol edin.");
                }
                return;
            }
        }
    }

    /**
     * Note the argument order: obj2 goes into first and obj goes into second, the reverse of how
     * they are passed.
     */
    public CallbackDispatcher(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.second = obj;
        this.first = obj2;
    }

    // Throws a checked exception (e.g. from JSONObject.put) without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so a checked Throwable passes
        // through without being declared or wrapped.
        throw (T) thrown;
    }
}
