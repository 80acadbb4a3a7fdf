/*
 * Sends a request to join another firm's courier pool, together with the area the firm wants
 * served. onCreate takes the firm code, builds the form and asks for the business profile, whose
 * answer may reveal the hint. The send button checks that a pool code is typed, then opens the map
 * screen for a result. onActivityResult turns the returned points into the
 * "ortak_havuz_sinir_talep" request. Sent handles both outcomes of that request.
 */
package com.ixnolia.yonetici;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.ApiTask;
import unnamed.CallbackDispatcher;
import unnamed.FailureListener;
import unnamed.ResultCallback;

/**
 * "Havuz ekle": joins another firm's courier pool. The area the firm wants served is drawn on the
 * map and sent to the pool as a border request; the pool's owner accepts or rejects it on the
 * regions screen. The hint shows for firms that are not a restaurant or market (CallbackDispatcher
 * kind 11).
 */
public final class HavuzEkleActivity extends unnamed.ActivityContext {
    /** Class-init marker, read into unused locals. */
    public static final int MARKER = 0;
    /**
     * Request code for the map screen; onActivityResult ignores results with any other code.
     */
    public static final int HARITA = 1;

    public String firmaKodu;
    public EditText kod;
    public EditText not;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firmaKodu = getIntent().getStringExtra("firmaKodu");
        // When no firm code comes with the intent, the one stored in the "patron" preferences is
        // used, which may also be null.
        if (firmaKodu == null) {
            firmaKodu = getSharedPreferences("patron", MODE_PRIVATE).getString("firmaKodu", null);
        }
        setTitle("Havuz ekle");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(32, 32, 32, 32);
        TextView hint = new TextView(this);
        hint.setText("Havuzlar restoran ve market paketleri için kurulur; işletme türünüz farklıysa havuz sahibi isteğinizi ayrıca değerlendirir.");
        hint.setTextColor(-2379507);
        // Kept hidden until the profile answer reaches CallbackDispatcher kind 11, which is given
        // this view.
        hint.setVisibility(View.GONE);
        root.addView(hint);
        kod = new EditText(this);
        kod.setHint("Havuz kodu");
        kod.setSingleLine();
        root.addView(kod);
        not = new EditText(this);
        not.setHint("Not (isteğe bağlı)");
        root.addView(not);
        Button gonder = new Button(this);
        gonder.setText("Alanı çiz ve gönder");
        gonder.setAllCaps(false);
        gonder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the pool code is required. An empty note is sent as an empty string.
                if (kod.getText().toString().trim().length() == 0) {
                    Toast.makeText(HavuzEkleActivity.this, "Havuz kodunu yazın.", Toast.LENGTH_LONG).show();
                    return;
                }
                // "cokgen" opens the map in drawing mode. No other areas or "uydur" are passed, so
                // no corners are cut and "kesildi" is not read here.
                startActivityForResult(new Intent(HavuzEkleActivity.this, HaritaCizimActivity.class).putExtra("kip", "cokgen")
                        .putExtra("baslik", "Hizmet istediğiniz alan"), HARITA);
            }
        });
        root.addView(gonder);
        setContentView(root);
        try {
            // Only a success callback is attached here, so the hint stays hidden until one
            // arrives.
            ApiClient.post("isletme_profilim", new JSONObject().put("f", firmaKodu)).onSuccess(new CallbackDispatcher(this, hint, (byte) 11));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty map result sends nothing, and the form keeps its text for another
        // try.
        if (requestCode != HARITA || resultCode != RESULT_OK || data == null || data.getStringExtra("sonuc") == null) {
            return;
        }
        try {
            // The pool code and note are read now, after the map returns, so edits made before
            // drawing are included.
            JSONObject body = new JSONObject().put("f", firmaKodu).put("h", kod.getText().toString().trim())
                    .put("cizgi", new JSONArray(data.getStringExtra("sonuc"))).put("notu", not.getText().toString().trim());
            ApiTask task = ApiClient.post("ortak_havuz_sinir_talep", body);
            Sent sent = new Sent(this);
            // One Sent object takes both the success and the failure of the same task.
            task.onSuccess(sent);
            task.onFailure(sent);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The request's answer: sent closes the screen, a refusal is shown. */
    public static final class Sent implements ResultCallback, FailureListener {
        public final HavuzEkleActivity activity;

        public Sent(HavuzEkleActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResult(Object result) {
            Toast.makeText(activity, "İstek gönderildi; havuz sahibi kabul edince katılırsınız.", Toast.LENGTH_LONG).show();
            // A successful send closes the screen, so a second tap cannot send the same request
            // again.
            activity.finish();
        }

        @Override
        public void onFailure(Exception error) {
            // The failure may arrive after the screen has begun closing; in that case no toast is
            // shown.
            if (!activity.isFinishing()) {
                // Falls back to a generic connection text when the error has no message.
                Toast.makeText(activity, error.getMessage() != null ? error.getMessage() : "Bağlantı hatası", Toast.LENGTH_LONG).show();
            }
        }
    }
}
