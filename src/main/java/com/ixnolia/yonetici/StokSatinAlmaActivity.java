/*
 * Runs the purchasing screen. setupScreen shows any queued pendingEntry once, adds the entry
 * button and the phone-records link, and then fills a settings box and a purchase list from one
 * stok_satin_almalari reply. The entry button first fetches the stock items into stockItems, then
 * openEntry builds one amount field per item, and save pairs those fields with stockItems by index
 * to build the request. The settings JSONObject is edited in place by the chips and text fields,
 * and showSettings redraws itself from it after each mode change.
 */
package com.ixnolia.yonetici;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DeferredActionTask;
import unnamed.DismissAction;
import unnamed.JsonHelper;
import unnamed.OrderActionTask;
import unnamed.TextWatcherAdapter;
import unnamed.ValuePair;
import unnamed.y10;

/**
 * "Alım": stock purchasing. The supply settings (mode and order caps, saved by DeferredActionTask 18)
 * and the purchases; a purchase raises its stock items' levels on the server.
 */
public final class StokSatinAlmaActivity extends AppUtils {
    /** The supply modes, by the key the server stores. */
    public static final Map LABELS = new LinkedHashMap();
    /** Class-init marker, read into an unused local. */
    public static java.util.Map purchaseCache;
    /** A status line (text, error) to show once the screen is built again; OrderActionTask 0 sets it. */
    public java.lang.Object pendingEntry;
    /** The stock items a purchase can name, read when the entry dialog opens. */
    public List stockItems = new ArrayList();

    static {
        LABELS.put("elle", "Elle");
        LABELS.put("onay", "Onayımla");
        LABELS.put("otomatik", "Otomatik");
    }

    @Override
    public String screenTitle() {
        return "Satın alma";
    }

    @Override
    public void setupScreen() {
        LinearLayout content = content();
        if (pendingEntry != null) {
            // first holds the text and second the error flag; only a Boolean true picks the first
            // colour.
            ValuePair status = (ValuePair) pendingEntry;
            content.addView(hintText(Boolean.TRUE.equals(status.second) ? -3407872 : -16359610, (String) status.first));
            // Cleared so the line shows once, not on every rebuild.
            pendingEntry = null;
        }
        // The stock list is fetched again on each tap, so the dialog lists the current items.
        content.addView(actionButton("+ Alım gir", -16484265, v -> callFunction("stok_listesi", new JSONObject(),
                UrunlerActivity.fn(items -> {
                    stockItems = asList(items);
                    openEntry();
                    return null;
                }))));
        content.addView(makeLink("📞 Telefon kayıtları ›", null, v -> startActivity(
                new Intent(this, StokTelefonKayitlariActivity.class).putExtra("firmaKodu", getFirmCode()))));
        // Both boxes are added before the request, so settings always sit above the purchases,
        // whenever the reply arrives.
        LinearLayout settings = new LinearLayout(this);
        settings.setOrientation(LinearLayout.VERTICAL);
        content.addView(settings);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        content.addView(list);
        callFunction("stok_satin_almalari", new JSONObject(), UrunlerActivity.fn(reply -> {
            // The "ayar" map is copied into a JSONObject that the editors below change in place
            // and that Kaydet sends.
            showSettings(settings, new JSONObject((Map) ((Map) reply).get("ayar")));
            showPurchases(list, asList(((Map) reply).get("satinAlmalar")));
            return null;
        }));
    }

    /** The mode chips and the caps; each edit goes into settings, which "Kaydet" sends as it stands. */
    public void showSettings(LinearLayout box, JSONObject settings) {
        // Clearing first lets a chip tap rebuild the box; text edits survive because they were
        // already written into settings.
        box.removeAllViews();
        box.addView(sectionTitle("Tedarik ayarları"));
        ArrayList chips = new ArrayList();
        for (Object key : LABELS.keySet()) {
            // The chip of the stored mode is marked; optString gives "" when "kip" is absent, and
            // then no chip is marked.
            chips.add(chip((String) LABELS.get(key), key.equals(settings.optString("kip")), v -> {
                put(settings, "kip", key);
                showSettings(box, settings);
            }));
        }
        box.addView(chipRow((android.view.View[]) chips.toArray(new android.view.View[0])));
        String[][] fields = {{"siparisTavani", "Sipariş tavanı (TL, 0: yok)"}, {"gunlukTavan", "Günlük tavan (TL, 0: yok)"},
                {"onayliIlk", "İlk kaç sipariş onayımla"}};
        for (String[] field : fields) {
            EditText input = numberInput(field[1]);
            // opt returns null for a missing cap, and that null is passed on to formatQuantity.
            input.setText(StokActivity.formatQuantity(settings.opt(field[0])));
            input.addTextChangedListener(new TextWatcherAdapter(new y10() {
                @Override
                public Object a(Object text) {
                    // The raw text is stored, not a number: typing "1500" stores the string
                    // "1500"; field is a new variable on each pass, so each watcher writes its own
                    // key.
                    put(settings, field[0], (String) text);
                    return null;
                }
            }, (byte) 0));
            box.addView(hintText(-7829368, field[1]));
            box.addView(input);
        }
        box.addView(actionButton("Kaydet", null, new DeferredActionTask(this, settings, (byte) 18)));
    }

    /** The purchases, newest first, each with its lines. */
    public void showPurchases(LinearLayout list, List purchases) {
        list.addView(sectionTitle("Alımlar"));
        // An empty list shows the hint, and the loop below then adds nothing.
        if (purchases.isEmpty()) {
            list.addView(hintText(-7829368, "Henüz alım yok."));
        }
        for (Object value : purchases) {
            Map purchase = (Map) value;
            LinearLayout card = card(this, -1, 0);
            card.addView(createText(title(purchase), 15.0F, 0, true));
            card.addView(hintText(-12303292, lines(purchase.get("kalemler"))));
            list.addView(card);
        }
    }

    /** "#3 · 17.12 14:05 · Metro · 450,00 TL": what the link dialog of a phone record lists too. */
    public static String title(Map purchase) {
        return "#" + (long) toDouble(purchase.get("id")) + " · " + formatDateTime(purchase.get("zaman"))
                + (purchase.get("tedarikci") != null ? " · " + purchase.get("tedarikci") : "")
                + (purchase.get("tutar") != null ? " · " + formatMoney(purchase.get("tutar")) : "");
    }

    /** "Un 5 kg, Su 3 koli". */
    public static String lines(Object lines) {
        StringBuilder text = new StringBuilder();
        for (Object value : asList(lines)) {
            Map line = (Map) value;
            // The separator is added only once text already holds a line, so the first has no
            // leading comma; amounts go through formatQuantity, so 2.50 shows as "2,5".
            text.append(text.length() > 0 ? ", " : "").append(line.get("ad")).append(' ')
                    .append(StokActivity.formatQuantity(line.get("miktar"))).append(' ').append(line.get("birim"));
        }
        return text.toString();
    }

    /** The entry dialog: a supplier, an amount for each stock item bought and the total paid. */
    public void openEntry() {
        // With no stock items there is nothing to buy, and the message points to the stock screen.
        if (stockItems.isEmpty()) {
            showMessage("Önce Stok ekranında stok kalemi ekleyin.");
            return;
        }
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(dp(16), dp(8), dp(16), 0);
        EditText supplier = new EditText(this);
        supplier.setHint("Tedarikçi");
        supplier.setSingleLine();
        form.addView(supplier);
        // amounts is filled in stockItems order; save relies on index i of one matching index i of
        // the other.
        ArrayList amounts = new ArrayList();
        for (Object item : stockItems) {
            EditText amount = numberInput(((Map) item).get("ad") + " (" + ((Map) item).get("birim") + ")");
            amounts.add(amount);
            form.addView(amount);
        }
        EditText total = numberInput("Ödenen tutar (TL)");
        form.addView(total);
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("Yeni alım").setView(new android.widget.ScrollView(this) {
            {
                addView(form);
            }
        }).setPositiveButton("Kaydet", null).setNegativeButton("Vazgeç", null).show();
        // The button keeps the dialog open until the server takes the purchase (DismissAction 7 closes it).
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            try {
                save(dialog, supplier, amounts, total);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Sends the amounts written (at least one); the summary shows above the list once it reloads. */
    public void save(AlertDialog dialog, EditText supplier, List amounts, EditText total) throws JSONException {
        JSONArray lines = new JSONArray();
        StringBuilder summary = new StringBuilder();
        for (int i = 0; i < stockItems.size(); i++) {
            Map item = (Map) stockItems.get(i);
            Double amount = StokActivity.parseAmount(((EditText) amounts.get(i)).getText());
            // Blank and zero amounts are skipped, so a line is sent only for items given an
            // amount; negative amounts pass.
            if (amount == null || amount == 0) {
                continue;
            }
            // With Un 5 kg written and Su left blank, lines holds one object for Un with miktar
            // 5.0, and summary becomes "Un +5 kg".
            lines.put(JsonHelper.ofLong((long) toDouble(item.get("id")), "stok").put("miktar", amount));
            summary.append(summary.length() > 0 ? ", " : "").append(item.get("ad")).append(" +")
                    .append(StokActivity.formatQuantity(amount)).append(' ').append(item.get("birim"));
        }
        if (lines.length() == 0) {
            showMessage("Alınan kalemin miktarını yazın.");
            return;
        }
        // A blank or unparsable total goes as JSON null; the supplier text is trimmed and may be
        // empty.
        Double paid = StokActivity.parseAmount(total.getText());
        JSONObject body = new JSONObject().put("tedarikci", supplier.getText().toString().trim()).put("kalemler", lines)
                .put("tutar", paid != null ? (Object) paid : JSONObject.NULL);
        // The summary built above becomes the success text, passed along with a DismissAction for
        // this dialog.
        callFunction("stok_satin_alma_gir", body, new OrderActionTask("Alım kaydedildi: " + summary, this,
                new DismissAction(dialog, (byte) 7), (byte) 0));
    }

    /** Sends a request; on success shows the text and builds the screen again from the server. */
    public static void submit(StokSatinAlmaActivity activity, String name, String successText, JSONObject body) {
        // reload runs only inside the reply callback, so the screen is built again after the
        // server has answered.
        activity.runAction(name, body, successText, UrunlerActivity.fn(reply -> {
            activity.reload();
            return null;
        }));
    }

    private EditText numberInput(String hint) {
        EditText input = new EditText(this);
        input.setHint(hint);
        input.setSingleLine();
        // Decimal number keyboard; parseAmount accepts both comma and dot.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        return input;
    }

    private static void put(JSONObject object, String key, Object value) {
        try {
            // JSONException is checked, so it is wrapped here to let lambdas and text watchers
            // call put; org.json throws it for a null key or a non-finite number.
            object.put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
