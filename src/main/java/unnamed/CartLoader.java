/*
 * Turns results delivered to one onResult entry point into screen updates and follow-up calls for
 * rentals, couriers, shift plans, accounting, shelves, payment platforms, packages, profile,
 * guide, orders, site prices and stock. Each instance keeps a kind byte and two context objects
 * fixed at construction. onResult switches on that kind, casts the context objects and the
 * incoming result, and then updates activity state, shows a dialog or toast, or starts another
 * server call whose reply goes to a small dispatcher object picked by a byte. The longest path,
 * loadCart, rebuilds the till's product list from category and stock rows and then refills the
 * basket, either from lines of an order being edited or from a cart saved on the device. Any
 * throwable raised inside a branch is rethrown unchecked.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnolia.yonetici.AppUtils;
import com.ixnolia.yonetici.KiralamaActivity;
import com.ixnolia.yonetici.KuryeDetayActivity;
import com.ixnolia.yonetici.MasalarActivity;
import com.ixnolia.yonetici.MesaiPlaniActivity;
import com.ixnolia.yonetici.MuhasebeActivity;
import com.ixnolia.yonetici.OdemePlatformlariActivity;
import com.ixnolia.yonetici.OzetActivity;
import com.ixnolia.yonetici.PaketYonetimActivity;
import com.ixnolia.yonetici.PatronActivity;
import com.ixnolia.yonetici.ProfilActivity;
import com.ixnolia.yonetici.RehberActivity;
import com.ixnolia.yonetici.SiparisKasasiActivity;
import com.ixnolia.yonetici.SiparislerActivity;
import com.ixnolia.yonetici.SiteActivity;
import com.ixnolia.yonetici.StokActivity;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance serves one callback, picked by kind. What first and second hold depends on that
 * kind, and every branch casts them, so a constructor call must pass objects whose types match the
 * branch for its kind. Kinds outside 0 to 28 fall through to the default branch. It is a Callback
 * because DispatchCallback 15 hands kind 1 (the rental dialog's customer spinner) on under that name.
 */
public final class CartLoader implements Callback {

    /**
     * Selects the branch of onResult. It is final and set once by a constructor, so an instance
     * cannot be reused for another kind.
     */
    public final byte kind;

    /**
     * First context object. Its runtime type must match the cast in the branch for kind: for
     * example an activity, a Button, a String or an Action.
     */
    public final Object first;

    /**
     * Second context object, cast by the branch for kind just as first is. It may be null only
     * where the branch handles that, as kinds 20, 23, 24 and 28 do.
     */
    public final Object second;

    /**
     * Builds the kind 19 handler, which opens a camera address chosen by index. The list must hold
     * KeyValuePair entries whose value is a URL string. The button argument is not stored.
     */
    public  CartLoader(Button btn, PatronActivity PatronActivity, ArrayList arrayList) {
        this.kind = (byte) 19;
        this.first = PatronActivity;
        this.second = arrayList;
    }

    /**
     * Kind 25. The response is the stock list, while second holds the category rows with their
     * products. It builds TillProduct entries, stores them on the till activity, refills the
     * basket and renders. Each CartLine takes lineCounter + 1 as its id before the counter is
     * bumped, so ids stay increasing across both restore paths.
     */
    private Object loadCart(Object response) throws JSONException {
        SiparisKasasiActivity siparisKasasi = (SiparisKasasiActivity) this.first;
        ArrayList categories = (ArrayList) this.second;
        // The stock rows are indexed by id so that each product can look up its image and sales
        // figure in constant time instead of scanning the whole list.
        ArrayList stockRows = AppUtils.asList(response);
        ArrayList basket = siparisKasasi.basket;
        // The map is presized from the row count and never drops below 16, the default capacity of
        // a HashMap. A small stock list of 3 rows therefore still gets 16.
        int capacity = MapCapacity.forSize(CollectionSizeUtils.sizeOrDefault(stockRows));
        LinkedHashMap stockById = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (Object stockRow : stockRows) {
            // Ids arrive as JSON numbers, so they are read as doubles and cast to long. An id of
            // 42.0 becomes key 42L, which matches productId and line.get("urunId") computed the
            // same way below.
            stockById.put((long) AppUtils.asDouble(((Map) stockRow).get("id")), stockRow);
        }
        ArrayList products = new ArrayList<>();
        for (Object categoryRow : categories) {
            Map map = (Map) categoryRow;
            String category = AppUtils.asStringOrNull(map.get("kategori"));
            if (category == null) {
                // Products of a row with no category name are grouped under this fallback label.
                category = "Di\u011fer";
            }
            ArrayList productRows = AppUtils.asList(map.get("urunler"));
            ArrayList activeRows = new ArrayList<>();
            for (Object productRow : productRows) {
                // Only an explicit Boolean.FALSE hides a product. A missing "aktif" key or any
                // other value keeps it, so rows without the flag count as active.
                if (!ObjectUtils.areEqual(((Map) productRow).get("aktif"), Boolean.FALSE)) {
                    activeRows.add(productRow);
                }
            }
            ArrayList items = new ArrayList<>(CollectionSizeUtils.sizeOrDefault(activeRows));
            for (Object activeRow : activeRows) {
                Map productMap = (Map) activeRow;
                long productId = (long) AppUtils.asDouble(productMap.get("id"));
                String name = String.valueOf(productMap.get("ad"));
                Object priceValue = productMap.get("fiyat");
                // Price stays null unless "fiyat" is a Number. A string such as "12" gives a null
                // price rather than 12.
                Number number = (Number) (!(priceValue instanceof Number) ? null : priceValue);
                Double price = number != null ? Double.valueOf(number.doubleValue()) : null;
                // Each content entry carries a name, amount and type plus its own priced choices,
                // and becomes one ProductOptions object that case 24 later uses by name.
                ArrayList contentRows = AppUtils.asList(productMap.get("icerikler"));
                ArrayList contents = new ArrayList<>(CollectionSizeUtils.sizeOrDefault(contentRows));
                for (Object contentRow : contentRows) {
                    Map contentMap = (Map) contentRow;
                    String contentName = String.valueOf(contentMap.get("ad"));
                    String amount = AppUtils.asStringOrNull(contentMap.get("miktar"));
                    String type = AppUtils.asStringOrNull(contentMap.get("tur"));
                    ArrayList choiceRows = AppUtils.asList(contentMap.get("secenekler"));
                    ArrayList choices = new ArrayList<>(CollectionSizeUtils.sizeOrDefault(choiceRows));
                    for (Object choiceRow : choiceRows) {
                        Map choiceMap = (Map) choiceRow;
                        choices.add(new ExtraOption(String.valueOf(choiceMap.get("ad")), AppUtils.asDouble(choiceMap.get("fiyat"))));
                    }
                    contents.add(new ProductOptions(contentName, amount, type, choices));
                }
                ArrayList extraRows = AppUtils.asList(productMap.get("ekstralar"));
                ArrayList extras = new ArrayList<>(CollectionSizeUtils.sizeOrDefault(extraRows));
                for (Object extraRow : extraRows) {
                    Map extraMap = (Map) extraRow;
                    extras.add(new ExtraOption(String.valueOf(extraMap.get("ad")), AppUtils.asDouble(extraMap.get("fiyat"))));
                }
                String image = AppUtils.asStringOrNull(productMap.get("gorsel"));
                // The image falls back to the stock row's "gorsel" only when the product has none
                // of its own. If the stock row is missing, the null stays.
                if (image == null) {
                    Map stockRow = (Map) stockById.get(productId);
                    image = AppUtils.asStringOrNull(stockRow != null ? stockRow.get("gorsel") : null);
                }
                Map saleRow = (Map) stockById.get(productId);
                // The sold figure comes from the stock row with the same id. A product with no
                // stock row passes null to asDouble.
                double sold = AppUtils.asDouble(saleRow != null ? saleRow.get("satis") : null);
                items.add(new TillProduct(productId, name, price, category, contents, extras, image, sold));
            }
            // Items are appended category by category, so the final product list keeps the
            // category order and, within a category, the order of the rows.
            CollectionAddUtils.addAll(products, items);
        }
        siparisKasasi.products = products;
        List editLines = siparisKasasi.editLines;
        EmptyItems empty = EmptyItems.INSTANCE;
        // Lines of an order being edited are applied once. The field is cleared before the loop,
        // so a later response does not add the same lines to the basket again.
        if (editLines != null) {
            siparisKasasi.editLines = null;
            for (Map line : (List<Map>) editLines) {
                Object source = siparisKasasi.products;
                if (source == null) {
                    source = empty;
                }
                // The product lookup is a linear scan over the fresh product list, with the first
                // matching id winning. A line whose product id is no longer listed (for example a
                // deactivated product) is skipped silently.
                Iterator iterator = ((Iterable) source).iterator();
                Object found = null;
                while (iterator.hasNext()) {
                    Object candidate = iterator.next();
                    if (((TillProduct) candidate).id == (long) AppUtils.asDouble(line.get("urunId"))) {
                        found = candidate;
                        break;
                    }
                }
                TillProduct cartItem = (TillProduct) found;
                if (cartItem != null) {
                    // The quantity is clamped to 1..99. "adet" 0 or a missing value that reads as
                    // 0 becomes 1, and 150 becomes 99.
                    CartLine ekle = new CartLine(siparisKasasi.lineCounter + 1, cartItem, IntUtils.clamp((int) AppUtils.asDouble(line.get("adet")), 1, 99));
                    siparisKasasi.lineCounter++;
                    Object selectionValue = line.get("secim");
                    Map selection = (Map) (!(selectionValue instanceof Map) ? null : selectionValue);
                    if (selection != null) {
                        for (Map.Entry entry : (Set<Map.Entry>) selection.entrySet()) {
                            Object key = entry.getKey();
                            Object value = entry.getValue();
                            // Selection entries with a null key or value are dropped, and all
                            // others are stored as strings through toString.
                            if (!(key == null || value == null)) {
                                ekle.selections.put(key.toString(), value.toString());
                            }
                        }
                    }
                    Object extraValue = line.get("ekstra");
                    List extraList = (List) (!(extraValue instanceof List) ? null : extraValue);
                    if (extraList != null) {
                        Iterator it = extraList.iterator();
                        while (it.hasNext()) {
                            Object extra = it.next();
                            if (extra != null) {
                                ekle.extras.add(extra.toString());
                            }
                        }
                    }
                    basket.add(ekle);
                }
            }
            // The cart is re-rendered only when edit lines were present, even if none of them
            // matched a product.
            siparisKasasi.renderCart();
        }
        // A fresh order without a table starts from the cart saved on this device.
        if (siparisKasasi.editOrderId == null && siparisKasasi.getIntent().getLongExtra("masaId", 0L) == 0L && basket.isEmpty()) {
            Object saved;
            try {
                // The saved cart is keyed per user through userKey() in the "kasa" preferences
                // file.
                String string = siparisKasasi.getSharedPreferences("kasa", Context.MODE_PRIVATE).getString("sepet_".concat(siparisKasasi.userKey()), null);
                // When nothing is saved, the empty string fails to parse as a JSONObject. The
                // exception is caught and wrapped, so savedCart ends up null and nothing is
                // restored.
                saved = new JSONObject(string == null ? "" : string);
            } catch (Throwable failure) {
                saved = new d21(failure);
            }
            // A wrapped failure of any kind, including malformed stored JSON, is treated the same
            // as no saved cart.
            JSONObject savedCart = (JSONObject) (saved instanceof d21 ? null : saved);
            if (savedCart != null) {
                // A saved cart without "kalemler" is handled as an empty line list, so only the
                // extra fee is restored from it.
                JSONArray savedLines = savedCart.optJSONArray("kalemler");
                if (savedLines == null) {
                    savedLines = new JSONArray();
                }
                int length = savedLines.length();
                for (int i = 0; i < length; i++) {
                    JSONObject savedLine = savedLines.getJSONObject(i);
                    Object source = siparisKasasi.products;
                    if (source == null) {
                        source = empty;
                    }
                    Iterator iterator2 = ((Iterable) source).iterator();
                    Object found = null;
                    while (iterator2.hasNext()) {
                        Object candidate = iterator2.next();
                        // optLong returns 0 when "urunId" is absent, so such a line matches only a
                        // product whose id is 0.
                        if (((TillProduct) candidate).id == savedLine.optLong("urunId")) {
                            found = candidate;
                            break;
                        }
                    }
                    TillProduct cartItem2 = (TillProduct) found;
                    if (cartItem2 != null) {
                        // optInt defaults to 1 before clamping to 1..99, so a saved line with no
                        // quantity comes back as a single unit.
                        CartLine ekle2 = new CartLine(siparisKasasi.lineCounter + 1, cartItem2, IntUtils.clamp(savedLine.optInt("adet", 1), 1, 99));
                        siparisKasasi.lineCounter++;
                        JSONObject selection = savedLine.optJSONObject("secim");
                        if (selection != null) {
                            Iterator<String> keys = selection.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                // getString throws JSONException if a stored value is null. This
                                // escapes through onResult via sneakyThrow and stops the restore
                                // part-way.
                                ekle2.selections.put(key, selection.getString(key));
                            }
                        }
                        JSONArray extraArray = savedLine.optJSONArray("ekstra");
                        if (extraArray != null) {
                            int length2 = extraArray.length();
                            for (int i2 = 0; i2 < length2; i2++) {
                                ekle2.extras.add(extraArray.getString(i2));
                            }
                        }
                        basket.add(ekle2);
                    }
                }
                // The extra fee is restored from "ekUcret" and defaults to 0.0 when absent. It is
                // set only when a saved cart parsed.
                siparisKasasi.extraFee = savedCart.optDouble("ekUcret", 0.0d);
                siparisKasasi.renderCart();
            }
        }
        // Products are rendered on every path, including when there is no saved cart and no edit
        // lines.
        siparisKasasi.renderProducts();
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object onResult(Object obj) {
        // Every branch runs inside this try. JSON and other checked exceptions leave through
        // sneakyThrow, so the method signature needs no throws clause.
        try {
            switch (this.kind) {
                case 0: {
                    // Handles the vehicle record list for a rental. It keeps only fine ("ceza")
                    // and toll ("hgs") records whose ids are not in the set of already charged
                    // ids.
                    KiralamaActivity kiralamaActivity = (KiralamaActivity) this.first;
                    Set set = (Set) this.second;
                    kotlin.Unit unit = kotlin.Unit.INSTANCE;
                    ArrayList records = AppUtils.asList(obj);
                    ArrayList arrayList = new ArrayList();
                    for (Object record : records) {
                        Map tur = (Map) record;
                        // Example: records {id 4, ceza}, {id 7, hgs} and {id 9, bakim} with a set
                        // of {7L} leave only record 4. The id is cast to long so it can match Long
                        // entries in the set.
                        if ((ObjectUtils.areEqual(tur.get("tur"), "ceza") || ObjectUtils.areEqual(tur.get("tur"), "hgs")) && !set.contains((long) AppUtils.asDouble(tur.get("id")))) {
                            arrayList.add(record);
                        }
                    }
                    // With nothing left to charge, the user sees an explanation instead of an
                    // empty dialog.
                    if (arrayList.isEmpty()) {
                        kiralamaActivity.showMessage("Bu ara\u00e7ta yans\u0131t\u0131lacak ceza / HGS kayd\u0131 yok. \u00d6nce Ara\u00e7lar'dan ceza kayd\u0131n\u0131 girin.");
                    } else {
                        KiralamaActivity.showChargeDialog(0, kiralamaActivity, arrayList);
                    }
                    return unit;
                }
                case 1: {
                    // Refreshes the customer spinner of the rental dialog. obj is the key that
                    // should end up selected.
                    SelectionDialog selectionDialog = (SelectionDialog) this.second;
                    KiralamaActivity kiralamaActivity2 = (KiralamaActivity) this.first;
                    String selected = (String) obj;
                    ArrayList pairs = KiralamaActivity.optionPairs(kiralamaActivity2);
                    // Keys and labels are built from the same pairs in the same order, so spinner
                    // position i maps to values[i].
                    ArrayList keyList = new ArrayList(CollectionSizeUtils.sizeOrDefault(pairs));
                    for (Object pair : pairs) {
                        keyList.add((String) ((KeyValuePair) pair).key);
                    }
                    // values is replaced before the adapter and select(selected) run, so select
                    // works against the new key list.
                    selectionDialog.values = keyList;
                    Spinner spinner = selectionDialog.spinner;
                    Context context = spinner.getContext();
                    ArrayList labels = new ArrayList(CollectionSizeUtils.sizeOrDefault(pairs));
                    for (Object pair : pairs) {
                        labels.add((String) ((KeyValuePair) pair).value);
                    }
                    spinner.setAdapter(new ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, labels));
                    selectionDialog.select(selected);
                    return kotlin.Unit.INSTANCE;
                }
                case 2: {
                    // Result of a rental action. It is ignored once the activity is finishing, so
                    // no UI is touched on a closing screen.
                    KiralamaActivity kiralamaActivity3 = (KiralamaActivity) this.first;
                    Map map = (Map) this.second;
                    String str = (String) obj;
                    if (!kiralamaActivity3.isFinishing()) {
                        KiralamaActivity.handleResult(map, kiralamaActivity3, str);
                    }
                    return kotlin.Unit.INSTANCE;
                }
                case 3: {
                    // Failure path of saving a courier. The button is enabled again so the user
                    // can retry, and the error text is appended to the toast.
                    Button btn = (Button) this.first;
                    KuryeDetayActivity kuryeDetay = (KuryeDetayActivity) this.second;
                    String error = (String) obj;
                    btn.setEnabled(true);
                    Toast.makeText(kuryeDetay, "Kaydedilemedi: ".concat(error), Toast.LENGTH_LONG).show();
                    return kotlin.Unit.INSTANCE;
                }
                case 4: {
                    // obj is the callback waiting for a courier image. The server function
                    // "kurye_gorseli" is called with phone and name, and its success and failure
                    // are both forwarded to that callback through ResultForwarder kinds 2 and 3.
                    String phone = (String) this.first;
                    String name = (String) this.second;
                    ResultCallback2 then = (ResultCallback2) obj;
                    JSONObject payload = new JSONObject().put("tel", phone).put("ad", name);
                    ApiTask task = ApiClient.call("kurye_gorseli", payload);
                    ResultForwarder onSuccess = new ResultForwarder(then, (byte) 2);
                    // Success is delivered on MainExecutor. The failure listener on the next line
                    // gets no executor argument.
                    task.onSuccess(MainExecutor.INSTANCE, onSuccess);
                    task.onFailure(new ResultForwarder(then, (byte) 3));
                    return kotlin.Unit.INSTANCE;
                }
                case 5: {
                    // The string result is passed to UploadTask kind 9 through runOnUiThread,
                    // which lets that task touch views of the activity.
                    Activity activity = (Activity) this.first;
                    ResultCallback2 callback = (ResultCallback2) this.second;
                    String result = (String) obj;
                    activity.runOnUiThread(new UploadTask(activity, callback, result, (byte) 9));
                    return kotlin.Unit.INSTANCE;
                }
                case 6: {
                    Activity activity = (Activity) this.first;
                    String title = (String) this.second;
                    // Shows a Base64 image result in a dialog titled with second. A null string or
                    // a failed decode shows nothing at all.
                    String encoded = (String) obj;
                    kotlin.Unit unit2 = kotlin.Unit.INSTANCE;
                    if (encoded != null) {
                        Bitmap bitmap = ImageCache.decode(encoded);
                        if (bitmap != null) {
                            AlertDialog.Builder title2 = new AlertDialog.Builder(activity).setTitle(title);
                            ScrollView scrollView = new ScrollView(activity);
                            ImageView imageView = new ImageView(activity);
                            // adjustViewBounds keeps the aspect ratio, and the ScrollView lets a
                            // tall image scroll inside the dialog.
                            imageView.setAdjustViewBounds(true);
                            imageView.setImageBitmap(bitmap);
                            scrollView.addView(imageView);
                            title2.setView(scrollView).setPositiveButton("Kapat", null).show();
                        }
                    }
                    return unit2;
                }
                case 7: {
                    // Starts a batch import. A non-list result counts as empty, and entries that
                    // are not maps are dropped before importBatch sees them.
                    Locales locales = (Locales) this.first;
                    CompletionHandler handler = (CompletionHandler) this.second;
                    List list = !(obj instanceof List) ? null : (List) obj;
                    Iterable source = (Iterable) (list == null ? EmptyItems.INSTANCE : list);
                    ArrayList machines = new ArrayList();
                    for (Object next : source) {
                        Map map2 = !(next instanceof Map) ? null : (Map) next;
                        if (map2 != null) {
                            machines.add(map2);
                        }
                    }
                    // Import begins at index 0 with an accumulator holding empty "makineler" and
                    // "kayitlar" arrays and a "sayac" counter of 0.
                    Locales.importBatch(machines, locales, new JSONObject().put("makineler", new JSONArray()).put("kayitlar", new JSONArray()).put("sayac", 0), handler, 0);
                    return kotlin.Unit.INSTANCE;
                }
                case 8: {
                    // Stores the returned accounting id on the row's JSON when the result is a
                    // Number, such as 1234.0 becoming 1234L. finish runs whether or not an id came
                    // back.
                    RowBinder rowBinder = (RowBinder) this.first;
                    JSONObject jSONObject = (JSONObject) this.second;
                    Number number = (Number) (!(obj instanceof Number) ? null : obj);
                    if (number != null) {
                        jSONObject.put("muhasebeId", number.longValue());
                    }
                    rowBinder.finish();
                    return kotlin.Unit.INSTANCE;
                }
                case 9: {
                    // Builds the shelf contents dialog for the shelf map in second from the
                    // "kalemler" list of the response. A non-map response is treated as an empty
                    // shelf.
                    MasalarActivity masalarActivity = (MasalarActivity) this.first;
                    Map shelf = (Map) this.second;
                    Map response = (Map) (!(obj instanceof Map) ? null : obj);
                    ArrayList shelfItems = AppUtils.asList(response != null ? response.get("kalemler") : null);
                    LinearLayout linearLayout = new LinearLayout(masalarActivity);
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setPadding(48, 16, 48, 16);
                    if (shelfItems.isEmpty()) {
                        linearLayout.addView(AppUtils.makeLabel(masalarActivity, "Bu rafta \u00fcr\u00fcn yok. Stok sayfas\u0131ndan ya da depo terminaliyle (Rafa yerle\u015ftir) \u00fcr\u00fcn ekleyin.", 0.0f, -7829368, false, 10));
                    } else {
                        // The header reads as the item count plus the number of items flagged
                        // "azaldi". For example, 5 items with 2 flagged give "5 ürün · 2 azalan",
                        // while none flagged leaves only "5 ürün".
                        StringBuilder append = new StringBuilder().append(shelfItems.size()).append(" \u00fcr\u00fcn");
                        Iterator it4 = shelfItems.iterator();
                        int lowCount = 0;
                        while (it4.hasNext()) {
                            if (ObjectUtils.areEqual(((Map) it4.next()).get("azaldi"), Boolean.TRUE)) {
                                lowCount++;
                                // The count is an int and could only turn negative by overflow. In
                                // that case CollectionErrors raises its error, and the throw null
                                // only satisfies the compiler.
                                if (lowCount < 0) {
                                    CollectionErrors.throwCountOverflow();
                                    throw null;
                                }
                            }
                        }
                        linearLayout.addView(AppUtils.makeLabel(masalarActivity, append.append(lowCount > 0 ? StringConcat.joinNumber(lowCount, " \u00b7 ", " azalan") : "").toString(), 13.0f, -9342598, false, 8));
                    }
                    for (Object item : shelfItems) {
                        Map itemMap = (Map) item;
                        StringBuilder append2 = new StringBuilder().append(itemMap.get("ad")).append(" \u2014 ");
                        double quantity = AppUtils.asDouble(itemMap.get("miktar"));
                        // Whole quantities print without a decimal part and others print as is.
                        // 3.0 shows "3", while 2.5 shows "2.5".
                        StringBuilder append3 = append2.append(quantity % 1.0d == 0.0d ? String.valueOf((long) quantity) : String.valueOf(quantity)).append(' ');
                        Object unitName = itemMap.get("birim");
                        if (unitName == null) {
                            // A missing unit prints as an empty string instead of the text "null".
                            unitName = "";
                        }
                        // Items flagged "azaldi" get a different text color from the rest.
                        TextView label = AppUtils.makeLabel(masalarActivity, append3.append(unitName).toString(), 0.0f, ObjectUtils.areEqual(itemMap.get("azaldi"), Boolean.TRUE) ? -4645860 : -15198181, false, 10);
                        label.setPadding(0, 6, 0, 6);
                        linearLayout.addView(label);
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(masalarActivity);
                    StringBuilder titleBuilder = new StringBuilder("Raf ").append(shelf.get("ad"));
                    String area = AppUtils.asStringOrNull(shelf.get("alan"));
                    // The title is "Raf" plus the shelf name, with the area appended after a dot
                    // only when "alan" is present.
                    AlertDialog.Builder title3 = builder.setTitle(titleBuilder.append(area != null ? " \u00b7 ".concat(area) : "").toString());
                    ScrollView scrollView2 = new ScrollView(masalarActivity);
                    scrollView2.addView(linearLayout);
                    // The neutral "Stok" button hands over to DialogClickListener kind 5 with the
                    // activity.
                    title3.setView(scrollView2).setPositiveButton("Kapat", null).setNeutralButton("Stok", new DialogClickListener(masalarActivity, (byte) 5)).show();
                    return kotlin.Unit.INSTANCE;
                }
                case 10: {
                    // Rename of a label in the shift plan. Blank input leaves the old text.
                    // Otherwise the trimmed text is stored and the plan is refreshed.
                    EditableLabel editableLabel = (EditableLabel) this.first;
                    MesaiPlaniActivity mesaiPlani = (MesaiPlaniActivity) this.second;
                    String value = (String) obj;
                    if (!StringChecks.isBlank(value)) {
                        String trimmed = StringChecks.trimmed(value).toString();
                        editableLabel.text = trimmed;
                        mesaiPlani.refresh();
                    }
                    return kotlin.Unit.INSTANCE;
                }
                case 11: {
                    // The action runs first, and then the toast confirms the courier request.
                    Action action = (Action) this.first;
                    MesaiPlaniActivity mesaiPlani2 = (MesaiPlaniActivity) this.second;
                    action.run();
                    Toast.makeText(mesaiPlani2, "Kurye talebi kurye y\u00f6netim firmas\u0131na g\u00f6nderildi.", Toast.LENGTH_LONG).show();
                    return kotlin.Unit.INSTANCE;
                }
                case 12: {
                    // After an employee save, action2 runs and a confirmation is shown. Then the
                    // employee list is replaced with the returned "calisanlar" entries that have
                    // no "ayrilma" value, and the screen is refreshed.
                    Action action2 = (Action) this.first;
                    MuhasebeActivity muhasebeActivity = (MuhasebeActivity) this.second;
                    action2.run();
                    muhasebeActivity.showMessage("Kaydedildi.");
                    Map response = (Map) (!(obj instanceof Map) ? null : obj);
                    ArrayList staff = AppUtils.asList(response != null ? response.get("calisanlar") : null);
                    ArrayList current = new ArrayList();
                    for (Object next2 : staff) {
                        // Only a null or missing "ayrilma" keeps an employee, so any value there,
                        // even an empty string, removes them from the list.
                        if (((Map) next2).get("ayrilma") == null) {
                            current.add(next2);
                        }
                    }
                    muhasebeActivity.employees = current;
                    muhasebeActivity.refresh();
                    return kotlin.Unit.INSTANCE;
                }
                case 13: {
                    // Builds the report dialog for one section over the activity's startDate to
                    // endDate range from a list of employee summaries.
                    MuhasebeActivity muhasebeActivity2 = (MuhasebeActivity) this.first;
                    String section = (String) this.second;
                    ArrayList employees = AppUtils.asList(obj);
                    DateTimeFormatter dateTimeFormatter = muhasebeActivity2.dateFormatter;
                    LinearLayout linearLayout2 = new LinearLayout(muhasebeActivity2);
                    linearLayout2.setOrientation(LinearLayout.VERTICAL);
                    StringBuilder sb3 = new StringBuilder().append(employees.size()).append(" \u00e7al\u0131\u015fan \u00b7 ");
                    int shiftCount = 0;
                    for (Object employee : employees) {
                        // Shift counts are cast to int per employee before summing. Values 2.9 and
                        // 3.0 give 5, not 5.9.
                        shiftCount += (int) AppUtils.asDouble(((Map) employee).get("mesai"));
                    }
                    StringBuilder sb4 = sb3.append(shiftCount).append(" mesai \u00b7 ");
                    double totalMinutes = 0.0d;
                    for (Object employee : employees) {
                        totalMinutes = AppUtils.asDouble(((Map) employee).get("dk")) + totalMinutes;
                    }
                    // Totals are summed in separate passes over the same list: shifts, then
                    // minutes, then earnings.
                    StringBuilder sb5 = sb4.append(MuhasebeActivity.formatMinutes(totalMinutes)).append(" \u00b7 Hakedi\u015f toplam\u0131 ");
                    double totalEarned = 0.0d;
                    for (Object employee : employees) {
                        totalEarned = AppUtils.asDouble(((Map) employee).get("hakedis")) + totalEarned;
                    }
                    linearLayout2.addView(AppUtils.makeLabel(muhasebeActivity2, sb5.append(AppUtils.formatMoney(Double.valueOf(totalEarned))).toString(), 14.0f, 0, true, 4));
                    // An empty range still shows the totals line, followed by a note.
                    if (employees.isEmpty()) {
                        linearLayout2.addView(muhasebeActivity2.makeNote(-7829368, "Bu aral\u0131kta kay\u0131t yok."));
                    }
                    for (Object employee : employees) {
                        Map employeeMap = (Map) employee;
                        LinearLayout linearLayout3 = new LinearLayout(muhasebeActivity2);
                        linearLayout3.setOrientation(LinearLayout.VERTICAL);
                        // Each employee's shift detail starts hidden. The click listener set on
                        // the row toggles it.
                        linearLayout3.setVisibility(android.view.View.GONE);
                        linearLayout3.setPadding(16, 0, 0, 8);
                        for (Object shift : AppUtils.asList(employeeMap.get("mesailer"))) {
                            Map shiftMap = (Map) shift;
                            StringBuilder shiftLine = new StringBuilder(AppUtils.formatDateTime(shiftMap.get("baslangic")));
                            shiftLine.append(" \u2013 ");
                            Object end = shiftMap.get("bitis");
                            // A shift with no "bitis" is still running and shows the running text
                            // instead of an end time.
                            shiftLine.append(end != null ? AppUtils.formatTime(end) : "s\u00fcr\u00fcyor");
                            shiftLine.append(" \u00b7 ");
                            shiftLine.append(MuhasebeActivity.formatMinutes(AppUtils.asDouble(shiftMap.get("dk"))));
                            linearLayout3.addView(AppUtils.makeLabel(muhasebeActivity2,
                                    shiftLine.append(StringConcat.appendAndRead(shiftLine,
                                    AppUtils.asDouble(shiftMap.get("gecDk")) > 0.0d
                                    ? StringConcat.appendNumber(new StringBuilder(" \u00b7 "),
                                    (int) AppUtils.asDouble(shiftMap.get("gecDk")), " dk ge\u00e7") : "",
                                    shiftMap, "ekDk") > 0.0d
                                    ? StringConcat.appendNumber(new StringBuilder(" \u00b7 ek "),
                                    (int) AppUtils.asDouble(shiftMap.get("ekDk")), " dk") : "").toString(),
                                    12.0f, -9342598, false, 8));
                        }
                        // The shift list is read a second time here only to decide whether to add
                        // the "Mesai yok." note.
                        if (AppUtils.asList(employeeMap.get("mesailer")).isEmpty()) {
                            linearLayout3.addView(AppUtils.makeLabel(muhasebeActivity2, "Mesai yok.", 12.0f, -9342598, false, 8));
                        }
                        LinearLayout linearLayout4 = new LinearLayout(muhasebeActivity2);
                        linearLayout4.setOrientation(LinearLayout.VERTICAL);
                        linearLayout4.setPadding(0, 10, 0, 10);
                        linearLayout4.addView(AppUtils.makeLabel(muhasebeActivity2, employeeMap.get("adSoyad") + " (No " + employeeMap.get("no") + ") \u00b7 " + employeeMap.get("tur"), 14.0f, 0, true, 4));
                        StringBuilder summary = new StringBuilder();
                        summary.append((int) AppUtils.asDouble(employeeMap.get("mesai")));
                        summary.append(" mesai \u00b7 ");
                        summary.append(MuhasebeActivity.formatMinutes(AppUtils.asDouble(employeeMap.get("dk"))));
                        // The summary goes on to the late count and late minutes when "gec" > 0,
                        // then extra minutes when "ekDk" > 0, then earnings and the wage basis.
                        StringBuilder append4 = summary.append(StringConcat.appendAndRead(summary,
                                AppUtils.asDouble(employeeMap.get("gec")) > 0.0d
                                ? StringConcat.appendNumber(new StringBuilder(" \u00b7 ")
                                .append((int) AppUtils.asDouble(employeeMap.get("gec")))
                                .append(" kez ge\u00e7 ("), (int) AppUtils.asDouble(employeeMap.get("gecDk")),
                                " dk)") : "", employeeMap, "ekDk") > 0.0d
                                ? StringConcat.appendNumber(new StringBuilder(" \u00b7 ek "),
                                (int) AppUtils.asDouble(employeeMap.get("ekDk")), " dk") : "")
                                .append(" \u00b7 ").append(AppUtils.formatMoney(employeeMap.get("hakedis")))
                                .append(" (");
                        Object wageType = employeeMap.get("ucretTuru");
                        String wageLabel = "saatlik";
                        // Only the exact string "saatlik" counts as hourly. Any other value, null
                        // included, shows the monthly label.
                        if (!ObjectUtils.areEqual(wageType, "saatlik")) {
                            wageLabel = "ayl\u0131k";
                        }
                        linearLayout4.addView(AppUtils.makeLabel(muhasebeActivity2, append4.append(wageLabel).append(' ').append(AppUtils.formatMoney(employeeMap.get("ucret"))).append(')').toString(), 13.0f, 0, false, 12));
                        linearLayout4.addView(linearLayout3);
                        linearLayout4.setOnClickListener(new ViewClickListener(linearLayout3, (byte) 4));
                        linearLayout2.addView(linearLayout4);
                    }
                    // The section key "mutfak" titles the dialog as kitchen. Every other key falls
                    // to the hall title.
                    StringBuilder append5 = new StringBuilder(ObjectUtils.areEqual(section, "mutfak") ? "Mutfak" : "Salon").append(" \u00b7 ");
                    LocalDate localDate = muhasebeActivity2.startDate;
                    StringBuilder append6 = append5.append(muhasebeActivity2.displayDate(localDate.format(dateTimeFormatter))).append(" \u2013 ");
                    LocalDate localDate2 = muhasebeActivity2.endDate;
                    // Both dates are formatted with the activity's formatter and then passed
                    // through displayDate before showing.
                    AppUtils.showInfoDialog(muhasebeActivity2, append6.append(muhasebeActivity2.displayDate(localDate2.format(dateTimeFormatter))).toString(), linearLayout2, 28);
                    return kotlin.Unit.INSTANCE;
                }
                case 14: {
                    // Confirms that a payment platform was added and reloads the list.
                    OdemePlatformlariActivity odemePlatformlari = (OdemePlatformlariActivity) this.first;
                    String platform = (String) this.second;
                    Toast.makeText(odemePlatformlari, platform.concat(" eklendi"), Toast.LENGTH_SHORT).show();
                    odemePlatformlari.reload();
                    return kotlin.Unit.INSTANCE;
                }
                case 15: {
                    CartItem summaryItem = (CartItem) this.first;
                    OzetActivity ozetActivity = (OzetActivity) this.second;
                    String input = (String) obj;
                    // The quantity edit accepts a comma as the decimal mark: "2,5" becomes 2.5.
                    Number parsed = NumberParser.parseOrNull(StringExtKt.replaceOccurrences(input, ",", "."));
                    if (parsed != null) {
                        double doubleValue2 = parsed.doubleValue();
                        // A positive value sets the quantity, while zero or a negative value
                        // removes the item. Unparseable input changes nothing and skips the
                        // refresh.
                        if (doubleValue2 > 0.0d) {
                            summaryItem.quantity = doubleValue2;
                        } else {
                            ozetActivity.cartItems.remove(summaryItem);
                        }
                        ozetActivity.refreshCart();
                    }
                    return kotlin.Unit.INSTANCE;
                }
                case 16: {
                    PaketYonetimActivity paketYonetimActivity = (PaketYonetimActivity) this.first;
                    TextView txt = (TextView) this.second;
                    Wrapper deliveryPackage = (Wrapper) obj;
                    // The confirm dialog appears only when a user id is known. Without one the tap
                    // does nothing.
                    String userId = paketYonetimActivity.currentUserId;
                    if (userId != null) {
                        AlertBuilder alertBuilder = new AlertBuilder(paketYonetimActivity);
                        AlertParams dialogParams = alertBuilder.params;
                        dialogParams.title = "Havuza Geri Al";
                        StringBuilder sb5 = new StringBuilder(deliveryPackage.courierName).append(" yola \u00e7\u0131km\u0131\u015f - Adisyon ");
                        String receiptNo = deliveryPackage.ticketNo;
                        // An empty ticket number is shown as "yok" in the question text.
                        dialogParams.message = StringConcat.appendText(sb5, receiptNo.length() == 0 ? "yok" : receiptNo, " paketini havuza geri almak istedi\u011finize emin misiniz?");
                        // The positive button hands user id, package and text view to
                        // ConfirmClickListener kind 6, which performs the return to the pool.
                        alertBuilder.positiveButton("Evet, Geri Al", new ConfirmClickListener(paketYonetimActivity, userId, deliveryPackage, txt, (byte) 6));
                        alertBuilder.negativeButton("Vazge\u00e7", null);
                        alertBuilder.show();
                    }
                    return kotlin.Unit.INSTANCE;
                }
                case 17: {
                    PaketYonetimActivity paketYonetimActivity2 = (PaketYonetimActivity) this.first;
                    // The package turned out to be delivered already. Its id is dropped from both
                    // pendingPackages and packageRows, then the state is persisted and the view
                    // refreshed.
                    String pid = (String) this.second;
                    Toast.makeText(paketYonetimActivity2, "Paket zaten teslim edilmi\u015fti, ge\u00e7mi\u015fte b\u0131rak\u0131ld\u0131.", Toast.LENGTH_LONG).show();
                    paketYonetimActivity2.pendingPackages.remove(pid);
                    paketYonetimActivity2.packageRows.remove(pid);
                    PackageSync.persist(paketYonetimActivity2);
                    SessionDialogHelper.refresh(paketYonetimActivity2);
                    return kotlin.Unit.INSTANCE;
                }
                case 18: {
                    PaketYonetimActivity paketYonetimActivity3 = (PaketYonetimActivity) this.first;
                    SessionInfo sessionInfo = (SessionInfo) this.second;
                    // Clears the notification tied to the session's order id before showing the
                    // rejection toast.
                    OrderNotifications.cancel(paketYonetimActivity3, sessionInfo.id);
                    Toast.makeText(paketYonetimActivity3, "Sipari\u015f platformda reddedildi.", Toast.LENGTH_SHORT).show();
                    return kotlin.Unit.INSTANCE;
                }
                case 19: {
                    Context patronActivity = (PatronActivity) this.first;
                    ArrayList extras = (ArrayList) this.second;
                    // obj is the chosen list index. The KeyValuePair at that index must hold a URL
                    // string, which is opened with an ACTION_VIEW intent.
                    int intValue = ((Integer) obj).intValue();
                    Object outcome;
                    try {
                        patronActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse((String) ((KeyValuePair) extras.get(intValue)).value)));
                        outcome = kotlin.Unit.INSTANCE;
                    } catch (Throwable failure) {
                        outcome = new d21(failure);
                    }
                    // When e21.a returns non-null for the outcome, a toast reports that the camera
                    // address could not be opened.
                    if (e21.a(outcome) != null) {
                        Toast.makeText(patronActivity, "Kamera adresi a\u00e7\u0131lamad\u0131", Toast.LENGTH_LONG).show();
                    }
                    return new e21(outcome);
                }
                case 20: {
                    ProfilActivity profilActivity = (ProfilActivity) this.first;
                    JSONObject profile = (JSONObject) this.second;
                    // Shows the error text only when the profile is null and the activity is still
                    // alive. A non-null profile leaves the container untouched.
                    if (!profilActivity.isFinishing() && profile == null) {
                        ViewGroup container = profilActivity.container;
                        container.removeAllViews();
                        TextView errorView = new TextView(profilActivity);
                        errorView.setText("Profil al\u0131namad\u0131. \u0130nternet ba\u011flant\u0131s\u0131n\u0131 kontrol edin.");
                        errorView.setTextSize(12.0f);
                        errorView.setTextColor(-9735552);
                        errorView.setPadding(0, 8, 0, 8);
                        profilActivity.container.addView(errorView);
                    }
                    return kotlin.Unit.INSTANCE;
                }
                case 21: {
                    Activity profilActivity2 = (ProfilActivity) this.first;
                    ImageView imgView = (ImageView) this.second;
                    String encoded = (String) obj;
                    kotlin.Unit unit3 = kotlin.Unit.INSTANCE;
                    if (encoded != null) {
                        Object decoded;
                        try {
                            // Flag 0 is Base64.DEFAULT. Malformed input throws
                            // IllegalArgumentException, which is caught and wrapped, so the image
                            // view is left unchanged.
                            decoded = Base64.decode(encoded, 0);
                        } catch (Throwable failure) {
                            decoded = new d21(failure);
                        }
                        byte[] bArr = (byte[]) (!(decoded instanceof d21) ? decoded : null);
                        if (bArr != null && !profilActivity2.isFinishing()) {
                            // BitmapFactory returns null for bytes that are not a decodable image.
                            imgView.setImageBitmap(BitmapFactory.decodeByteArray(bArr, 0, bArr.length));
                        }
                    }
                    return unit3;
                }
                case 22:
                    ((ResultEmitter) this.first).emit(((DataSource) this.second).transform(obj));
                    return kotlin.Unit.INSTANCE;
                case 23: {
                    String suggestion = (String) this.first;
                    RehberActivity rehberActivity4 = (RehberActivity) this.second;
                    // The input is cleared only when suggestion is null. After the toast, the
                    // user's suggestion list is requested again through "ozellik_onerilerim".
                    if (suggestion == null) {
                        TextView textView = rehberActivity4.suggestionInput;
                        if (textView != null) {
                            textView.setText("");
                        }
                    }
                    Toast.makeText(rehberActivity4, "\u00d6neriniz bize ula\u015ft\u0131, te\u015fekk\u00fcrler.", Toast.LENGTH_SHORT).show();
                    rehberActivity4.callFunction("ozellik_onerilerim", new JSONObject(), new RehberCallback(rehberActivity4, (byte) 2));
                    return kotlin.Unit.INSTANCE;
                }
                case 24: {
                    // obj is the cart line being configured. A null choice removes the selection
                    // for this option, and a non-null choice replaces it under the option's name.
                    String choice = (String) this.first;
                    ProductOptions productOptions = (ProductOptions) this.second;
                    CartLine ekle = (CartLine) obj;
                    Map selections = ekle.selections;
                    String optionName = productOptions.name;
                    if (choice == null) {
                        selections.remove(optionName);
                    } else {
                        selections.put(optionName, choice);
                    }
                    return kotlin.Unit.INSTANCE;
                }
                case 25:
                    return loadCart(obj);
                case 26: {
                    // Clears the search field and then polls the orders again.
                    TextView editText = (EditText) this.first;
                    SiparislerActivity siparislerActivity = (SiparislerActivity) this.second;
                    editText.setText("");
                    siparislerActivity.poll();
                    return kotlin.Unit.INSTANCE;
                }
                case 27: {
                    SiparislerActivity siparislerActivity = (SiparislerActivity) this.first;
                    Map satir = (Map) this.second;
                    String input = (String) obj;
                    // Non-numeric or empty input falls back to the row's "tabanDk". For example,
                    // "" with tabanDk 15.0 sends {"dk":15}, and "20" sends {"dk":20}.
                    Integer parsed = StringBase.parseIntOrNull(input);
                    int minutes = parsed != null ? parsed.intValue() : (int) AppUtils.asDouble(satir.get("tabanDk"));
                    JSONObject payload = new JSONObject().put("dk", minutes);
                    siparislerActivity.callFunction("hazirlik_tabani_yaz", payload, new ReadyCommandListener(siparislerActivity, (byte) 8));
                    return kotlin.Unit.INSTANCE;
                }
                case 28: {
                    SiteActivity siteActivity = (SiteActivity) this.first;
                    Double comparePrice = (Double) this.second;
                    // The message depends on whether a compare price was saved or removed. The
                    // price field is cleared either way.
                    siteActivity.showMessage(comparePrice == null ? "Kar\u015f\u0131la\u015ft\u0131rma fiyat\u0131 silindi." : "Kar\u015f\u0131la\u015ft\u0131rma fiyat\u0131 kaydedildi; \u00fcr\u00fcne t\u0131klayan m\u00fc\u015fteri g\u00f6r\u00fcr.");
                    ((EditText) siteActivity.priceInput.getValue()).setText("");
                    return kotlin.Unit.INSTANCE;
                }
                default: {
                    // Reached for kind 29 or any other unmatched kind. The stock list is stored,
                    // new stock movements are requested with "sonra" 0 through StockCallback kind
                    // 8, the screen is rendered, and then action3 runs.
                    StokActivity stokActivity = (StokActivity) this.first;
                    Action action3 = (Action) this.second;
                    stokActivity.stockItems = AppUtils.asList(obj);
                    JSONObject payload = new JSONObject().put("sonra", 0);
                    stokActivity.callFunction("stok_hareketleri_yeni", payload, new StockCallback(stokActivity, (byte) 8));
                    stokActivity.render();
                    action3.run();
                    return kotlin.Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so the returned value is never used. Writing throw only
            // tells the compiler that this path ends.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds the kind 1 handler that fills the rental customer spinner.
     */
    public  CartLoader(SelectionDialog SelectionDialog, KiralamaActivity KiralamaActivity) {
        this.kind = 1;
        this.second = SelectionDialog;
        this.first = KiralamaActivity;
    }

    /**
     * General constructor used for the remaining kinds. The caller must pass first and second of
     * the types that the chosen kind's branch casts to.
     */
    public  CartLoader(Object field2, Object obj, byte b) {
        this.kind = b;
        this.first = field2;
        this.second = obj;
    }

    // Rethrows checked exceptions (e.g. JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable is thrown
        // unchanged, with no wrapping and no ClassCastException.
        throw (T) thrown;
    }
}
