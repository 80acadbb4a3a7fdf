package com.ixnolia.yonetici;

import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionTask4;
import unnamed.Api;
import unnamed.DataSnapshot;
import unnamed.EmptyList;
import unnamed.y10;

/**
 * "Başka sistemden aktar" (Ayarlar): a list pasted from another system (first line the column
 * names) is added to the firm's products, package history or table accounts through "ice_aktar".
 * Payment-type and platform columns can first be matched to the firm's own names (ActionTask4
 * kind 0, the assistant's "degerEslestir"). Past imports are listed and can be taken back. Opened
 * with tur=dukkanlar it is the shop list: the rows are the firm's customer shops.
 */
public final class AktarimActivity extends AppUtils {
    /** The import targets that ice_aktar knows, and their names. */
    private static final String[][] TARGETS = {{"urunler", "Ürünler"}, {"paketler", "Paket geçmişi"}, {"masalar", "Masa hesapları"}};

    /** The chosen target (TARGETS key), the pasted text and the last value matching, kept over a refresh. */
    public String target = "urunler";
    public String pasted = "";
    public Map matches;
    public EditText input;
    public LinearLayout matchBox;

    private boolean shops() {
        return "dukkanlar".equals(getIntent().getStringExtra("tur"));
    }

    @Override
    public void setupScreen() {
        content().addView(hintText(-9342598, shops()
                ? "Dükkân listenizi yapıştırın: ilk satır sütun adları (ad;telefon;adres …), her satır bir dükkân."
                : "Diğer sistemden aldığınız listeyi yapıştırın: ilk satır sütun adları, sütunlar ; , ya da sekmeyle ayrılır."));
        if (!shops()) {
            ArrayList chips = new ArrayList();
            for (String[] item : TARGETS) {
                chips.add(chip(item[1], item[0].equals(target), v -> {
                    keepText();
                    target = item[0];
                    refresh();
                }));
            }
            content().addView(chipRow((android.view.View[]) chips.toArray(new android.view.View[0])));
        }
        input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        input.setMinLines(4);
        input.setHint("ad;fiyat;odemeTuru");
        input.setText(pasted);
        content().addView(input);
        matchBox = new LinearLayout(this);
        matchBox.setOrientation(LinearLayout.VERTICAL);
        content().addView(matchBox);
        if (matches != null) {
            showMatches(matches);
        }
        content().addView(buttonRow(actionButton("Değerleri eşleştir", null, v -> matchValues()),
                actionButton("Aktar", -16484265, v -> runImport())));
        content().addView(sectionTitle("Önceki aktarımlar"));
        LinearLayout history = new LinearLayout(this);
        history.setOrientation(LinearLayout.VERTICAL);
        content().addView(history);
        request("aktarimlarim", new JSONObject(), fn(result -> {
            showHistory(history, (Map) result);
            return null;
        }));
    }

    /** A server-call callback from a lambda. */
    private static y10 fn(java.util.function.Function<Object, Object> body) {
        return new y10() {
            @Override
            public Object a(Object value) {
                return body.apply(value);
            }
        };
    }

    private void keepText() {
        pasted = input.getText().toString();
    }

    /** The pasted rows as column name to cell, empty lines skipped. */
    public List<Map<String, String>> rows() {
        String[] lines = input.getText().toString().trim().split("\\r?\\n");
        String separator = lines[0].contains("\t") ? "\t" : lines[0].contains(";") ? ";" : ",";
        String[] header = lines[0].split(separator, -1);
        List<Map<String, String>> rows = new ArrayList<>();
        for (int i = 1; i < lines.length; i++) {
            if (lines[i].trim().isEmpty()) {
                continue;
            }
            String[] cells = lines[i].split(separator, -1);
            Map<String, String> row = new LinkedHashMap<>();
            for (int c = 0; c < header.length; c++) {
                row.put(header[c].trim(), c < cells.length ? cells[c].trim() : "");
            }
            rows.add(row);
        }
        return rows;
    }

    /** The different values of one column, in the order they first appear (ActionTask4 kind 0). */
    public <T> T fetchValues(java.lang.Object a0) {
        LinkedHashSet<String> values = new LinkedHashSet<>();
        for (Map<String, String> row : rows()) {
            String value = row.get((String) a0);
            if (value != null && !value.isEmpty()) {
                values.add(value);
            }
        }
        return (T) new ArrayList<>(values);
    }

    /** Reads the firm's payment types, then its platforms into ActionTask4 kind 0, which asks for the matching. */
    public void matchValues() {
        List<Map<String, String>> rows = rows();
        if (rows.isEmpty()) {
            showMessage("Önce listeyi yapıştırın (ilk satır sütun adları).");
            return;
        }
        ArrayList<String> parts = new ArrayList<>();
        for (String column : rows.get(0).keySet()) {
            String name = column.toLowerCase(LOCALE);
            if (name.contains("odeme") || name.contains("ödeme") || name.contains("platform")) {
                parts.add(column);
            }
        }
        if (parts.isEmpty()) {
            showMessage("Eşleştirilecek ödeme türü ya da platform sütunu yok.");
            return;
        }
        Api firm = new Api(EmptyList.INSTANCE, null).child("firmalar").child(getFirmaCode());
        firm.child("odemeYontemleri").readOnce(payments -> {
            ArrayList odeme = new ArrayList();
            for (DataSnapshot item : payments.children()) {
                odeme.add(item.getKey());
            }
            ActionTask4 ask = new ActionTask4(new ArrayList(), odeme, this, parts);
            firm.child("platformlar").readOnce(platforms -> ask.invoke(platforms));
        });
    }

    /** The assistant's matching ({alan: {deger: hedef or null}}), kept for the import and listed. */
    public void showMatches(Map eslesme) {
        matches = eslesme;
        matchBox.removeAllViews();
        for (Object field : eslesme.keySet()) {
            for (Object pair : ((Map) eslesme.get(field)).entrySet()) {
                Map.Entry entry = (Map.Entry) pair;
                Object to = entry.getValue();
                matchBox.addView(text(field + ": " + entry.getKey() + " → " + (to != null && to != JSONObject.NULL ? to : "eşleşmedi (olduğu gibi)"),
                        13.0F, TEXT_COLOR, false));
            }
        }
    }

    /** Sends the rows, matched values replaced, to "ice_aktar"; the import then shows in the list. */
    public void runImport() {
        List<Map<String, String>> rows = rows();
        if (rows.isEmpty()) {
            showMessage("Önce listeyi yapıştırın (ilk satır sütun adları).");
            return;
        }
        JSONArray lines = new JSONArray();
        for (Map<String, String> row : rows) {
            Map<String, Object> line = new LinkedHashMap<>(row);
            if (matches != null) {
                for (Object field : matches.keySet()) {
                    Object to = ((Map) matches.get(field)).get(row.get(field));
                    if (to != null && to != JSONObject.NULL) {
                        line.put((String) field, to);
                    }
                }
            }
            lines.put(new JSONObject(line));
        }
        try {
            JSONObject body = new JSONObject().put("tur", shops() ? "dukkanlar" : target).put("satirlar", lines)
                    .put("aktarim", JSONObject.NULL).put("dosya", "Ayarlar: yapıştırılan liste").put("musteri", shops());
            send("ice_aktar", body, rows.size() + " satır eklendi.", fn(result -> {
                pasted = "";
                matches = null;
                refresh();
                return null;
            }));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One line an import: when, what, how many rows; "Geri al" until it is taken back. */
    public void showHistory(LinearLayout history, Map reply) {
        List imports = asList(reply.get("aktarimlar"));
        if (imports.isEmpty()) {
            history.addView(hintText(-9342598, "Henüz aktarım yok"));
        }
        for (Object item : imports) {
            Map record = (Map) item;
            String when = String.valueOf(record.get("zaman"));
            String line = when.substring(0, Math.min(16, when.length())).replace('T', ' ') + " · " + record.get("tur") + " · "
                    + (int) toNumber(record.get("satir")) + " satır" + (record.get("dosya") != null ? " · " + record.get("dosya") : "");
            if (record.get("geriAlindi") != null) {
                history.addView(hintText(-9342598, line + " · geri alındı"));
                continue;
            }
            long id = (long) toNumber(record.get("id"));
            history.addView(row(text(line, 13.0F, TEXT_COLOR, false), smallButton("Geri al", -2937041,
                    v -> confirm("Bu aktarımın eklediği satırlar silinsin mi?", "Geri al", new unnamed.n10() {
                        @Override
                        public Object invoke() {
                            try {
                                send("aktarim_geri_al", new JSONObject().put("aktarim", id), "Aktarım geri alındı.", fn(result -> {
                                    refresh();
                                    return null;
                                }));
                            } catch (JSONException e) {
                                throw new IllegalStateException(e);
                            }
                            return null;
                        }
                    }))));
        }
    }
}
