/*
 * Builds the stock screen: setupScreen adds a new-item button and an empty list, fetches the
 * shelves into items in the background and calls load(0), which asks the server for stok_listesi
 * and afterwards shows any queued pendingMessage. render draws the static stockItems and this
 * screen's movements into listView, and each row opens openItem, the edit dialog. The dialog keeps
 * each field's text in a values map through the watchers that input attaches. Its barcode look-up,
 * product list and movement actions call the server through callFunction, and a recorded movement
 * reloads the list with load(0).
 */
package com.ixnolia.yonetici;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.Action;
import unnamed.ActionClickListener;
import unnamed.CartLoader;
import unnamed.ClickActionListener;
import unnamed.DialogActionListener;
import unnamed.DialogHolder;
import unnamed.DismissAction;
import unnamed.JsonHelper;
import unnamed.NumberParsing;
import unnamed.StockDialogCallback;
import unnamed.StockRecipeCallback;
import unnamed.SwitchFunction;

/** "Stok": the stock items with their units, critical levels, shelves and recipes, and the latest movements. */
public final class StokActivity extends AppUtils {
    @Override
    public String getRoutePath() {
        return "/panel/stok";
    }

    public LinearLayout listView;
    /** The latest stock movements (StockCallback 8), newest first. */
    public List movements;

    @Override
    public void setupScreen() {
        LinearLayout content = content();
        // openItem(null) opens the dialog in new-item mode: there is no existing map, so every
        // field, the starting amount included, is shown and the barcode look-up is offered.
        content.addView(actionButton("+ Yeni stok kalemi", -16484265, v -> openItem(null)));
        this.listView = new LinearLayout(this);
        this.listView.setOrientation(LinearLayout.VERTICAL);
        content.addView(this.listView);
        // The shelves an item can be put on (DialogActionListener 19 picks from them).
        callFunction("stok_raflari", new JSONObject(), UrunlerActivity.fn(value -> this.items = asList(value)));
        // The list loads at once without waiting for the shelves; until their reply arrives, items
        // is still the empty list it started as, so the shelf picker offers only "Raf yok".
        load(0);
    }

    public static java.util.List DEFAULT_ITEMS;
    public static java.util.List DEFAULT_LIST;
    public static java.util.List ITEMS;
    public static final java.util.Map STATUS_LABELS = new HashMap();
    public static java.util.List UNITS;
    /**
     * Shelves as maps read by "id" and "ad"; updateButton and the shelf picker both look them up
     * here.
     */
    public java.util.List items = new ArrayList();
    public java.lang.Object pendingMessage;
    /**
     * Static, so every instance of this screen shares it; render shows null as still loading and
     * an empty list as no items yet.
     */
    public static java.util.List stockItems;

    static {
        STATUS_LABELS.put("baslangic", "Başlangıç");
        STATUS_LABELS.put("giris", "Giriş");
        STATUS_LABELS.put("cikis", "Çıkış");
        STATUS_LABELS.put("satin_alma", "Satın alma");
        STATUS_LABELS.put("aktarim", "Aktarım");
    }

    /** An amount without needless decimals, in Turkish form: 2.0 gives "2", 0.25 gives "0,25". */
    public static String formatQuantity(java.lang.Object a0) {
        double value = toDouble(a0);
        // String.valueOf gives the shortest double text, and toPlainString removes the exponent
        // that stripTrailingZeros can leave: 1500.0 becomes "1500.0", then 1.5E+3, then "1500". A
        // NaN or infinite value would make the BigDecimal constructor throw NumberFormatException.
        return new BigDecimal(String.valueOf(value)).stripTrailingZeros().toPlainString().replace('.', ',');
    }

    /** Loads the items (of shelf, 0 for all shelves), then the movements; a waiting message shows after. */
    public void load(int shelf) {
        JSONObject body = new JSONObject();
        try {
            // A shelf of 0 is sent as JSON null rather than 0, which is how the request asks for
            // all shelves.
            body.put("raf", shelf == 0 ? JSONObject.NULL : shelf);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        // The Action shows pendingMessage at most once and then clears it, so a later reload does
        // not repeat it.
        callFunction("stok_listesi", body, new CartLoader(this, new Action() {
            @Override
            public Object b() {
                if (pendingMessage != null) {
                    showMessage((String) pendingMessage);
                    pendingMessage = null;
                }
                return null;
            }
        }, (byte) 29));
    }

    /** A form field's number, JSON null when blank or not a number. */
    public static Object numberField(java.lang.Object a0, java.lang.Object a1) {
        // a0 is the key and a1 the map of field texts kept by input; a blank, unparsable or
        // missing field becomes JSONObject.NULL, so the JSON holds an explicit null.
        Double value = parseAmount(((Map) a1).get(a0));
        return value != null ? (Object) value : JSONObject.NULL;
    }

    public static Double parseAmount(java.lang.Object a0) {
        if (a0 == null) {
            return null;
        }
        // Commas become dots, so Turkish input such as "12,5" parses as 12.5; a null from
        // parseNumber is passed on, so callers treat blank and unreadable text alike.
        Number value = NumberParsing.parseNumber(a0.toString().trim().replace(',', '.'));
        return value != null ? value.doubleValue() : null;
    }

    /** The shelf button names the chosen shelf. */
    public static void updateButton(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2) {
        // The holder's value is null when no shelf is chosen; then no item matches and the label
        // stays "yok".
        Long shelf = (Long) ((DialogHolder) a1).value;
        String name = "yok";
        for (Object item : ((StokActivity) a2).items) {
            if (shelf != null && (long) toDouble(((Map) item).get("id")) == shelf) {
                name = String.valueOf(((Map) item).get("ad"));
            }
        }
        ((Button) a0).setText("Raf: " + name);
    }

    public void render() {
        LinearLayout list = this.listView;
        // Null until setupScreen has built the list.
        if (list == null) {
            return;
        }
        // Each call rebuilds the whole list from stockItems and movements.
        list.removeAllViews();
        List stock = stockItems;
        if (stock == null || stock.isEmpty()) {
            list.addView(hintText(-7829368, stock == null ? "Yükleniyor…" : "Henüz stok kalemi yok."));
            return;
        }
        for (Object value : stock) {
            Map item = (Map) value;
            // Only a Boolean true under "azaldi" marks an item low; a missing key or any other
            // value counts as normal.
            boolean low = Boolean.TRUE.equals(item.get("azaldi"));
            TextView line = createText(item.get("ad") + "  " + formatQuantity(item.get("miktar")) + " " + item.get("birim")
                    + (low ? "  · kritik seviyede" : ""), 15.0F, low ? -3407872 : 0, low);
            line.setPadding(0, dp(8), 0, dp(8));
            // item is a new variable on each pass, so each row opens its own map.
            line.setOnClickListener(v -> openItem(item));
            list.addView(line);
        }
        if (this.movements != null && !this.movements.isEmpty()) {
            list.addView(sectionTitle("Son hareketler"));
            // One SwitchFunction formats every movement row, and each result is cast to String.
            SwitchFunction row = new SwitchFunction(this, (byte) 9);
            for (Object movement : this.movements) {
                list.addView(hintText(-12303292, (String) row.apply(movement)));
            }
        }
    }

    /** The item dialog: its fields, unit and shelf, the barcode look-up, and for a saved item its recipe and a movement. */
    public void openItem(java.lang.Object a0) {
        Map existing = (Map) a0;
        LinkedHashMap values = new LinkedHashMap();
        LinkedHashMap inputs = new LinkedHashMap();
        values.put("birim", existing != null ? existing.get("birim") : "adet");
        DialogHolder shelf = new DialogHolder();
        shelf.value = existing != null && existing.get("raf") != null ? (Long) (long) toDouble(existing.get("raf")) : null;
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(dp(16), dp(8), dp(16), 0);
        // Each row holds the input key, the hint and the key read from the existing item; only the
        // starting amount has no stored key, so it appears just for new items.
        String[][] fields = {{"ad", "Ürün adı", "ad"}, {"barkod", "Barkod", "barkod"}, {"kategori", "Kategori", "kategori"},
                {"kritik", "Kritik seviye", "kritik"}, {"koli", "Koli içi adet", "koli_ici"}, {"alis", "Alış fiyatı", "alis_fiyati"},
                {"satis", "Satış fiyatı", "satis_fiyati"}, {"baslangic", "Başlangıç miktarı", null}};
        for (int i = 0; i < fields.length; i++) {
            String[] field = fields[i];
            if (field[2] == null && existing != null) {
                continue;
            }
            Object stored = existing != null ? existing.get(field[2]) : null;
            // Name, barcode and category are text; the rest are amounts and prices.
            boolean numeric = i >= 3;
            // JSONObject.NULL counts as blank too; numbers go through formatQuantity, so 12.5
            // shows as "12,5", which parseAmount reads back.
            String initial = stored == null || stored == JSONObject.NULL ? "" : numeric ? formatQuantity(stored) : String.valueOf(stored);
            inputs.put(field[0], input(field[1], initial, numeric, values, field[0]));
            form.addView((EditText) inputs.get(field[0]));
        }
        Button unit = actionButton("Birim: " + values.get("birim"), null, null);
        Button shelfButton = actionButton("Raf: yok", null, null);
        // Called once here so the label names the current shelf before any choice is made.
        updateButton(shelfButton, shelf, this);
        form.addView(buttonRow(unit, shelfButton));
        // The positive button gets a null listener, and its real one only after show(), because
        // getButton returns null before the dialog is shown; a tap then does not close the dialog
        // by itself.
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(existing != null ? String.valueOf(existing.get("ad")) : "Yeni stok kalemi")
                .setView(new android.widget.ScrollView(this) {
                    {
                        addView(form);
                    }
                })
                .setPositiveButton("Kaydet", null).show();
        unit.setOnClickListener(new ClickActionListener(this, values, unit, (byte) 22));
        shelfButton.setOnClickListener(v -> {
            ArrayList names = new ArrayList();
            // Index 0 of the picker is "Raf yok", so each shelf sits one place after its position
            // in items.
            names.add("Raf yok");
            for (Object item : this.items) {
                names.add(String.valueOf(((Map) item).get("ad")));
            }
            new AlertDialog.Builder(this).setItems((CharSequence[]) names.toArray(new String[0]),
                    new DialogActionListener(shelf, this, shelfButton, (byte) 19)).show();
        });
        if (existing == null) {
            // A barcode already known fills the blank fields, or opens the firm's own item.
            form.addView(makeLink("Barkodu ara", null, v -> callFunction("stok_barkod_bul",
                    JsonHelper.jsonOf("barkod", String.valueOf(values.get("barkod"))), new StockDialogCallback(dialog, this, values, inputs))));
        } else {
            // The recipe and movement calls need the saved item's id, so these controls appear
            // only when editing.
            long id = (long) toDouble(existing.get("id"));
            form.addView(sectionTitle("Reçete"));
            LinearLayout recipe = new LinearLayout(this);
            recipe.setOrientation(LinearLayout.VERTICAL);
            showRecipe(recipe, asList(existing.get("recete")));
            form.addView(recipe);
            form.addView(buttonRow(
                    actionButton("Reçeteye ürün ekle", null, v -> callFunction("urun_listesi", new JSONObject(), UrunlerActivity.fn(list -> {
                        List products = asList(list);
                        ArrayList names = new ArrayList();
                        for (Object product : products) {
                            names.add(String.valueOf(((Map) product).get("ad")));
                        }
                        // which indexes both names and products, since names was filled in the
                        // same order.
                        new AlertDialog.Builder(this).setItems((CharSequence[]) names.toArray(new String[0]), (d, which) ->
                                showInputDialog(names.get(which) + " başına " + existing.get("birim"), "Miktar (ör. 0,05)", null, true, "Ekle",
                                        new StockRecipeCallback(this, id, (Map) products.get(which), dialog, recipe, shelf))).show();
                        return null;
                    }))),
                    actionButton("Stok hareketi", null, v -> showInputDialog("Stok hareketi", "Miktar (çıkış için eksi, ör. -2)", null, false, "Kaydet",
                            UrunlerActivity.fn(text -> {
                                Double amount = parseAmount(text);
                                // Zero is rejected like blank text; a negative amount, which the
                                // hint asks for when stock goes out, is sent unchanged.
                                if (amount == null || amount == 0) {
                                    showMessage("Miktar yazın.");
                                    return null;
                                }
                                try {
                                    // On success the item dialog closes and load(0) reloads all
                                    // shelves, whichever shelf was shown before.
                                    callFunction("stok_hareketi_gir", JsonHelper.ofLong(id, "stok").put("miktar", amount), UrunlerActivity.fn(r -> {
                                        dialog.dismiss();
                                        load(0);
                                        return null;
                                    }));
                                } catch (org.json.JSONException e) {
                                    throw new IllegalStateException(e);
                                }
                                return null;
                            })))));
            form.addView(actionButton("Kapat", null, new DismissAction(dialog, (byte) 6)));
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ActionClickListener(shelf, dialog, this, values, existing));
    }

    /** The recipe lines: how much of the item each product uses. */
    public void showRecipe(LinearLayout container, List recipe) {
        // Cleared first, so it can be called again on the same container with a new list.
        container.removeAllViews();
        for (Object line : recipe) {
            Map row = (Map) line;
            container.addView(hintText(-12303292, row.get("urunAd") + ": " + formatQuantity(row.get("miktar"))));
        }
        if (recipe.isEmpty()) {
            container.addView(hintText(-7829368, "Bu kalemi kullanan ürün yok."));
        }
    }

    /** A one-line input whose text is kept in values under key. */
    public EditText input(String hint, String initial, boolean numeric, Map values, String key) {
        EditText input = new EditText(this);
        input.setHint(hint);
        input.setSingleLine();
        if (numeric) {
            input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change, the initial setText included, writes the whole text into values, so
                // values mirrors the field and holds a value for every key from the start.
                values.put(key, s.toString());
            }
        });
        // Set after the watcher is attached so the initial text lands in values too; an empty
        // initial text stores "".
        input.setText(initial);
        return input;
    }
}
