/*
 * Shows one day's activity log for the current company, with day navigation and filters by
 * department and operation. loadLogs computes the day's start and end from dayOffset and sends two
 * requests: a query on firmalar/<code>/olayLog and a post to firma_islem_gunlugu_oku. Both
 * requests fill the lists akis and odeme and share a SourceCounter that starts at 2.
 * onSourceLoaded merges, sorts and stores the results in entries only when the counter reaches
 * zero and is still the active one. It then rebuilds the department choices. refreshEntries
 * filters entries by both spinners and redraws one coloured row per entry.
 */
package com.ixnolia.yonetici;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.SpinnerSelectionListener;
import unnamed.DispatchTask;
import unnamed.LogQueryListener;
import unnamed.CompanyCodeProvider;
import unnamed.SourceCounter;
import unnamed.FragmentHost;
import unnamed.EmptyList;
import unnamed.Api;
import unnamed.MainExecutor;
import unnamed.CollectionUtils;
import unnamed.ApiClient;
import unnamed.ListFactory;
import unnamed.CollectionSizeUtils;
import unnamed.OrderTimeComparator;
import unnamed.ApiTask;
import unnamed.PathSegments;
import unnamed.LogEntry;
import unnamed.LogResultListener;
import unnamed.DayNavigationListener;

public final class GunlukLogActivity extends FragmentHost {
    public static final int STABLE = 0;

    public Spinner departmentSpinner;
    public Spinner operationSpinner;
    /**
     * Days relative to today; 0 shows the label "Bugün" and other values show the full date.
     */
    public int dayOffset;
    public LinearLayout logContainer;
    public TextView dayLabel;
    /**
     * Starts empty, so a refresh before any load shows the "Hareket yok." message.
     */
    public List entries = EmptyList.INSTANCE;
    public final CompanyCodeProvider companyCodeProvider =
            new CompanyCodeProvider(new DispatchTask(this, (byte) 6));
    /**
     * Identifies the latest load; counters from earlier loads no longer match it, so their results
     * are dropped.
     */
    private SourceCounter activeCounter;

    /**
     * İki kaynaktan biri döndüğünde çağrılır; ikisi de dönünce kayıtları birleştirir
     * ve bölüm seçeneklerini yeniler.
     */
    public static final void onSourceLoaded(SourceCounter sayac, GunlukLogActivity activity,
                                            ArrayList akis, ArrayList odeme) {
        // Only the call that brings the counter to exactly zero merges. A finishing activity still
        // counts down but skips the merge, as does a request superseded by a newer load.
        if (--sayac.count != 0 || activity.isFinishing() || sayac != activity.activeCounter) return;
        // Both sources are joined into one list and sorted with the comparator created with tag 9.
        activity.entries = CollectionUtils.sortedWith(CollectionUtils.plus(akis, odeme),
                new OrderTimeComparator((byte) 9));
        // Presized to the number of entries, since one section is collected per entry.
        ArrayList bolumler = new ArrayList<>(CollectionSizeUtils.sizeOrDefault((Iterable) activity.entries));
        for (Object o : activity.entries) {
            bolumler.add(((LogEntry) o).section);
        }
        // Choices are "Tüm bölümler" followed by the distinct sections in sorted order. Example:
        // sections [b, a, b] give ["Tüm bölümler", "a", "b"].
        ArrayList secenekler = CollectionUtils.plus((Collection) ListFactory.singletonList("Tüm bölümler"),
                (Iterable) CollectionUtils.sorted((Iterable) CollectionUtils.toList(CollectionUtils.toMutableSet(bolumler))));
        // The current choice is read before setAdapter replaces the list and resets the selection.
        Object secili = activity.departmentSpinner.getSelectedItem();
        String seciliBolum = secili instanceof String ? (String) secili : null;
        activity.departmentSpinner.setAdapter(new ArrayAdapter(activity,
                android.R.layout.simple_spinner_dropdown_item, secenekler));
        int index = secenekler.indexOf(seciliBolum);
        // An index of -1 (choice gone) or 0 (the all item) keeps the adapter's default first item.
        if (index > 0) {
            activity.departmentSpinner.setSelection(index);
        }
        // Redraws with the new entries and the restored department filter.
        activity.refreshEntries();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Hareket kaydı");
        LinearLayout ana = new LinearLayout(this);
        ana.setOrientation(LinearLayout.VERTICAL);
        ana.setPadding(24, 24, 24, 24);
        LinearLayout gezinti = new LinearLayout(this);
        gezinti.setOrientation(LinearLayout.HORIZONTAL);
        Button prev = new Button(this);
        prev.setText("‹");
        // Previous and next buttons share one listener class, told apart by the byte tags 0 and 1.
        prev.setOnClickListener(new DayNavigationListener(this, (byte) 0));
        gezinti.addView(prev);
        TextView gun = new TextView(this);
        gun.setTextSize(16f);
        gun.setPadding(16, 0, 16, 0);
        dayLabel = gun;
        LinearLayout.LayoutParams lpDay = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        lpDay.gravity = Gravity.CENTER_VERTICAL;
        gezinti.addView(gun, lpDay);
        Button next = new Button(this);
        next.setText("›");
        next.setOnClickListener(new DayNavigationListener(this, (byte) 1));
        gezinti.addView(next);
        ana.addView(gezinti);
        LinearLayout filtreSatiri = new LinearLayout(this);
        filtreSatiri.setOrientation(LinearLayout.HORIZONTAL);
        Spinner spBolum = new Spinner(this);
        Spinner spIslem = new Spinner(this);
        // The order of these four items matters: refreshEntries maps positions 1 to 3 to the
        // action codes.
        spIslem.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,
                ListFactory.listOf(new String[]{"Tüm işlemler", "Ekleme", "Değişiklik", "Silme"})));
        departmentSpinner = spBolum;
        operationSpinner = spIslem;
        filtreSatiri.addView(spBolum, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        filtreSatiri.addView(spIslem, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        ana.addView(filtreSatiri);
        // One listener serves both spinners, so any change in either filter goes through it.
        SpinnerSelectionListener filtreListener = new SpinnerSelectionListener(this, (byte) 0);
        spBolum.setOnItemSelectedListener(filtreListener);
        spIslem.setOnItemSelectedListener(filtreListener);
        LinearLayout konteyner = new LinearLayout(this);
        konteyner.setOrientation(LinearLayout.VERTICAL);
        konteyner.setPadding(0, 16, 0, 0);
        logContainer = konteyner;
        ana.addView(konteyner);
        // The whole layout sits in a ScrollView, so long logs scroll as one page.
        ScrollView scroll = new ScrollView(this);
        scroll.addView(ana);
        setContentView(scroll);
        // Without a company code, a message is shown and no request is made.
        if ((String) companyCodeProvider.get() == null) {
            ViewGroup container = logContainer;
            TextView yok = new TextView(this);
            yok.setText("Firma bulunamadı");
            container.addView(yok);
        } else {
            loadLogs();
        }
    }

    public final void refreshEntries() {
        LinearLayout logContainer = this.logContainer;
        // Guards against a call before onCreate has created the container.
        if (logContainer == null) return;
        Object secBolum = departmentSpinner.getSelectedItem();
        String seciliBolum = secBolum instanceof String ? (String) secBolum : null;
        // The "all" item is turned into null, which means no department filter.
        if (seciliBolum != null && seciliBolum.equals("Tüm bölümler")) seciliBolum = null;
        String seciliIslem = null;
        // Maps the operation spinner position to an action code. Example: position 2
        // ("Değişiklik") gives "degistir", and position 0 gives null, so every action matches.
        switch (operationSpinner.getSelectedItemPosition()) {
            case 0:
                seciliIslem = null;
                break;
            case 1:
                seciliIslem = "ekle";
                break;
            case 2:
                seciliIslem = "degistir";
                break;
            case 3:
                seciliIslem = "sil";
                break;
        }
        String merkez = seciliBolum;
        String eylem = seciliIslem;
        List<LogEntry> liste = new ArrayList<>();
        for (Object o : this.entries) {
            LogEntry entry = (LogEntry) o;
            // An entry is shown only if it passes both filters; a null filter accepts all.
            if (merkez == null || entry.section.equals(merkez)) {
                if (eylem == null || entry.action.equals(eylem)) {
                    liste.add(entry);
                }
            }
        }
        logContainer.removeAllViews();
        if (liste.isEmpty()) {
            logContainer.addView(new TextView(this) {{
                setText("Hareket yok.");
            }});
            return;
        }
        // One time formatter is created per refresh and shared by all rows.
        SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm", new Locale("tr"));
        Iterator<LogEntry> it = liste.iterator();
        while (true) {
            if (!it.hasNext()) {
                return;
            }
            LogEntry entry = it.next();
            // Each row shows the HH:mm time and message in white on the entry's own colour string,
            // with a 4 px gap below it.
            logContainer.addView(new TextView(this) {{
                setText(sdfTime.format(new Date(entry.time)) + "  " + entry.message);
                setTextColor(Color.WHITE);
                setBackgroundColor(Color.parseColor(entry.color));
                setPadding(24, 18, 24, 18);
                setTextSize(13f);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 0, 0, 4);
                setLayoutParams(lp);
            }});
        }
    }

    public final void loadLogs() {
        try {
            String firmaKodu = (String) companyCodeProvider.get();
            if (firmaKodu == null) return;
            Calendar calendar = Calendar.getInstance();
            // Fields 11, 12, 13 and 14 are Calendar's hour of day, minute, second and millisecond,
            // so this step moves to local midnight.
            calendar.set(11, 0);
            calendar.set(12, 0);
            calendar.set(13, 0);
            calendar.set(14, 0);
            // Field 5 is the day of month. Calendar.add rolls over month and year, so an offset of
            // -1 on the 1st gives the last day of the previous month.
            calendar.add(5, dayOffset);
            long gunBasi = calendar.getTimeInMillis();
            // 86,399,999 is 24 × 60 × 60 × 1000 − 1, so the range ends at 23:59:59.999 of the same
            // day.
            long gunSonu = gunBasi + 86399999L;
            dayLabel.setText(dayOffset == 0 ? "Bugün" : new SimpleDateFormat("d MMMM yyyy, EEEE", new Locale("tr")).format(new Date(gunBasi)));
            logContainer.removeAllViews();
            logContainer.addView(new TextView(this) {{
                setText("Yükleniyor…");
            }});
            // These lists belong to this load only; the listeners of both requests receive both
            // lists.
            final ArrayList<LogEntry> akis = new ArrayList<>();
            final ArrayList<LogEntry> odeme = new ArrayList<>();
            // İki kaynak da dönünce sonuçlar birleştirilir.
            final SourceCounter sayac = new SourceCounter();
            // Set to 2, one count per request. Storing it as activeCounter makes callbacks from
            // any earlier load skip their merge.
            sayac.count = 2;
            activeCounter = sayac;

            ArrayList yol = PathSegments.of("firmalar");
            ArrayList tamYol = CollectionUtils.plus(EmptyList.INSTANCE, yol);
            // The olayLog query passes the "zaman" parameter and the day's start and end in
            // milliseconds as double values.
            new Api(tamYol, null).child(firmaKodu).child("olayLog")
                    .param("zaman", "alan")
                    .param((double) gunBasi, "bas")
                    .param((double) gunSonu, "son")
                    .fetch(new LogQueryListener(akis, sayac, this, odeme, (byte) 2));

            // The post body uses UTC ISO timestamps, so local midnight is converted to its UTC
            // time before formatting.
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            iso.setTimeZone(TimeZone.getTimeZone("UTC"));
            String baslangic = iso.format(new Date(gunBasi));
            String bitis = iso.format(new Date(gunSonu));
            JSONObject body = new JSONObject()
                    .put("f", firmaKodu)
                    .put("baslangic", baslangic)
                    .put("bitis", bitis);
            ApiTask gunluk = ApiClient.post("firma_islem_gunlugu_oku", body);
            LogResultListener sonucListener = new LogResultListener(odeme, sayac, this, akis);
            // Success results are delivered on MainExecutor; the failure listener also receives
            // the counter and both lists.
            gunluk.addSuccessListener(MainExecutor.INSTANCE, sonucListener);
            gunluk.addFailureListener(new LogResultListener(sayac, this, akis, odeme));
        } catch (JSONException error) {
            // JSONException is checked, so it is rethrown unchanged through sneakyThrow instead of
            // being wrapped.
            throw sneakyThrow(error);
        }
    }

    // İşaretli istisnayı sarmadan olduğu gibi yeniden fırlatır.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable error) throws T {
        // The cast to T is erased at runtime, so the original exception is thrown as is. The
        // RuntimeException return type only lets callers write "throw sneakyThrow(...)".
        throw (T) error;
    }
}
