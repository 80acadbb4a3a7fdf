package com.ixnolia.yonetici;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Api;
import unnamed.ApiClient;
import unnamed.CallbackDispatcher;
import unnamed.Callback3;
import unnamed.CourierTaskCallback;
import unnamed.DataError;
import unnamed.DataSnapshot;
import unnamed.EmptyList;
import unnamed.ValueListener;

/**
 * A courier's detail (extras firmaKodu, kuryeTel, kuryeAd, anaMi): the work type panel
 * (CallbackDispatcher kind 17), putting the courier back in the queue at the centre, and, for the
 * firm's own couriers, dismissing them (CourierTaskCallback).
 */
public final class KuryeDetayActivity extends unnamed.ActivityContext {
    /** Class-init marker, read into unused locals. */
    public static final int CLASS_FLAG = 0;
    /** Class-init marker, read into unused locals. */
    public static final int MARKER = 0;
    public java.lang.String firmaKodu;
    public java.lang.String kuryeTel;
    public boolean ownCourier;
    /** Edits not yet saved, by field. */
    public final java.util.Map pendingChanges = new java.util.LinkedHashMap();
    /** Class-init marker, read into unused locals. */
    public static final int stabilityFlags = 0;
    public java.util.Map statusMap = new java.util.LinkedHashMap();
    /** The work type panel that CallbackDispatcher kind 17 fills. */
    public LinearLayout workBox;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firmaKodu = getIntent().getStringExtra("firmaKodu");
        kuryeTel = getIntent().getStringExtra("kuryeTel");
        ownCourier = getIntent().getBooleanExtra("anaMi", false);
        if (firmaKodu == null || kuryeTel == null) {
            finish();
            return;
        }
        String ad = getIntent().getStringExtra("kuryeAd");
        setTitle(ad != null && ad.length() > 0 ? ad : kuryeTel);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(16), dp(16), dp(16), dp(16));
        TextView baslik = new TextView(this);
        baslik.setText((ad != null && ad.length() > 0 ? ad + " · " : "") + kuryeTel);
        baslik.setTextSize(20.0f);
        baslik.setTypeface(null, Typeface.BOLD);
        root.addView(baslik);
        TextView tur = new TextView(this);
        tur.setText(ownCourier ? "Firmanın kuryesi" : "Aracı kurye");
        tur.setPadding(0, 0, 0, dp(12));
        root.addView(tur);
        workBox = new LinearLayout(this);
        workBox.setOrientation(LinearLayout.VERTICAL);
        root.addView(workBox);
        Button merkez = new Button(this);
        merkez.setText("Merkeze al, sıraya koy");
        merkez.setAllCaps(false);
        merkez.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The live deliveries tell whether the courier still carries a package.
                Api kok = new Api(EmptyList.INSTANCE, null);
                kok.child("firmalar").child(firmaKodu).child("canliTeslimatlar")
                        .fetch(new Snapshot(KuryeDetayActivity.this, new CourierTaskCallback(KuryeDetayActivity.this, kok)));
            }
        });
        root.addView(merkez);
        if (ownCourier) {
            Button cikar = new Button(this);
            cikar.setText("İşten çıkar");
            cikar.setAllCaps(false);
            cikar.setTextColor(-4645860);
            cikar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new AlertDialog.Builder(KuryeDetayActivity.this).setTitle("Kurye işten çıkarılsın mı?")
                            .setPositiveButton("Çıkar", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    new CourierTaskCallback(new Api(EmptyList.INSTANCE, null), KuryeDetayActivity.this).invoke(null);
                                }
                            }).setNegativeButton("Vazgeç", null).show();
                }
            });
            root.addView(cikar);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(root);
        setContentView(scroll);
        reload();
    }

    public int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5F);
    }

    public <T> T refresh() {
        return reload();
    }

    /** Shows a picked time range on its two buttons (DateTimeAdjuster); no end yet reads "Bitiş". */
    public static <T> T refreshRange(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3, java.lang.Object a4) {
        Object start = ((unnamed.DialogHolder) a0).value;
        Object end = ((unnamed.StartHolder) a1).value;
        java.text.SimpleDateFormat format = (java.text.SimpleDateFormat) a3;
        ((Button) a2).setText(start == null ? "Başlangıç" : format.format(new java.util.Date((Long) start)));
        ((Button) a4).setText(end == null ? "Bitiş" : format.format(new java.util.Date((Long) end)));
        return null;
    }

    /** Reads the courier's work type again into its panel. */
    public <T> T reload() {
        try {
            ApiClient.post("kurye_calisma_sekli", new JSONObject().put("f", firmaKodu).put("tel", kuryeTel))
                    .onSuccess(new CallbackDispatcher(this, workBox, (byte) 17));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return null;
    }

    /** The day of the epoch-ms a0 at hour a1, minute a2 (seconds cleared), as a Long. */
    public static <T> T withTime(java.lang.Object a0, int a1, int a2) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTimeInMillis(((Number) a0).longValue());
        calendar.set(java.util.Calendar.HOUR_OF_DAY, a1);
        calendar.set(java.util.Calendar.MINUTE, a2);
        calendar.set(java.util.Calendar.SECOND, 0);
        calendar.set(java.util.Calendar.MILLISECOND, 0);
        return (T) Long.valueOf(calendar.getTimeInMillis());
    }

    /** Hands a tree read to a screen step; a failed read is shown. */
    public static final class Snapshot implements ValueListener {
        public final KuryeDetayActivity activity;
        public final Callback3 next;

        public Snapshot(KuryeDetayActivity activity, Callback3 next) {
            this.activity = activity;
            this.next = next;
        }

        @Override
        public void onData(DataSnapshot snapshot) {
            if (!activity.isFinishing()) {
                next.invoke(snapshot);
            }
        }

        @Override
        public void onError(DataError error) {
            Toast.makeText(activity, "Okunamadı: " + error.message, Toast.LENGTH_LONG).show();
        }
    }
}
