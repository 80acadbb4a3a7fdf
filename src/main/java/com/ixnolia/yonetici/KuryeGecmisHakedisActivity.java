package com.ixnolia.yonetici;

import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.ClickActionListener;
import unnamed.ClickDispatcher;
import unnamed.ResultCallback;

/**
 * A courier's past earnings (extras firmaKodu, kuryeTel, kuryeAd): the seven days of a week number
 * (ClickActionListener kind 13) or one picked day (ClickDispatcher kind 18), each day's packages,
 * shift time and pay as the server works them out from the firm's pay scheme.
 */
public final class KuryeGecmisHakedisActivity extends unnamed.ActivityContext {
    /** Class-init marker, read into unused locals. */
    public static final int CLASS_FLAG = 0;

    public String firmaKodu;
    public String kuryeTel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firmaKodu = getIntent().getStringExtra("firmaKodu");
        kuryeTel = getIntent().getStringExtra("kuryeTel");
        if (firmaKodu == null || kuryeTel == null) {
            finish();
            return;
        }
        String ad = getIntent().getStringExtra("kuryeAd");
        setTitle((ad != null && ad.length() > 0 ? ad : kuryeTel) + " · geçmiş hakediş");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(32, 32, 32, 32);
        EditText hafta = new EditText(this);
        hafta.setHint("Hafta no (1-53)");
        hafta.setInputType(InputType.TYPE_CLASS_NUMBER);
        Calendar bugun = Calendar.getInstance();
        bugun.setFirstDayOfWeek(Calendar.MONDAY);
        bugun.setMinimalDaysInFirstWeek(4);
        hafta.setText(String.valueOf(bugun.get(Calendar.WEEK_OF_YEAR)));
        root.addView(hafta);
        LinearLayout gunler = new LinearLayout(this);
        gunler.setOrientation(LinearLayout.VERTICAL);
        LinearLayout butonlar = new LinearLayout(this);
        Button goster = new Button(this);
        goster.setText("Haftayı göster");
        goster.setAllCaps(false);
        goster.setOnClickListener(new ClickActionListener(hafta, this, gunler, (byte) 13));
        butonlar.addView(goster);
        Button gun = new Button(this);
        gun.setText("Gün seç");
        gun.setAllCaps(false);
        gun.setOnClickListener(new ClickDispatcher(this, gunler, (byte) 18));
        butonlar.addView(gun);
        // The days' pay follows the firm's pay schemes ("hakediş düzeni yok" without one): the
        // settings screen with only those (SettingsAction kind 15 reads yalnizHakedis).
        Button duzen = new Button(this);
        duzen.setText("Hakediş düzeni");
        duzen.setAllCaps(false);
        duzen.setOnClickListener(v -> {
            if (!unnamed.PanelNavigator.settingsClosed(this)) {
                startActivity(unnamed.PanelNavigator.createRouteIntent(this, firmaKodu, "/panel/ayarlar", "Hakediş düzeni")
                        .putExtra("yalnizHakedis", true));
            }
        });
        butonlar.addView(duzen);
        root.addView(butonlar);
        root.addView(gunler);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(root);
        setContentView(scroll);
    }

    /** One day's row: its date at once, the server's figures when they come. */
    public <T> T addDayRow(java.lang.Object a0, java.lang.Object a1) {
        Calendar day = (Calendar) a1;
        TextView row = new TextView(this);
        String label = new SimpleDateFormat("EEE dd.MM", new Locale("tr")).format(day.getTime());
        row.setText(label + " · …");
        row.setTextSize(15.0f);
        row.setPadding(0, 12, 0, 12);
        ((LinearLayout) a0).addView(row);
        try {
            ApiClient.post("kurye_gun_hakedisi", new JSONObject().put("f", firmaKodu).put("tel", kuryeTel)
                    .put("gun", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime())))
                    .onSuccess(new DayFigures(row, label));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return null;
    }

    /** Fills a day's row: packages, shift time and pay ({paket, mesaiDk, tutar, duzen}). */
    public static final class DayFigures implements ResultCallback {
        public final TextView row;
        public final String label;

        public DayFigures(TextView row, String label) {
            this.row = row;
            this.label = label;
        }

        @Override
        public void onResult(Object result) {
            Map gun = (Map) result;
            long dakika = (long) AppUtils.toDouble(gun.get("mesaiDk"));
            row.setText(label + " — " + (long) AppUtils.toDouble(gun.get("paket")) + " paket · "
                    + (dakika / 60) + " sa " + (dakika % 60) + " dk mesai · " + AppUtils.formatMoney(gun.get("tutar"))
                    + (gun.get("duzen") == null ? " (hakediş düzeni yok)" : ""));
        }
    }
}
