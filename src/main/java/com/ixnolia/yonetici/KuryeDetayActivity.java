package com.ixnolia.yonetici;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Api;
import unnamed.ApiClient;
import unnamed.ApiTask;
import unnamed.BiFunction;
import unnamed.CallbackDispatcher;
import unnamed.Callback3;
import unnamed.ClickActionListener;
import unnamed.CourierBoard;
import unnamed.CourierDetailAction;
import unnamed.CourierDetailListener;
import unnamed.CourierEntry;
import unnamed.CourierTaskCallback;
import unnamed.DataError;
import unnamed.DataSnapshot;
import unnamed.DateTimeAdjuster;
import unnamed.DialogHolder;
import unnamed.EmptyList;
import unnamed.MainExecutor;
import unnamed.StartHolder;
import unnamed.SuccessAdapter;
import unnamed.TimeSetListener;
import unnamed.Unit;
import unnamed.ValueListener;

/**
 * A courier's detail (extras firmaKodu, kuryeTel, kuryeAd, anaMi): the work type panel
 * (CallbackDispatcher kind 17), putting the courier back in the queue at the centre, and, for the
 * firm's own couriers, dismissing them (CourierTaskCallback); a worked shift entered by its start
 * and end times (DateTimeAdjuster); the cash of the courier's delivered cash packages marked as
 * collected (ClickActionListener kinds 11 and 9, firmalar/<f>/tahsilatKayitlari/<package>).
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
    /** The cash packages, their total and the save button, drawn again by refresh(). */
    public LinearLayout collectionBox;
    /** The courier's delivered cash packages (id, customer, the package's kuryeTel, payment type). */
    public final java.util.ArrayList<CourierEntry> cashPackages = new java.util.ArrayList<>();
    /** Each cash package's amount, by package id. */
    public final java.util.Map<String, Double> amounts = new java.util.HashMap<>();
    /** The stored collection status of each package, by package id. */
    public final java.util.Map<String, String> savedStatus = new java.util.HashMap<>();
    /** The picked shift start (epoch ms) and end (null until picked). */
    public final DialogHolder shiftStart = new DialogHolder();
    public final StartHolder shiftEnd = new StartHolder();
    public ValueListener packagesWatch;
    public ValueListener recordsWatch;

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
        profileBox = new LinearLayout(this);
        profileBox.setOrientation(LinearLayout.VERTICAL);
        root.addView(profileBox);
        workBox = new LinearLayout(this);
        workBox.setOrientation(LinearLayout.VERTICAL);
        root.addView(workBox);
        addShift(root);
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
        TextView tahsilat = new TextView(this);
        tahsilat.setText("Nakit tahsilat");
        tahsilat.setTextSize(17.0f);
        tahsilat.setTypeface(null, Typeface.BOLD);
        tahsilat.setPadding(0, dp(16), 0, 0);
        root.addView(tahsilat);
        collectionBox = new LinearLayout(this);
        collectionBox.setOrientation(LinearLayout.VERTICAL);
        root.addView(collectionBox);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(root);
        setContentView(scroll);
        reload();
        loadProfile();
        watchCollections();
    }

    /** The courier profiles read so far, by phone: drawn at once on the next opening, kept when a read fails. */
    public static final java.util.Map<String, JSONObject> PROFILES = new java.util.HashMap<>();
    public LinearLayout profileBox;

    /** The courier's profile (kurye_profili): DispatchCallback 17 draws it, 18 tells a failed read. */
    public final void loadProfile() {
        final JSONObject cached = PROFILES.get(kuryeTel);
        if (cached != null) {
            new unnamed.DispatchCallback(this, kuryeTel, profileBox, (byte) 17).invoke(cached);
        }
        try {
            ApiClient.post("kurye_profili", new JSONObject().put("f", firmaKodu).put("tel", kuryeTel))
                    .addOnSuccessListener(MainExecutor.INSTANCE, result -> {
                        JSONObject profile = (JSONObject) unnamed.SortUtils.toJson(result);
                        PROFILES.put(kuryeTel, profile);
                        new unnamed.DispatchCallback(this, kuryeTel, profileBox, (byte) 17).invoke(profile);
                    })
                    .addOnFailureListener(MainExecutor.INSTANCE, e -> new unnamed.DispatchCallback(this, cached, profileBox, (byte) 18).invoke(e));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void onDestroy() {
        // A screen opened without its extras finished before it watched anything.
        if (packagesWatch != null) {
            Api.removeListener(packagesWatch);
            Api.removeListener(recordsWatch);
        }
        super.onDestroy();
    }

    /** The shift pickers: start and end times (TimeSetListener kind 2 into DateTimeAdjuster) and the save. */
    public final void addShift(LinearLayout root) {
        TextView baslik = new TextView(this);
        baslik.setText("Mesai kaydı");
        baslik.setTextSize(17.0f);
        baslik.setTypeface(null, Typeface.BOLD);
        baslik.setPadding(0, dp(16), 0, 0);
        root.addView(baslik);
        final java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("dd.MM HH:mm", new java.util.Locale("tr"));
        LinearLayout satir = new LinearLayout(this);
        final Button bas = new Button(this);
        final Button bit = new Button(this);
        bas.setAllCaps(false);
        bit.setAllCaps(false);
        refreshRange(shiftStart, shiftEnd, bas, format, bit);
        bas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickTime(new DateTimeAdjuster(shiftStart, shiftEnd, bas, format, bit), shiftStart.value);
            }
        });
        bit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An end is placed after its start, so the start comes first.
                if (shiftStart.value == null) {
                    Toast.makeText(KuryeDetayActivity.this, "Önce başlangıç saatini seçin", Toast.LENGTH_SHORT).show();
                    return;
                }
                pickTime(new DateTimeAdjuster(shiftEnd, shiftStart, bas, format, bit), shiftEnd.value);
            }
        });
        satir.addView(bas);
        satir.addView(bit);
        Button kaydet = new Button(this);
        kaydet.setText("Mesaiyi kaydet");
        kaydet.setAllCaps(false);
        kaydet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveShift();
            }
        });
        satir.addView(kaydet);
        root.addView(satir);
    }

    /** A 24-hour time picker at the shown time (now when none), handing its pick to the adjuster. */
    public final void pickTime(BiFunction adjuster, Object shown) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        if (shown != null) {
            calendar.setTimeInMillis((Long) shown);
        }
        new TimePickerDialog(this, new TimeSetListener(adjuster, (byte) 2), calendar.get(java.util.Calendar.HOUR_OF_DAY),
                calendar.get(java.util.Calendar.MINUTE), true).show();
    }

    /**
     * Adds the picked shift to the courier's shift history (…/mesaiGecmisi), which the board and the
     * earnings read. A shift needs the work type, and for an insured courier the insurance start,
     * as the work type panel says.
     */
    public final void saveShift() {
        if (shiftStart.value == null || shiftEnd.value == null) {
            Toast.makeText(this, "Başlangıç ve bitiş saatini seçin", Toast.LENGTH_SHORT).show();
            return;
        }
        final Map part = new java.util.LinkedHashMap();
        part.put("baslangic", shiftStart.value);
        part.put("bitis", shiftEnd.value);
        final Api kurye = new Api(EmptyList.INSTANCE, null).child("firmalar").child(firmaKodu)
                .child(ownCourier ? "kuryeler" : "yanKuryeler").child(kuryeTel);
        kurye.child("calisma").fetch(new Snapshot(this, new Callback3() {
            @Override
            public Object a(Object value) {
                DataSnapshot calisma = (DataSnapshot) value;
                Object tur = calisma.child("tur").getValue(String.class);
                if (tur == null || ("sigortali".equals(tur) && calisma.child("sigortaBaslangic").getValue(String.class) == null)) {
                    Toast.makeText(KuryeDetayActivity.this, (tur == null ? "Çalışma şekli seçilmemiş" : "Sigorta başlangıcı girilmedi")
                            + " — mesai açılamaz", Toast.LENGTH_LONG).show();
                    return Unit.INSTANCE;
                }
                ApiTask task = kurye.child("mesaiGecmisi").push().setValue(part);
                task.addOnSuccessListener(MainExecutor.INSTANCE, new SuccessAdapter(new CourierDetailAction(KuryeDetayActivity.this, (byte) 3), (byte) 29));
                task.addOnFailureListener(new CourierDetailListener(KuryeDetayActivity.this, (byte) 14));
                return Unit.INSTANCE;
            }
        }));
    }

    /**
     * Watches the courier's delivered packages of the last 90 days (as the courier board reads them)
     * and the firm's collection records; each change draws the cash list again.
     */
    public final void watchCollections() {
        Api firma = new Api(EmptyList.INSTANCE, null).child("firmalar").child(firmaKodu);
        packagesWatch = firma.child("paketGecmisi").withParam("alinmaZamani", "alan")
                .withParam((double) (System.currentTimeMillis() - 90L * 24 * 60 * 60 * 1000), "bas")
                .observe(new Snapshot(this, new Callback3() {
                    @Override
                    public Object a(Object value) {
                        readPackages((DataSnapshot) value);
                        return refresh();
                    }
                }));
        recordsWatch = firma.child("tahsilatKayitlari").observe(new Snapshot(this, new Callback3() {
            @Override
            public Object a(Object value) {
                savedStatus.clear();
                for (DataSnapshot record : ((DataSnapshot) value).getChildren()) {
                    savedStatus.put(record.getKey(), (String) record.child("durum").getValue(String.class));
                }
                return refresh();
            }
        }));
    }

    /** Keeps this courier's delivered cash packages; cancelled and returned ones carry no cash. */
    public final void readPackages(DataSnapshot packages) {
        cashPackages.clear();
        amounts.clear();
        String tel = CourierBoard.extractDigits(kuryeTel);
        for (DataSnapshot paket : packages.getChildren()) {
            String paketTel = (String) paket.child("kuryeTel").getValue(String.class);
            String odeme = (String) paket.child("odemeTuru").getValue(String.class);
            if (!tel.equals(CourierBoard.extractDigits(paketTel)) || !"nakit".equalsIgnoreCase(odeme)
                    || CourierBoard.finalStatuses.contains(paket.child("durum").getValue(String.class))) {
                continue;
            }
            String musteri = (String) paket.child("musteriAdi").getValue(String.class);
            cashPackages.add(new CourierEntry(paket.getKey(), musteri != null ? musteri : "Paket " + paket.getKey(), paketTel, odeme));
            amounts.put(paket.getKey(), AppUtils.toDouble(paket.child("genelToplam").getValue(Object.class)));
        }
    }

    public int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * Draws the cash list: each package with its status (a picked one before the stored one), the
     * cash still on the courier, and the save of the picks that differ from what is stored.
     */
    public <T> T refresh() {
        collectionBox.removeAllViews();
        pendingChanges.clear();
        double kuryede = 0;
        int acik = 0;
        for (CourierEntry paket : cashPackages) {
            String kayitli = savedStatus.get(paket.id) != null ? savedStatus.get(paket.id) : "alinmadi";
            String durum = statusMap.containsKey(paket.id) ? (String) statusMap.get(paket.id) : kayitli;
            if (!durum.equals(kayitli)) {
                pendingChanges.put(paket.id, paket);
            }
            boolean alindi = "alindi".equals(durum);
            if (!alindi) {
                kuryede += amounts.get(paket.id);
                acik++;
            }
            LinearLayout satir = new LinearLayout(this);
            TextView metin = new TextView(this);
            metin.setText(paket.name + " · " + AppUtils.formatMoney(amounts.get(paket.id)) + " · " + (alindi ? "Alındı" : "Kuryede"));
            metin.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
            satir.addView(metin);
            Button degistir = new Button(this);
            degistir.setText(alindi ? "Alınmadı" : "Alındı");
            degistir.setAllCaps(false);
            degistir.setOnClickListener(new ClickActionListener(this, paket, alindi ? "alinmadi" : "alindi", (byte) 11));
            satir.addView(degistir);
            collectionBox.addView(satir);
        }
        TextView toplam = new TextView(this);
        toplam.setText(cashPackages.isEmpty() ? "Nakit ödemeli paket yok"
                : "Kuryede kalan nakit: " + AppUtils.formatMoney(kuryede) + " (" + acik + " paket)");
        toplam.setPadding(0, dp(8), 0, 0);
        collectionBox.addView(toplam);
        Button kaydet = new Button(this);
        kaydet.setText("Tahsilatı kaydet");
        kaydet.setAllCaps(false);
        kaydet.setEnabled(!pendingChanges.isEmpty());
        kaydet.setOnClickListener(new ClickActionListener(this, new java.util.ArrayList(pendingChanges.values()), kaydet, (byte) 9));
        collectionBox.addView(kaydet);
        return null;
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
