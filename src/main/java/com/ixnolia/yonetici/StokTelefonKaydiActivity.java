/*
 * Builds a plain form for a purchase told on the phone: an optional caller number, the text of
 * what was bought, a save button and a status line. save posts the trimmed text with the firm code
 * from the intent. On success it shows the stock lines the server read from that text. showStatus
 * colours the status line according to whether it reports an error.
 */
package com.ixnolia.yonetici;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.ErrorReportRunnable;

/**
 * A new stock record told on the phone: the text of what was bought (and the caller's number), which
 * the server reads into stock lines. A refusal shows in the status line (ErrorReportRunnable 0).
 */
public final class StokTelefonKaydiActivity extends unnamed.ActivityContext {
    public String firmaKodu;
    public EditText phone;
    public EditText text;
    public TextView status;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // firmaKodu comes from the launching intent and is sent unchanged as "f"; nothing here
        // checks it for null.
        firmaKodu = getIntent().getStringExtra("firmaKodu");
        setTitle("Yeni telefon kaydı");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(32, 32, 32, 32);
        phone = new EditText(this);
        phone.setHint("Arayan telefon (isteğe bağlı)");
        phone.setSingleLine();
        root.addView(phone);
        text = new EditText(this);
        text.setHint("Ne alındı? Ör. 5 kg un, 2 koli su");
        text.setMinLines(3);
        root.addView(text);
        Button save = new Button(this);
        save.setText("Kaydet");
        save.setAllCaps(false);
        save.setOnClickListener(v -> save());
        root.addView(save);
        status = new TextView(this);
        root.addView(status);
        setContentView(root);
    }

    /** Sends the text; the answer names the stock lines read from it. */
    public void save() {
        String said = text.getText().toString().trim();
        // Whitespace-only text counts as empty, so nothing is posted and the error-coloured hint
        // is shown instead.
        if (said.isEmpty()) {
            showStatus("Ne alındığını yazın.", true);
            return;
        }
        try {
            // The phone is always sent, as "" when the field is left blank.
            JSONObject body = new JSONObject().put("f", firmaKodu).put("metin", said).put("telefon", phone.getText().toString().trim());
            ApiClient.post("stok_telefon_kaydi_ekle", body).onSuccess(reply -> {
                // The reply must be a map whose "kayit" map holds "kalemler"; an empty string from
                // lines means no stock line was read from the text.
                String lines = StokSatinAlmaActivity.lines(((Map) ((Map) reply).get("kayit")).get("kalemler"));
                // The text is cleared only on success, so a failed save keeps what was typed for
                // another try.
                text.setText("");
                showStatus(lines.isEmpty() ? "Kaydedildi; stok kalemi çıkmadı." : "Kaydedildi: " + lines, false);
            }).onFailure(error -> runOnUiThread(new ErrorReportRunnable(this, error, (byte) 0)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Falls back to a fixed text when the exception carries no message.
     */
    public static String describeError(Exception error) {
        return error.getMessage() != null ? error.getMessage() : "Bağlantı hatası";
    }

    public void showStatus(String message, boolean error) {
        status.setText(message);
        status.setTextColor(error ? -3407872 : -16359610);
    }
}
