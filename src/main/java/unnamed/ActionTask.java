/*
 * Bundles a branch code and two captured objects into one deferred Action, so a single class can
 * serve as many small callbacks across the app's screens. The constructors store the code in type
 * and the two values in first and second; invoke later switches on the code, casts both values to
 * what that branch expects and runs it. Every branch but 12 returns Unit.INSTANCE, while 12
 * performs a blocking authenticated POST and returns the parsed reply. Any throwable raised in a
 * branch is rethrown unchanged through sneakyThrow.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnolia.yonetici.AppUtils;
import com.ixnolia.yonetici.AraclarActivity;
import com.ixnolia.yonetici.AsistanActivity;
import com.ixnolia.yonetici.AyarlarActivity;
import com.ixnolia.yonetici.CalisanlarActivity;
import com.ixnolia.yonetici.FirmaKuryeActivity;
import com.ixnolia.yonetici.FirmalarActivity;
import com.ixnolia.yonetici.GirisActivity;
import com.ixnolia.yonetici.HaritaCizimActivity;
import com.ixnolia.yonetici.HavuzBolgeleriActivity;
import com.ixnolia.yonetici.KiralamaActivity;
import com.ixnolia.yonetici.MakinelerActivity;
import com.ixnolia.yonetici.MasaPlaniActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import kotlin.io.CloseableKt;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class ActionTask implements Action {
    /**
     * Branch code read by invoke; any value outside 0 to 28 runs the default branch.
     */
    public final byte type;
    /**
     * Captured values whose runtime types must match the casts of the chosen branch, or invoke
     * fails with ClassCastException.
     */
    public final Object first;
    public final Object second;


    /**
     * Builds the branch-24 action; the activity is stored as first and the view as second, the
     * reverse of the argument order.
     */
    public ActionTask(TextView view, AppUtils activity) {
        this.type = 24;
        CartState cartState = CartState.INSTANCE;
        this.first = activity;
        this.second = view;
    }
    /**
     * Builds the branch-19 action, which loads the applications of the given user name.
     */
    public ActionTask(GirisActivity activity, String username, String password) {
        this.type = 19;
        this.first = activity;
        this.second = username;
    }
    /**
     * General constructor: the caller picks the branch code and must pass first and second in the
     * types that branch casts to.
     */
    public ActionTask(Object first, Object second, byte type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    /**
     * Runs the branch chosen by type and returns its result, which is null from branch 12 when no
     * token is stored.
     */
    @Override
    public final Object invoke() {
        try {
            Object outcome = null;
            switch (this.type) {
                // Passes the value to the pending call's success consumer only while the call is
                // not marked done, so a result that arrives after completion is dropped.
                case 0: {
                    PendingCall result0 = (PendingCall) this.first;
                    Object value = this.second;
                    if (!result0.done) {
                        result0.onSuccess.accept(value);
                    }
                    return Unit.INSTANCE;
                }
                // Same done guard for errors; the exception is wrapped as a failure result before
                // it reaches the error consumer.
                case 1: {
                    PendingCall result1 = (PendingCall) this.first;
                    RequestException error = (RequestException) this.second;
                    if (!result1.done) {
                        result1.onError.accept(ResultWrapper.failure(error));
                    }
                    return Unit.INSTANCE;
                }
                // Raises the shared flag before running the nested task, so anything the task
                // reaches already sees done as true; the nested task's return value is discarded.
                case 2: {
                    AtomicBoolean done = (AtomicBoolean) this.first;
                    ActionTask task = (ActionTask) this.second;
                    done.set(true);
                    task.invoke();
                    return Unit.INSTANCE;
                }
                // Starts a signed-URL task for the id in arac-fisleri, then sends success to the
                // activity on the main executor and failure to an error handler.
                case 3: {
                    AraclarActivity homeScreenFragment = (AraclarActivity) this.first;
                    String id = (String) this.second;
                    int araclar = AraclarActivity.initialFlag;
                    ApiTask pendingTask = TaskRunner.start(new SignedUrlTask(600, "arac-fisleri", id));
                    ResultConsumer consumer = new ResultConsumer(homeScreenFragment, (byte) 4);
                    SuccessAdapter successListener = new SuccessAdapter(consumer, (byte) 2);
                    pendingTask.addOnSuccessListener(MainExecutor.INSTANCE, successListener);
                    pendingTask.addOnFailureListener(new ErrorHandler(homeScreenFragment));
                    return Unit.INSTANCE;
                }
                // Sends provider ortak with model, adres and anahtar set to JSONObject.NULL, so
                // the keys appear in the body as explicit JSON nulls; org.json drops a key when
                // put gets a plain Java null.
                case 4: {
                    AppUtils response = (AsistanActivity) this.first;
                    DialogHolder dialogAdapterHolder = (DialogHolder) this.second;
                    int rV = AsistanActivity.ZERO;
                    JSONObject json = JsonHelper.jsonOf("saglayici", "ortak");
                    Object defaultInstanceBased = JSONObject.NULL;
                    json = json.put("model", defaultInstanceBased);
                    json = json.put("adres", defaultInstanceBased);
                    json = json.put("anahtar", defaultInstanceBased);
                    String endpoint = "yz_saglayici_ayarla";
                    ChannelListLoader listener = new ChannelListLoader(dialogAdapterHolder, response, (byte) 5);
                    response.request(endpoint, json, listener);
                    return Unit.INSTANCE;
                }
                // Pastes the clipboard's first item, trimmed, into the field; if the service, the
                // clip, the item or its text is null, the field keeps its old text.
                case 5: {
                    Context response = (AsistanActivity) this.first;
                    TextView ml = (EditText) this.second;
                    int rV = AsistanActivity.ZERO;
                    ClipboardManager cm = response.getSystemService(ClipboardManager.class);
                    if (cm != null) {
                        ClipData clip = cm.getPrimaryClip();
                        if (clip != null) {
                            ClipData.Item item0 = clip.getItemAt(0);
                            if (item0 != null) {
                                CharSequence sText = item0.coerceToText(response);
                                if (sText != null) {
                                    String rawText = sText.toString();
                                    if (rawText != null) {
                                        String text = StringUtils.trim(rawText).toString();
                                        if (text != null) {
                                            ml.setText(text);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
                // Closes the dialog first, then opens the kurallar section.
                case 6: {
                    AlertDialog dialog = (AlertDialog) this.first;
                    AsistanActivity response = (AsistanActivity) this.second;
                    int rV = AsistanActivity.ZERO;
                    dialog.dismiss();
                    response.openSection("kurallar");
                    return Unit.INSTANCE;
                }
                // Stores the map-result callback on the activity before launching the drawing
                // screen; the holder's JSON, or null when it holds nothing, goes along as text in
                // the intent.
                case 7: {
                    AyarlarActivity response = (AyarlarActivity) this.first;
                    DialogHolder dialogAdapterHolder = (DialogHolder) this.second;
                    int rV = AyarlarActivity.initialFlag;
                    response.onMapResult = new AyarlarCallback(response, (byte) 6);
                    ResultLauncher launcher = response.mapLauncher;
                    Intent intent = new Intent(response, HaritaCizimActivity.class);
                    intent = intent.putExtra("", "");
                    intent = intent.putExtra("baslik", "İşletme konumu");
                    JSONObject json = (JSONObject) dialogAdapterHolder.value;

                    String text = null;
                    if (json != null) {
                        text = json.toString();
                    }
                    launcher.launch(intent.putExtra("", text));
                    return Unit.INSTANCE;
                }
                // Requests kanallarim with an empty JSON body and passes the reply to a loader
                // built around the captured string.
                case 8: {
                    AppUtils response = (AppUtils) this.first;
                    String en = (String) this.second;
                    JSONObject json = new JSONObject();
                    ChannelListLoader callback = new ChannelListLoader(en, response, (byte) 15);
                    response.request("kanallarim", json, callback);
                    return Unit.INSTANCE;
                }
                case 9: {
                    CalisanlarActivity response = (CalisanlarActivity) this.first;
                    Map selected = (Map) this.second;
                    int rV = CalisanlarActivity.initialFlag;
                    response.openEmployee(selected);
                    return Unit.INSTANCE;
                }
                // Toggles the id: add returns false when the id is already selected, and then it
                // is removed instead, so tapping the same row twice leaves the set as it was; the
                // list is redrawn either way.
                case 10: {
                    CalisanlarActivity response = (CalisanlarActivity) this.first;
                    String id = (String) this.second;
                    Set selected = response.selectedIds;
                    if (!selected.add(id)) {
                        response.selectedIds.remove(id);
                    }
                    response.refreshList();
                    return Unit.INSTANCE;
                }
                // Hands the string and callback to a job on the shared background pool, so that
                // work leaves the caller's thread.
                case 11: {
                    String prefs = (String) this.first;
                    Callback3 callback = (Callback3) this.second;
                    ThreadPools.background.execute(new BackgroundJob(prefs, callback, (byte) 0));
                    return Unit.INSTANCE;
                }
                // Blocking network call, so on Android it must run off the main thread, where
                // network access is refused.
                case 12: {
                    String endpoint = (String) this.first;
                    JSONObject body = (JSONObject) this.second;
                    Request.Builder builder = new Request.Builder();
                    builder.url("".concat(endpoint));
                    TokenStorage prefs = TokenStorage.INSTANCE;
                    String token = prefs.getToken();
                    // Without a saved token no request is sent; the error dispatcher gets a login
                    // prompt and outcome stays null.
                    if (token != null) {
                        builder.header("Authorization", "Bearer ".concat(token));
                        builder.header("apikey", "");
                        String requestBody = body.toString();
                        builder.method("POST", RequestBody.create(requestBody, MediaType.parse("application/json")));
                        Request request = builder.build();
                        OkHttpClient client = ThreadPools.CLIENT;
                        // execute waits for the server's answer and can throw IOException, which
                        // leaves invoke through sneakyThrow unwrapped.
                        Response rv = client.newCall(request).execute();
                        try {
                            ResponseBody responseBody = rv.body();
                            String str;
                            if (responseBody != null) {
                                str = responseBody.string();
                            }
                            else {
                                str = null;
                            }
                            Object result;
                            try {
                                // A missing body is parsed as the empty string, which JSONTokener
                                // rejects, so the result becomes a Failure.
                                if (str == null) {
                                    str = "";
                                }
                                result = new JSONTokener(str).nextValue();
                            }
                            catch (Throwable t) {
                                result = new Failure(t);
                            }
                            // Only a successful parse sets outcome; a Failure leaves it null.
                            if (!(result instanceof Failure)) {
                                outcome = result;
                            }
                            // An unparsable body is fatal only for a status outside 200 to 299: a
                            // 404 with an empty body throws with "(404)" in the message, a 500
                            // carrying a JSON error object still returns that object, and a 200
                            // with unparsable text passes null to unwrap.
                            if (outcome == null && !rv.isSuccessful()) {
                                throw new IllegalStateException("Sunucuya ulaşılamadı (" + rv.code() + ").");
                            }
                            outcome = SortUtils.unwrap(outcome);
                        }
                        catch (Throwable t) {
                            // Close the response and rethrow the original failure
                            try {
                                throw t;
                            }
                            finally {
                                // closeFinally closes the response and attaches any close error to
                                // t as suppressed, so t remains the exception that propagates.
                                CloseableKt.closeFinally(rv, t);
                            }
                        }
                        // Closes the response on the normal path, after the reply has been read.
                        rv.close();
                    }
                    else {
                        Dispatcher.error("Giriş yapın.");
                    }
                    return outcome;
                }
                // An empty selection shows a prompt and sends nothing; otherwise the ids go under
                // teller as a JSON array in the order they were added, which LinkedHashSet keeps.
                case 13: {
                    Set ids = (LinkedHashSet) this.first;
                    FirmaKuryeActivity response = (FirmaKuryeActivity) this.second;
                    int rV = FirmaKuryeActivity.initialFlag;
                    Unit unit = Unit.INSTANCE;
                    if (ids.isEmpty()) {
                        response.showMessage("Kurye seçin.");
                        return unit;
                    }
                    else {
                        JSONObject json = new JSONObject().put("teller", new JSONArray((Collection) CollectionUtils.toList(ids)));
                        response.request("kuryeleri_ortak_kullan", json, new CourierCallback(response, (byte) 10));
                        return unit;
                    }
                }
                case 14: {
                    FirmaKuryeActivity response = (FirmaKuryeActivity) this.first;
                    Object kurye = this.second;
                    int rV = FirmaKuryeActivity.initialFlag;
                    // The courier value is converted to an int and widened to long before it is
                    // stored in the JSON.
                    JSONObject json = new JSONObject().put("", (long) AppUtils.toInt(kurye));
                    response.requestWithText("kurye_paylasim_bitir", json, "", new CourierCallback(response, (byte) 28));
                    return Unit.INSTANCE;
                }
                // Builds a repeat-schedule picker: one weekly option per name in the list,
                // numbered from 1, then monthly options for days 1 to 28; with two names the
                // dialog lists 2 weekly and 28 monthly entries, 30 in all.
                case 15: {
                    List kurye = (List) this.first;
                    FirmaKuryeActivity response = (FirmaKuryeActivity) this.second;
                    int rV = FirmaKuryeActivity.initialFlag;
                    Iterable iterable = (Iterable) kurye;
                    ArrayList kuryeid = new ArrayList(CollectionFactory.sizeOf(iterable));
                    int day = 0;
                    Iterator iEdit = iterable.iterator();
                    while (iEdit.hasNext()) {
                        Object li = iEdit.next();
                        // Guards the running index against int overflow; the throw null after the
                        // call ends that path for the compiler even if the call returns.
                        if (day < 0) {
                            ListFactory.throwIndexOverflow();
                            throw null;
                        }
                        String gun = (String) li;
                        int gun0 = day + 1;
                        // Each weekly entry pairs a key built from the 1-based index with the
                        // label "Haftalık · " followed by the name.
                        kuryeid.add(new Pair2(JsonHelper.prefixed(gun0, "haftalik:"), "Haftalık · " + gun));
                        day = gun0;
                    }
                    // Monthly options stop at 28, a day that every month has.
                    IntProgression aylar = new IntRange(1, 28, 1);
                    ArrayList aylik = new ArrayList(CollectionFactory.sizeOf(aylar));
                    Iterator range = aylar.iterator();
                    while (true) {
                        IntProgressionIterator progress = (IntProgressionIterator) range;
                        if (!progress.hasNext) {
                            break;
                        }
                        int ay = progress.nextInt();
                        aylik.add(new Pair2(JsonHelper.prefixed(ay, "aylik:"), TextFormat.wrap(ay, "Aylık · her ayın ", "")));
                    }
                    // Monthly options follow the weekly ones, and this combined order is the order
                    // of the dialog rows.
                    ArrayList secenekler = CollectionUtils.plus(kuryeid, aylik);
                    AlertDialog.Builder builder = new AlertDialog.Builder(response).setTitle("");
                    ArrayList items = new ArrayList(CollectionFactory.sizeOf(secenekler));
                    int size = secenekler.size();
                    for (int i = 0; i < size; i++) {
                        // Each row's label is the pair's second element; the full pair list, in
                        // the same order as the labels, goes to the click handler.
                        items.add((String) ((Pair2) secenekler.get(i)).second);
                    }
                    builder.setItems((CharSequence[]) items.toArray(new String[0]), new ItemClickHandler(secenekler, response, (byte) 2)).show();
                    return Unit.INSTANCE;
                }
                // Closes the dialog, then reloads the screen.
                case 16: {
                    AlertDialog dialog = (AlertDialog) this.first;
                    FirmaKuryeActivity response = (FirmaKuryeActivity) this.second;
                    int rV = FirmaKuryeActivity.initialFlag;
                    dialog.dismiss();
                    response.reload();
                    return Unit.INSTANCE;
                }
                // Runs the task first, then redraws the list and the summary, in that order.
                case 17: {
                    Task response = (Task) this.first;
                    FirmaKuryeActivity controller = (FirmaKuryeActivity) this.second;
                    int rV = FirmaKuryeActivity.initialFlag;
                    response.invoke();
                    controller.refreshList();
                    controller.refreshSummary();
                    return Unit.INSTANCE;
                }
                // Copies the field's current text into the activity's query and reapplies the
                // filter.
                case 18: {
                    FirmalarActivity response = (FirmalarActivity) this.first;
                    EditText et = (EditText) this.second;
                    int rV = FirmalarActivity.initialFlag;
                    response.searchQuery = et.getText().toString();
                    response.applyFilter();
                    return Unit.INSTANCE;
                }
                case 19: {
                    GirisActivity response = (GirisActivity) this.first;
                    String username = (String) this.second;
                    int rV = GirisActivity.initialFlag;
                    response.loadApplications(username, false);
                    return Unit.INSTANCE;
                }
                // Opens the drawing screen for one region: its own value goes as JSON, or null
                // when absent, and the values of the activity's valid regions go together under
                // digerler as a JSON array. The result callback is stored before launching.
                case 20: {
                    HavuzBolgeleriActivity response = (HavuzBolgeleriActivity) this.first;
                    Map em = (Map) this.second;
                    int rV = HavuzBolgeleriActivity.initialFlag;
                    JSONArray json = new JSONArray();
                    Iterator iter = response.getValidRegions().iterator();
                    JSONArray parameters = json;
                    while (iter.hasNext()) {
                        parameters.put(SortUtils.toJson(((Map) iter.next()).get("")));
                    }
                    response.pendingCallback = new ZoneCallback(response, (byte) 4);
                    ResultLauncher launcher = response.launcher;
                    Intent intent = new Intent(response, HaritaCizimActivity.class);
                    intent = intent.putExtra("", "cokgen");
                    intent = intent.putExtra("baslik", "Teslim alanı");
                    Object goal = em.get("");

                    String text = null;
                    if (goal != null) {
                        text = SortUtils.toJson(goal).toString();
                    }
                    intent = intent.putExtra("", text);
                    intent = intent.putExtra("digerler", json.toString());
                    launcher.launch(intent);
                    return Unit.INSTANCE;
                }
                // The holder may have no dialog; the listener runs in both cases.
                case 21: {
                    DialogHolder holder = (DialogHolder) this.first;
                    Listener listener = (Listener) this.second;
                    Dialog dialog = (AlertDialog) holder.value;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    listener.invoke();
                    return Unit.INSTANCE;
                }
                // Resets each item's current value to its original, then runs the action in the
                // second holder; an empty action holder ends in throwUninitialized.
                case 22: {
                    DialogHolder response = (DialogHolder) this.first;
                    DialogHolder actionHolder = (DialogHolder) this.second;
                    for (EditableItem item : (Iterable<EditableItem>) response.value) {
                        item.current = item.original;
                    }
                    Object action = actionHolder.value;
                    if (action != null) {
                        ((Task) action).invoke();
                        return Unit.INSTANCE;
                    }
                    else {
                        ObjectUtils.throwUninitialized("");
                        throw null;
                    }
                }
                // Shows a confirmation whose Tamam button only closes it, then runs the dismiss
                // action at once, without waiting for the dialog.
                case 23: {
                    Activity response = (Activity) this.first;
                    DismissAction dismissAction = (DismissAction) this.second;
                    new AlertDialog.Builder(response).setMessage("✓ Alım paketi Havuz'a düştü; kurye adresten alıp getirecek.").setPositiveButton("Tamam", null).show();
                    dismissAction.invoke();
                    return Unit.INSTANCE;
                }
                // Binds only while the activity is not finishing, so no view is updated for a
                // screen that is closing.
                case 24: {
                    AppUtils response = (AppUtils) this.first;
                    CartState cartState = CartState.INSTANCE;
                    TextView view = (TextView) this.second;
                    if (!response.isFinishing()) {
                        ViewHelper.bind(view, response);
                    }
                    return Unit.INSTANCE;
                }
                // Stores the chosen id and reloads.
                case 25: {
                    KiralamaActivity response = (KiralamaActivity) this.first;
                    String fsHost = (String) this.second;
                    response.selectedId = fsHost;
                    response.reload();
                    return Unit.INSTANCE;
                }
                // Runs the save task, confirms with a short toast, then reloads the machine list.
                case 26: {
                    Task response = (Task) this.first;
                    MakinelerActivity activity = (MakinelerActivity) this.second;
                    int rV = MakinelerActivity.initialFlag;
                    response.invoke();
                    Toast.makeText(activity, (CharSequence) "Makine kaydedildi.", Toast.LENGTH_SHORT).show();
                    activity.reload();
                    return Unit.INSTANCE;
                }
                // Sends the table's id under masa; the reply goes to the table callback.
                case 27: {
                    MasaPlaniActivity response = (MasaPlaniActivity) this.first;
                    TableItem table = (TableItem) this.second;
                    int rV = MasaPlaniActivity.initialFlag;
                    JSONObject json = new JSONObject().put("masa", table.id);
                    String endpoint = "";
                    TableCallback listener = new TableCallback(response, (byte) 3);
                    response.request(endpoint, json, listener);
                    return Unit.INSTANCE;
                }
                // Replaces the activity's table list with the given data.
                case 28: {
                    MasaPlaniActivity response = (MasaPlaniActivity) this.first;
                    ArrayList data = (ArrayList) this.second;
                    int rV = MasaPlaniActivity.initialFlag;
                    response.setTables(data);
                    return Unit.INSTANCE;
                }
                // Every unlisted code, including negative bytes and 29 and above, lands here and
                // deletes the given table drawing by its id through masa_cizim_sil.
                default: {
                    MasaPlaniActivity response = (MasaPlaniActivity) this.first;
                    TableDrawing drawing = (TableDrawing) this.second;
                    JSONObject json = new JSONObject().put("", drawing.id);
                    response.request("masa_cizim_sil", json, new TableCallback(response, (byte) 7));
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable, checked or not, without wrapping, so callers see
            // its real type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSON errors) without wrapping them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked exception pass where none is declared; the
        // RuntimeException return type exists only so callers can write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
