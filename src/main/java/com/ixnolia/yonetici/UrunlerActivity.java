/*
 * Lists the firm's products and edits them through dialogs that call server functions. setupScreen
 * clears the static products list and draws a loading row, then asks for the open sections and for
 * the product list. render draws from products and costsByProductId whenever it is called. A new
 * product is saved by name only. The editor sends name, price and categories with urun_guncelle,
 * then passes its state to OrderActionTask, while sendRequests posts a queue of requests one at a
 * time. Photos come back from a registered picker whose result a MultiTask handles.
 * canEditContents, which depends on profile, decides which editor fields appear.
 */
package com.ixnolia.yonetici;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.ApiTask;
import unnamed.ClickActionListener;
import unnamed.DeferredActionTask;
import unnamed.DismissAction;
import unnamed.JsonHelper;
import unnamed.MainExecutor;
import unnamed.MultiTask;
import unnamed.NumberParsing;
import unnamed.OrderActionTask;
import unnamed.PanelNavigator;
import unnamed.ProductDraft;
import unnamed.ProductIngredient;
import unnamed.ProductOption;
import unnamed.ProductUpdate;
import unnamed.RequestOptions;
import unnamed.ResultLauncher;
import unnamed.SwitchFunction;
import unnamed.Task;
import unnamed.UrunlerCallback;
import unnamed.ValuePair;
import unnamed.y10;

/** "Ürünler": the firm's products with their prices, contents, prep time, costs and photos. */
public final class UrunlerActivity extends AppUtils {
    @Override
    public String getRoutePath() {
        return "/panel/urunler";
    }

    /** The product list's rows; render fills it. */
    public LinearLayout listView;

    /** The photo picker: its answer (the picked image's intent) goes to MultiTask's upload. */
    public final ResultLauncher photoPicker = registerLauncher(
            result -> new MultiTask(this, (byte) 0).onResult(result instanceof Intent ? ((Intent) result).getData() : null),
            new RequestOptions((byte) 5));

    @Override
    public void setupScreen() {
        // A reload starts from a fresh list; the list is static, so a closed screen's rows go too.
        products = null;
        // No upload is marked when the screen is set up, so render shows no "Fotoğraf yükleniyor…"
        // line.
        this.uploadingProductId = null;
        LinearLayout content = content();
        content.addView(actionButton("+ Yeni ürün", -16484265, v -> showNewProduct()));
        this.listView = new LinearLayout(this);
        this.listView.setOrientation(LinearLayout.VERTICAL);
        content.addView(this.listView);
        // Drawn at once with products null, so the list shows "Yükleniyor…" until a callback fills
        // products and draws again.
        render();
        runWhenReady(new UrunlerCallback(this, (byte) 0));
        // The stock section decides whether costs are shown: the open sections as a set of names.
        callFunction("bolumlerim", new JSONObject(), fn(value -> {
            // A LinkedHashSet keeps the sections in the order the server lists them and drops
            // duplicates.
            LinkedHashSet open = new LinkedHashSet();
            for (Object section : asList(value)) {
                Map item = (Map) section;
                // Only an explicit Boolean true counts; a missing or non-boolean "acik" leaves the
                // section out.
                if (Boolean.TRUE.equals(item.get("acik"))) {
                    open.add(item.get("bolum"));
                }
            }
            return new UrunlerCallback(this, (byte) 2).a(open);
        }));
        callFunction("urun_listesi", new JSONObject(), new UrunlerCallback(this, (byte) 6));
    }

    public static java.util.List DEFAULT_ITEMS;
    public static java.util.List ITEMS;
    public static java.util.List OPTIONS;
    public static java.util.List SHARED_ITEMS;
    /**
     * Read by render only when it is a Map, keyed by product id, with "maliyet" and "eksik" for
     * each product.
     */
    public java.lang.Object costsByProductId;
    public java.util.Map pendingPhotoProduct;
    public java.lang.Object pendingRequest;
    public unnamed.ProductUpdate productUpdate;
    /**
     * Static, so it outlives one screen instance; setupScreen resets it to null before each load.
     */
    public static java.util.List products;
    public java.lang.Object profile;
    public boolean stockEnabled;
    public java.lang.Object uploadingProductId;
    public static java.util.List urunler;

    /** Contents, extras and the kitchen station belong to a business that prepares what it sells. */
    public boolean canEditContents() {
        // With profile still null this is false, so the editor shows no prep time, station or
        // contents until the profile is known.
        return this.profile != null && !PanelNavigator.shopTypes.contains(this.profile);
    }

    public boolean canEditPrepTime() {
        return canEditContents();
    }

    public static String formatPrice(java.lang.Object a0) {
        return formatMoney(a0);
    }

    public void onMissingProductId() {
        showMessage("Önce ürünü kaydedin.");
    }

    /** An option's or extra's price as sent: the typed text with a comma accepted, 0 when blank. */
    public static Object priceValue(java.lang.Object a0) {
        // Numbers from storage are returned unchanged; only text is parsed.
        if (a0 instanceof Number) {
            return a0;
        }
        // A comma is read as the decimal point: "12,5" becomes "12.5" and parses to 12.5.
        Number price = NumberParsing.parseNumber(String.valueOf(a0 == null ? "" : a0).trim().replace(',', '.'));
        // Text that parseNumber cannot read gives 0.0, so a price is always sent as a number.
        return price != null ? price.doubleValue() : 0.0;
    }

    /** Lists the products; each row shows its price, cost when known, contents, and its actions. */
    public void render() {
        LinearLayout list = this.listView;
        if (list == null) {
            return;
        }
        list.removeAllViews();
        List items = products;
        if (items == null) {
            list.addView(hintText(-7829368, "Yükleniyor…"));
            return;
        }
        if (items.isEmpty()) {
            list.addView(hintText(-7829368, "Henüz ürün yok. Yeni ürün ekleyin."));
            return;
        }
        // Any costsByProductId that is not a Map is treated as no costs, and no row shows a cost
        // line.
        Map costs = this.costsByProductId instanceof Map ? (Map) this.costsByProductId : null;
        for (Object item : items) {
            Map product = (Map) item;
            long id = (long) toDouble(product.get("id"));
            LinearLayout row = card(-1, -1644826);
            String category = stringOrNull(product.get("kategori"));
            row.addView(createText(product.get("ad") + (category != null ? " · " + category : ""), 15.0F, 0, true));
            row.addView(hintText(-12303292, formatPrice(product.get("fiyat"))
                    + (product.get("hazirlik_dk") != null ? " · " + product.get("hazirlik_dk") + " dk" : "")));
            // The lookup key is a boxed Long, so only Long keys in the cost map match.
            Map cost = costs != null ? (Map) costs.get(id) : null;
            if (cost != null) {
                row.addView(hintText(-12303292, "Maliyet: " + formatPrice(cost.get("maliyet"))
                        + (toDouble(cost.get("eksik")) > 0 ? " (alış fiyatı eksik kalem var)" : "")));
            }
            String contents = summarize(productUpdateOf(product));
            if (contents.length() != 0) {
                row.addView(hintText(-7829368, contents));
            }
            // Only the product whose id equals uploadingProductId gets the upload line; the others
            // show whether they already have a photo.
            if (this.uploadingProductId != null && ((Long) this.uploadingProductId) == id) {
                row.addView(hintText(-16484265, "Fotoğraf yükleniyor…"));
            } else if (product.get("gorsel") != null) {
                row.addView(hintText(-7829368, "Fotoğraf var"));
            }
            row.addView(buttonRow(
                    actionButton("Düzenle", null, v -> openEditor(product)),
                    actionButton("Fotoğraf", null, v -> pickPhoto(product)),
                    actionButton("Saatlik", null, v -> showHourly(product)),
                    actionButton("Sil", null, v -> showConfirm(product.get("ad") + " silinsin mi?", "Sil", new unnamed.n10() {
                        @Override
                        public Object b() {
                            // Runs only after the confirm dialog's "Sil"; the product id is sent
                            // as "urun".
                            callFunction("urun_sil", JsonHelper.ofLong(id, "urun"), new UrunlerCallback(UrunlerActivity.this, (byte) 5));
                            return null;
                        }
                    }))));
            list.addView(row);
        }
    }

    /** Saves a new product (name only; the rest is set in its editor), then closes the dialog. */
    public void saveProduct(java.lang.Object a0, java.lang.Object a1) {
        ProductDraft draft = (ProductDraft) a0;
        Task close = (Task) a1;
        try {
            // Only the trimmed name is sent; the other fields are filled in later from the editor.
            callFunction("urun_kaydet", new JSONObject().put("ad", draft.name.trim()), fn(result -> {
                // The dialog closes before the result is handed on.
                close.finish();
                return new UrunlerCallback(this, (byte) 1).a(result);
            }));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sends the editor's queued requests one after another; after the last one the editor closes and
     * the list reloads. A failure stops the queue and shows the server's message (UrunlerCallback 3).
     */
    public static Object sendRequests(int a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3) {
        Task task = (Task) a1;
        UrunlerActivity activity = (UrunlerActivity) a2;
        List requests = (List) a3;
        // After the last request, and at once for an empty queue, the chain ends: the editor
        // closes, a message shows and the screen reloads.
        if (a0 >= requests.size()) {
            activity.pendingRequest = null;
            task.finish();
            activity.showMessage("Ürün kaydedildi.");
            activity.reload();
            return null;
        }
        ValuePair request = (ValuePair) requests.get(a0);
        // The request being sent is kept on the activity while it is in flight.
        activity.pendingRequest = request;
        JSONObject body = (JSONObject) request.second;
        try {
            // The firm code is put into the queued body itself, so the queued object is changed in
            // place.
            body.put("f", activity.getFirmCode());
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        ApiTask call = ApiClient.post((String) request.first, body);
        // Each success starts the next index, so requests go one after another in list order; with
        // 3 requests, calls 0, 1 and 2 post and call 3 finishes.
        call.addOnSuccessListener(MainExecutor.INSTANCE, result -> sendRequests(a0 + 1, task, activity, requests));
        // A failure hands the message to the callback and starts no further call, so later
        // requests are not sent.
        call.addOnFailureListener(MainExecutor.INSTANCE, error -> new UrunlerCallback(activity, (byte) 3).a(error.getMessage()));
        return null;
    }

    public void showUploading() {
        render();
    }

    /** Product photos lie under the firm's own folder of the storage. */
    public String storageRoot() {
        return getFirmCode();
    }

    /** The contents line: ingredients with their amounts, then the extras with their prices. */
    public static String summarize(java.lang.Object a0) {
        ProductUpdate product = (ProductUpdate) a0;
        StringBuilder text = new StringBuilder();
        for (Object item : product.ingredients) {
            ProductIngredient ingredient = (ProductIngredient) item;
            // Unnamed ingredients, including whitespace-only names, are skipped and add no
            // separator.
            if (ingredient.name == null || ingredient.name.trim().isEmpty()) {
                continue;
            }
            text.append(text.length() == 0 ? "" : ", ").append(new SwitchFunction((byte) 12).apply(ingredient));
        }
        for (Object item : product.extras) {
            ProductOption extra = (ProductOption) item;
            if (extra.name == null || extra.name.trim().isEmpty()) {
                continue;
            }
            // Each extra gets its own "Ekstra: " prefix, so two extras read "Ekstra: A +…, Ekstra:
            // B +…"; the price goes through priceValue, so "10" and 10 print the same.
            text.append(text.length() == 0 ? "Ekstra: " : ", Ekstra: ").append(new SwitchFunction((byte) 13).apply(extra))
                    .append(" +").append(formatPrice(priceValue(extra.price)));
        }
        return text.toString();
    }

    /** A stored text, "" when absent. */
    public static String textOf(Object value) {
        String text = asString(value);
        // Keeps editor fields non-null so later trim() calls on them are possible.
        return text == null ? "" : text;
    }

    /** The editor's copy of a stored product. */
    public static ProductUpdate productUpdateOf(Map product) {
        ProductUpdate update = new ProductUpdate();
        update.id = (long) toDouble(product.get("id"));
        update.title = textOf(product.get("ad"));
        update.category = textOf(product.get("kategori"));
        update.subCategory = textOf(product.get("alt_kategori"));
        update.prepMinutes = textOf(product.get("hazirlik_dk"));
        update.station = textOf(product.get("istasyon"));
        update.ingredients = new ArrayList();
        for (Object item : asList(product.get("icerikler"))) {
            Map stored = (Map) item;
            ProductIngredient ingredient = new ProductIngredient();
            ingredient.name = textOf(stored.get("ad"));
            ingredient.amount = textOf(stored.get("miktar"));
            // The type keeps null when absent, unlike the text fields, which become "".
            ingredient.type = stringOrNull(stored.get("tur"));
            ingredient.options = new ArrayList();
            for (Object choice : asList(stored.get("secenekler"))) {
                ProductOption option = new ProductOption();
                option.name = textOf(((Map) choice).get("ad"));
                // The option price is kept as stored, Number or text; priceValue converts it when
                // it is sent or shown.
                option.price = ((Map) choice).get("fiyat");
                ingredient.options.add(option);
            }
            update.ingredients.add(ingredient);
        }
        update.extras = new ArrayList();
        for (Object item : asList(product.get("ekstralar"))) {
            ProductOption extra = new ProductOption();
            extra.name = textOf(((Map) item).get("ad"));
            extra.price = ((Map) item).get("fiyat");
            update.extras.add(extra);
        }
        return update;
    }

    public void showNewProduct() {
        ProductDraft draft = new ProductDraft();
        draft.name = "";
        // Each change to the field is written into draft.name, which the save button's listener
        // reads.
        EditText name = field("Ürün adı", "", false, fn(value -> draft.name = (String) value));
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("Yeni ürün").setView(name)
                .setPositiveButton("Kaydet", null).setNegativeButton("Vazgeç", null).show();
        // The save button keeps the dialog open on a blank name (ClickActionListener 25).
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ClickActionListener(draft, this, dialog, (byte) 25));
    }

    /** The product editor: name, price, categories, and for a kitchen the prep time, station and contents. */
    public void openEditor(Map product) {
        ProductUpdate update = productUpdateOf(product);
        this.productUpdate = update;
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(dp(16), dp(8), dp(16), 0);
        form.addView(field("Ürün adı", update.title, false, new UrunlerCallback(this, (byte) 8)));
        // A one-element array lets the change lambda update the price text that the save handler
        // reads later.
        String[] price = {textOf(product.get("fiyat"))};
        form.addView(field("Fiyat", price[0], true, fn(value -> price[0] = (String) value)));
        form.addView(field("Kategori", update.category, false, new UrunlerCallback(this, (byte) 9)));
        form.addView(field("Alt kategori", update.subCategory, false, new UrunlerCallback(this, (byte) 10)));
        // Prep time, station and contents are offered only when canEditContents is true; otherwise
        // those values stay as read from the product.
        if (canEditPrepTime()) {
            form.addView(field("Hazırlık süresi (dk)", update.prepMinutes, true, fn(value -> update.prepMinutes = (String) value)));
        }
        if (canEditContents()) {
            form.addView(field("İstasyon (ör. Izgara)", update.station, false, fn(value -> update.station = (String) value)));
            form.addView(sectionTitle("İçerik"));
            TextView summary = hintText(-12303292, "");
            DeferredActionTask showSummary = new DeferredActionTask(summary, this, update);
            // Run once so the summary shows the product's current contents before anything is
            // added.
            showSummary.run();
            form.addView(summary);
            form.addView(buttonRow(
                    actionButton("İçerik ekle", null, v -> showInputDialog("İçerik ekle", "Ad, miktar (ör. Domates, 2 dilim)", null,
                            false, "Ekle", fn(value -> {
                                // The input is split only at the first comma: "Domates, 2 dilim"
                                // gives the name "Domates" and the amount "2 dilim".
                                String[] parts = ((String) value).split(",", 2);
                                ProductIngredient ingredient = new ProductIngredient();
                                ingredient.name = parts[0].trim();
                                // With no comma the amount is "".
                                ingredient.amount = parts.length > 1 ? parts[1].trim() : "";
                                ingredient.options = new ArrayList();
                                update.ingredients.add(ingredient);
                                return showSummary.run();
                            }))),
                    actionButton("Ekstra ekle", null, v -> showInputDialog("Ekstra ekle", "Ad, fiyat (ör. Kaşar, 10)", null,
                            false, "Ekle", fn(value -> {
                                String[] parts = ((String) value).split(",", 2);
                                ProductOption extra = new ProductOption();
                                extra.name = parts[0].trim();
                                // The extra's price stays text ("10" from "Kaşar, 10"); priceValue
                                // turns it into a number, 0.0 when none was given.
                                extra.price = parts.length > 1 ? parts[1].trim() : "";
                                update.extras.add(extra);
                                return showSummary.run();
                            })))));
        }
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("Ürünü düzenle")
                .setView(new android.widget.ScrollView(this) {
                    {
                        addView(form);
                    }
                })
                .setPositiveButton("Kaydet", null).setNegativeButton("Vazgeç", null).show();
        // The listener is set after show(), since the button exists only then; it replaces the
        // default click, so the dialog stays open until a save succeeds.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            // A blank name stops the save and leaves the dialog open with its edits.
            if (update.title == null || update.title.trim().isEmpty()) {
                showMessage("Ürün adı yazın.");
                return;
            }
            try {
                // The id goes in as "urun"; the price text is converted by priceValue and the
                // categories are trimmed.
                JSONObject body = JsonHelper.ofLong(update.id, "urun").put("ad", update.title.trim())
                        .put("fiyat", priceValue(price[0])).put("kategori", update.category.trim())
                        .put("alt_kategori", update.subCategory.trim());
                // Name, price and categories first; then the queued prep time, station and contents.
                callFunction("urun_guncelle", body, fn(result ->
                        new OrderActionTask(update, this, new DismissAction(dialog, (byte) 8), (byte) 1).invoke(null)));
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Asks for one image; MultiTask's onResult uploads it for this product. */
    public void pickPhoto(Map product) {
        // The product is remembered here because the picker's answer carries only the image, not
        // the product it is for.
        this.pendingPhotoProduct = product;
        // Any image type may be chosen; the result reaches photoPicker's callback.
        this.photoPicker.launch(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"));
    }

    /** The product's average sales per hour of the day. */
    public void showHourly(Map product) {
        callFunction("urun_saatlik_satis", JsonHelper.ofLong((long) toDouble(product.get("id")), "urun"), fn(result -> {
            LinearLayout rows = new LinearLayout(this);
            rows.setOrientation(LinearLayout.VERTICAL);
            rows.setPadding(dp(16), dp(8), dp(16), 0);
            // Each element is formatted by SwitchFunction 14 and shown with " adet".
            List hours = asList(result);
            SwitchFunction line = new SwitchFunction(this, (byte) 14);
            for (Object hour : hours) {
                rows.addView(createText(line.apply(hour) + " adet", 14.0F, 0, false));
            }
            if (hours.isEmpty()) {
                rows.addView(hintText(-7829368, "Bu ürün henüz satılmadı."));
            }
            showInfoDialog(this, product.get("ad") + " · saatlik satış", rows, 0);
            return null;
        }));
    }

    /** A one-argument function written as a lambda. */
    public interface Fn {
        Object of(Object value);
    }

    public static y10 fn(Fn body) {
        // The returned object's a(value) just calls body.of(value) and returns what it returns.
        return new y10() {
            @Override
            public Object a(Object value) {
                return body.of(value);
            }
        };
    }

    /** A labelled one-line input whose every change goes to onChange. */
    public EditText field(String hint, String initial, boolean numeric, y10 onChange) {
        EditText input = new EditText(this);
        input.setHint(hint);
        input.setSingleLine();
        // Numeric fields get the decimal number keyboard; the text is still handed on as a String.
        if (numeric) {
            input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        // The text is set before the watcher is added, so the initial value does not trigger
        // onChange.
        input.setText(initial == null ? "" : initial);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The whole current text goes to onChange after every edit, not only the changed
                // part.
                onChange.a(s.toString());
            }
        });
        return input;
    }
}
