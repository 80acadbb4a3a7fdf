/*
 * Handles clicks for several unrelated screens through one listener. The constructor fixes a type
 * byte, and that byte selects the branch in onClick. The five obj slots hold that branch's views,
 * activity, maps and holders, so each constructor decides what every slot means and onClick casts
 * the slots back in the same layout. Some branches act locally: they open a map, toggle a
 * collapsed group or show a score picker. Others build a JSONObject and hand it to ApiClient or
 * the activity, together with success and failure listeners. A JSONException raised while building
 * parameters escapes unchecked through rethrow.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnolia.yonetici.AppUtils;
import com.ixnolia.yonetici.FirmaKuryeActivity;
import com.ixnolia.yonetici.PatronActivity;
import com.ixnolia.yonetici.PerformansActivity;
import com.ixnolia.yonetici.StokActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * The slots are untyped and their meaning depends on type. The casts in onClick must match the
     * constructor that filled them, or the click throws a ClassCastException.
     */
    public final Object obj2;
    public final Object obj4;
    public final Object obj3;
    public final Object obj5;
    public final Object obj;
    /**
     * Values 0 to 6 each have their own branch. Type 7, and any other value, falls to the default
     * branch, which saves a stock item.
     */
    public final byte type;

    /**
     * Type 7 is the save button of the stock item dialog. existing is null when a new item is
     * being created.
     */
    public ActionClickListener(DialogHolder shelf, AlertDialog dialog, StokActivity activity, LinkedHashMap form, Map existing) {
        this.type = 7;
        this.obj = form;
        this.obj2 = activity;
        this.obj4 = existing;
        this.obj5 = shelf;
        this.obj3 = dialog;
    }

    @Override
    public final void onClick(View v) {
        try {
            switch (type) {
                case 0: {
                    FirmaKuryeActivity activity = (FirmaKuryeActivity) this.obj;
                    Double lat = (Double) this.obj2;
                    Double lng = (Double) this.obj5;
                    Map courier = (Map) this.obj4;
                    String fallbackName = (String) this.obj3;
                    try {
                        // The courier's ad entry is used as the label. fallbackName is used only
                        // when stringOrNull yields null for it, for example when the entry is
                        // absent.
                        String name = AppUtils.stringOrNull(courier.get("ad"));
                        // Example: lat 41.0, lng 29.0 and the name Depo give
                        // geo:41.0,29.0?q=41.0,29.0(Depo), so the map app centres on the point and
                        // labels it. The name is URI-encoded inside the parentheses.
                        activity.startActivity(new Intent("android.intent.action.VIEW",
                                Uri.parse("geo:" + lat + ',' + lng + "?q=" + lat + ',' + lng + '('
                                        + Uri.encode(name != null ? name : fallbackName) + ')')));
                    } catch (Throwable ignored) {
                        // opening the map is best effort
                    }
                } break;
                case 1: {
                    LinearLayout container = (LinearLayout) this.obj;
                    Activity activity = (Activity) this.obj2;
                    String firmId = (String) this.obj3;
                    Map firm = (Map) this.obj4;
                    PanelContext panel = (PanelContext) this.obj5;
                    // The panel replaces whatever the container showed. back is a type-12
                    // ViewAction over the same container, activity, firm and panel, and it is
                    // passed to the renderer.
                    container.removeAllViews();
                    ViewAction back = new ViewAction(container, activity, firmId, panel, (byte) 12);
                    float density = activity.getResources().getDisplayMetrics().density;
                    // the record key is stored under "_anahtar" or, failing that, "_key"
                    Object keyValue = firm.get("_anahtar");
                    if (keyValue == null) {
                        keyValue = firm.get("_key");
                    }
                    // If neither key entry is present, key becomes the empty string and is still
                    // used as the history child below.
                    String key = String.valueOf(keyValue != null ? keyValue : "");
                    // These holders let the renderer, the search watcher and the listeners share
                    // mutable state. history and historyLoaded go to HistoryListener, and products
                    // is filled by the firma_urunleri result. shown and products start as
                    // EmptyList so the first render has lists to draw.
                    DialogHolder history = new DialogHolder();
                    DialogHolder shown = new DialogHolder();
                    shown.value = EmptyList.INSTANCE;
                    FlagHolder historyLoaded = new FlagHolder();
                    DialogHolder products = new DialogHolder();
                    products.value = EmptyList.INSTANCE;
                    ArrayList selected = new ArrayList<>();
                    FlagHolder searching = new FlagHolder();
                    FlagHolder firstDraw = new FlagHolder();
                    firstDraw.value = true;
                    LinearLayout root = UiUtils.newLinearLayout(activity, 1);
                    EditText search = new EditText(activity);
                    search.setHint("\u00dcr\u00fcn ara");
                    search.setSingleLine();
                    LinearLayout results = UiUtils.newLinearLayout(activity, 1);
                    // The render holder exists before its value. This lets the renderer and
                    // SearchWatcher keep a reference to the holder and run the renderer again
                    // later; assigning value after construction closes that loop.
                    DialogHolder render = new DialogHolder();
                    render.value = new ProductListRenderer(root, activity, history, historyLoaded, shown, searching,
                            search, results, selected, firm, back, density, render, firstDraw, key, firmId, panel);
                    search.addTextChangedListener(
                            new SearchWatcher(results, products, activity, density, selected, search, render));
                    container.addView(root);
                    ((Action) render.value).run();
                    JSONObject params = new JSONObject().put("f", firmId);
                    // The product list arrives asynchronously, and ResultStoreListener stores it
                    // into the products holder.
                    ApiClient.call("firma_urunleri", params).onSuccess(new ResultStoreListener(products, (byte) 1));
                    ArrayList firmPath = CollectionUtils.plus(CollectionUtils.plus(EmptyList.INSTANCE, PathSegments.of("firmalar")),
                            PathSegments.of(firmId));
                    // Example: firmId F1 and key K9 address the path firmalar/F1/paketGecmisi/K9.
                    // HistoryListener receives the holders and render so it can update the panel
                    // whenever data arrives.
                    new Api(CollectionUtils.plus(firmPath, PathSegments.of("paketGecmisi")), null).child(key)
                            .listen(new HistoryListener(activity, history, shown, render, firmId, products, historyLoaded));
                } break;
                case 2: {
                    EditText cashInput = (EditText) this.obj;
                    ErrorContext register = (ErrorContext) this.obj2;
                    EditText noteInput = (EditText) this.obj5;
                    TextView errorView = (TextView) this.obj4;
                    AlertDialog dialog = (AlertDialog) this.obj3;
                    // Spaces are removed and a comma becomes the decimal point, so 1 250,50
                    // becomes 1250.50 and parses to 1250.5. Text that still fails to parse yields
                    // null.
                    Double counted = NumberParsing.toDoubleOrNull(
                            StringExtKt.replace(StringExtKt.replace(cashInput.getText().toString(), " ", ""), ",", "."));
                    if (counted != null) {
                        // The button is disabled only once the input parses. On bad input it stays
                        // enabled and only the error text changes.
                        v.setEnabled(false);
                        JSONObject params = new JSONObject().put("f", register.token).put("sayilan_nakit", counted.doubleValue());
                        String note = UiUtils.textOf(noteInput);
                        // An empty note is sent as JSONObject.NULL rather than as an empty string.
                        params.put("notu", note.length() != 0 ? note : JSONObject.NULL);
                        ApiTask call = ApiClient.call("kasa_kapat", params);
                        // The success handler runs on the main executor with the register and the
                        // dialog. Failures go to ErrorMessageListener, which receives the disabled
                        // button v and errorView.
                        call.addSuccessListener(MainExecutor.MAIN, new ZReportHandler(register, dialog, (byte) 1));
                        call.addFailureListener(new ErrorMessageListener(register, v, errorView, (byte) 0));
                    } else {
                        errorView.setText("Say\u0131lan nakdi yaz\u0131n.");
                    }
                } break;
                case 3: {
                    TextView errorView = (TextView) this.obj;
                    Button button = (Button) this.obj2;
                    EditText codeInput = (EditText) this.obj5;
                    String firmId = (String) this.obj3;
                    Activity activity = (Activity) this.obj4;
                    // Hides the previous error and blocks new taps before the request goes out.
                    // CallbackDispatcher 16 receives the button and error view for the failure path.
                    errorView.setVisibility(View.GONE);
                    button.setEnabled(false);
                    JSONObject params = Helpers.putText(codeInput, new JSONObject(), "kod")
                            .put("f", firmId == null ? JSONObject.NULL : firmId);
                    ApiTask call = ApiClient.call("kod_kapisi_ac", params);
                    call.addSuccessListener(MainExecutor.MAIN, new DoorOpenedListener(button, activity, errorView));
                    call.addFailureListener(new CallbackDispatcher(button, errorView, (byte) 16));
                } break;
                case 4: {
                    Set collapsed = (Set) this.obj;
                    RouteGroup group = (RouteGroup) this.obj2;
                    SharedPreferences prefs = (SharedPreferences) this.obj5;
                    PatronActivity activity = (PatronActivity) this.obj4;
                    String key = (String) this.obj3;
                    String name = group.key;
                    LinkedHashSet updated;
                    // A group that is already in collapsed is taken out; otherwise it is appended.
                    // A new LinkedHashSet is built each time, and collapsed itself is never
                    // modified.
                    if (collapsed.contains(name)) {
                        // keep everything except the first entry equal to the group name
                        updated = new LinkedHashSet<>(Capacities.forSize(collapsed.size()));
                        boolean removed = false;
                        for (Object item : collapsed) {
                            if (!removed && ObjectChecks.areEqual(item, name)) {
                                removed = true;
                                continue;
                            }
                            updated.add(item);
                        }
                    } else {
                        // Example: collapsed {A, B} with name B gives {A}, and with name C gives
                        // {A, B, C}. Insertion order is kept.
                        updated = new LinkedHashSet<>(Capacities.forSize(collapsed.size() + 1));
                        updated.addAll(collapsed);
                        updated.add(name);
                    }
                    // The new set is stored under kapaliGruplar before GroupRefresher.refresh runs
                    // with key.
                    prefs.edit().putStringSet("kapaliGruplar", updated).apply();
                    GroupRefresher.refresh(activity, key);
                } break;
                case 5: {
                    PerformansActivity activity = (PerformansActivity) this.obj;
                    String stars = (String) this.obj3;
                    String uid = (String) this.obj2;
                    DurationHolder ring = (DurationHolder) this.obj5;
                    TextView part = (TextView) this.obj4;
                    // The range counts down from 5 to -5 in steps of -1, giving 11 scores: 5, 4,
                    // and so on through 0 to -5.
                    List scores = ListUtils.toList(new IntStepRange(5, -5, -1));
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("Bu haftan\u0131n notu");
                    ArrayList labels = new ArrayList<>(IterableUtils.sizeOrDefault(scores));
                    // labels is built in the same order as scores, so a tapped item's index is
                    // also the index of its score. ItemChoiceListener receives that same scores
                    // list. Positive scores get the + prefix, zero gets the delete label, and
                    // negatives print as they are, for example -3.
                    for (Number number : (Iterable<Number>) scores) {
                        int score = number.intValue();
                        labels.add(score > 0 ? UiUtils.withPrefix(score, "+")
                                : score == 0 ? "Not yok (sil)" : String.valueOf(score));
                    }
                    builder.setItems((CharSequence[]) labels.toArray(new String[0]),
                            new ItemChoiceListener(scores, stars, uid, activity, ring, part, (byte) 4)).show();
                } break;
                case 6: {
                    // Type 6 only forwards its five slots to ButtonRowBinder.bind, in the slot
                    // order obj, obj2, obj5, obj4, obj3.
                    ButtonRowBinder.bind((LinearLayout) this.obj, (Button) this.obj2, (List) this.obj5, (DurationHolder) this.obj4, (ResultCallback) this.obj3);
                } break;
                default: {
                    LinkedHashMap form = (LinkedHashMap) this.obj;
                    AppUtils activity = (StokActivity) this.obj2;
                    Map existing = (Map) this.obj4;
                    DialogHolder shelf = (DialogHolder) this.obj5;
                    AlertDialog dialog = (AlertDialog) this.obj3;
                    CharSequence name = (CharSequence) form.get("ad");
                    // A missing or blank ad stops the save with a toast, and nothing is sent.
                    if (name != null && !CharSequences.isBlank(name)) {
                        Object id;
                        Object rawId;
                        // An existing item with an id sends that id cast to long, so 12.0 becomes
                        // 12. A new item, or one without an id, sends JSONObject.NULL.
                        if (existing != null && (rawId = existing.get("id")) != null) {
                            id = (long) AppUtils.numberOf(rawId);
                        } else {
                            id = JSONObject.NULL;
                        }
                        String barcode = (String) form.get("barkod");
                        // The barcode, and the category below it, are trimmed. A null or
                        // whitespace-only value becomes JSONObject.NULL, so " 123 " sends 123 and
                        // "   " sends null.
                        Object barcodeValue = JSONObject.NULL;
                        if (barcode != null) {
                            String trimmed = CharSequences.trim(barcode).toString();
                            if (trimmed.length() != 0) {
                                barcodeValue = trimmed;
                            }
                        }
                        JSONObject params = new JSONObject().put("id", id).put("barkod", barcodeValue)
                                .put("ad", CharSequences.trim((String) form.get("ad")).toString())
                                .put("birim", form.get("birim"))
                                .put("kritik", StokActivity.numberField("kritik", form));
                        String category = (String) form.get("kategori");
                        Object categoryValue = JSONObject.NULL;
                        if (category != null) {
                            String trimmed = CharSequences.trim(category).toString();
                            if (trimmed.length() != 0) {
                                categoryValue = trimmed;
                            }
                        }
                        // shelf holds the selected shelf id or null. It is read at click time, so
                        // the latest selection is the one sent.
                        Long shelfId = (Long) shelf.value;
                        // baslangic is sent only when creating an item; edits send JSONObject.NULL
                        // in its place.
                        params.put("kategori", categoryValue)
                                .put("raf", shelfId == null ? JSONObject.NULL : shelfId)
                                .put("koli_ici", StokActivity.numberField("koli", form))
                                .put("alis_fiyati", StokActivity.numberField("alis", form))
                                .put("satis_fiyati", StokActivity.numberField("satis", form))
                                .put("baslangic", existing != null ? JSONObject.NULL : StokActivity.numberField("baslangic", form));
                        // The request goes through the activity's callFunction. StockSaveCallback
                        // type 29 receives existing and dialog for handling the result.
                        activity.callFunction("stok_barkodlu_kaydet", params, new StockSaveCallback(activity, existing, dialog, (byte) 29));
                    } else {
                        Toast.makeText(activity, "\u00dcr\u00fcn ad\u0131 yaz\u0131n.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } catch (JSONException e) {
            // JSONObject.put declares JSONException. Here that exception is thrown on as it is,
            // unchecked, instead of being wrapped.
            throw rethrow(e);
        }
    }

    /**
     * Type 1: the product panel for a firm, opened inside container.
     */
    public ActionClickListener(LinearLayout container, Activity activity, String firmId, Map firm, PanelContext panel) {
        this.type = 1;
        this.obj = container;
        this.obj2 = activity;
        this.obj3 = firmId;
        this.obj4 = firm;
        this.obj5 = panel;
    }

    /**
     * Type 0: opens a map app at the courier's coordinates.
     */
    public ActionClickListener(LinearLayout layout, FirmaKuryeActivity activity, Double lat, Double lng, Map courier, String fallbackName) {
        this.type = 0;
        this.obj = activity;
        this.obj2 = lat;
        this.obj5 = lng;
        this.obj4 = courier;
        this.obj3 = fallbackName;
    }

    /** "Kapat ve Z al" of the drawer's closing dialog (CashCloseShowListener). */
    public ActionClickListener(EditText cashInput, ErrorContext register, AlertDialog dialog, TextView errorView, EditText noteInput) {
        this.type = 2;
        this.obj = cashInput;
        this.obj2 = register;
        this.obj3 = dialog;
        this.obj4 = errorView;
        this.obj5 = noteInput;
    }

    /**
     * Type 3: submits the code typed in codeInput for firmId.
     */
    public ActionClickListener(TextView errorView, Button button, EditText codeInput, String firmId, Activity activity) {
        this.type = 3;
        this.obj = errorView;
        this.obj2 = button;
        this.obj5 = codeInput;
        this.obj3 = firmId;
        this.obj4 = activity;
    }

    /**
     * Type 5: the weekly score picker for uid.
     */
    public ActionClickListener(PerformansActivity performansActivity, String stars, String uid, DurationHolder ring, TextView part) {
        this.type = 5;
        this.obj = performansActivity;
        this.obj3 = stars;
        this.obj2 = uid;
        this.obj5 = ring;
        this.obj4 = part;
    }

    /**
     * Serves the types that have no dedicated constructor, such as 4 and 6. Its parameters follow
     * the slot order obj, obj2, obj5, obj4, obj3, not the numbering of the names.
     */
    public ActionClickListener(Object obj, Object obj2, Object obj5, Object obj4, Object obj3, byte type) {
        this.type = type;
        this.obj = obj;
        this.obj2 = obj2;
        this.obj5 = obj5;
        this.obj4 = obj4;
        this.obj3 = obj3;
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler accepts it; the cast
        // is erased and the original exception object propagates. The return type only lets
        // callers write throw rethrow(e), because the method never returns.
        throw (T) thrown;
    }
}
