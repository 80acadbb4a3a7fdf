package com.ixnolia.yonetici;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DialogActionListener;
import unnamed.DispatchTask;

/**
 * "Telefon kayıtları": stock purchases told on the phone, as text the server reads into stock lines.
 * A record's text can be corrected and read again (DialogActionListener 20) and the record linked to
 * the purchase that brought the goods (DialogActionListener 21); "+ Yeni kayıt" is DispatchTask 20.
 */
public final class StokTelefonKayitlariActivity extends AppUtils {
    /** Class-init markers, read into unused locals. */
    public static java.util.List RECORDS;
    public static java.util.List records;
    /** The purchases a record can be linked to, newest first. */
    public ArrayList purchases = new ArrayList();

    @Override
    public String screenTitle() {
        return "Telefon kayıtları";
    }

    @Override
    public void setupScreen() {
        LinearLayout content = content();
        content.addView(actionButton("+ Yeni kayıt", -16484265, v -> new DispatchTask(this, (byte) 20).b()));
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        content.addView(list);
        // The purchases first: each record names the one it is linked to.
        callFunction("stok_satin_almalari", new JSONObject(), UrunlerActivity.fn(reply -> {
            purchases = asList(((Map) reply).get("satinAlmalar"));
            callFunction("stok_telefon_kayitlari", new JSONObject(), UrunlerActivity.fn(value -> {
                render(list, asList(((Map) value).get("kayitlar")));
                return null;
            }));
            return null;
        }));
    }

    /** Back from a new record: its list is read again. */
    @Override
    protected void onRestart() {
        super.onRestart();
        reload();
    }

    public void render(LinearLayout list, List found) {
        if (found.isEmpty()) {
            list.addView(hintText(-7829368, "Henüz telefon kaydı yok."));
        }
        for (Object value : found) {
            Map record = (Map) value;
            LinearLayout card = card(this, -1, 0);
            card.addView(createText(formatDateTime(record.get("zaman"))
                    + (record.get("telefon") != null ? " · " + record.get("telefon") : ""), 13.0F, -7829368, false));
            card.addView(createText(String.valueOf(record.get("metin")), 15.0F, 0, true));
            String lines = StokSatinAlmaActivity.lines(record.get("kalemler"));
            card.addView(hintText(-16359610, lines.isEmpty() ? "Stok kalemi çıkmadı." : "Çıkan: " + lines));
            List unmatched = (List) record.get("cozulemeyen");
            if (unmatched != null && !unmatched.isEmpty()) {
                card.addView(hintText(-3407872, "Anlaşılmayan: " + String.join(", ", unmatched)));
            }
            Map linked = null;
            for (Object purchase : purchases) {
                if (record.get("satin_alma") != null && toDouble(((Map) purchase).get("id")) == toDouble(record.get("satin_alma"))) {
                    linked = (Map) purchase;
                }
            }
            card.addView(hintText(-12303292, linked != null ? "Alım: " + StokSatinAlmaActivity.title(linked) : "Alıma bağlı değil"));
            card.addView(buttonRow(actionButton("Yeniden çöz", null, v -> reparse(record)),
                    actionButton("Alıma bağla", null, v -> link(record))));
            list.addView(card);
        }
    }

    /** The record's text to correct; "Çöz" reads it again (DialogActionListener 20). */
    public void reparse(Map record) {
        EditText text = new EditText(this);
        text.setText(String.valueOf(record.get("metin")));
        new AlertDialog.Builder(this).setTitle("Yeniden çöz").setView(text)
                .setPositiveButton("Çöz", new DialogActionListener(this, record, text, (byte) 20))
                .setNegativeButton("Vazgeç", null).show();
    }

    /** "Bağlantı yok", then the purchases (DialogActionListener 21). */
    public void link(Map record) {
        ArrayList names = new ArrayList();
        names.add("Bağlantı yok");
        for (Object purchase : purchases) {
            names.add(StokSatinAlmaActivity.title((Map) purchase));
        }
        new AlertDialog.Builder(this).setTitle("Alıma bağla").setItems((CharSequence[]) names.toArray(new String[0]),
                new DialogActionListener(this, record, purchases, (byte) 21)).show();
    }

    /** Sends the record's id with the body; the list is read again once the server has taken it. */
    public static void sendRecordRequest(StokTelefonKayitlariActivity activity, Map record, String name, JSONObject body) {
        try {
            body.put("kayit", (long) toDouble(record.get("id")));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        activity.runAction(name, body, "Kaydedildi.", UrunlerActivity.fn(reply -> {
            activity.reload();
            return null;
        }));
    }
}
