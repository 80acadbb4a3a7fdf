/*
 * Builds, entirely in code, a scrolling form for posting a courier or job ad, with the firm's own
 * ads listed below it. The firm code comes from the intent or the "patron" preferences. At start
 * two reads run without waiting on each other: the firm's centre fills merkez, and the ad list
 * fills ads. The ad list also feeds names used before into the district and neighbourhood pickers.
 * All pickers share one searchable dialog (pick and applySearch), whose choice reaches Picked and
 * updates the district, the neighbourhood chips or the day chips. publish checks these fields and
 * writes one record, fill draws a card per stored ad, and showApplications orders an ad's
 * applicants by great-circle distance from merkez.
 */
package com.ixnolia.yonetici;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionTask4;
import unnamed.Api;
import unnamed.ApplicationRow;
import unnamed.Callback3;
import unnamed.ChannelListLoader;
import unnamed.ClickActionListener;
import unnamed.ClickDispatcher;
import unnamed.DataError;
import unnamed.DataSnapshot;
import unnamed.ItemActionClickListener;
import unnamed.ListingCallback;
import unnamed.ListingView;
import unnamed.PathSegments;
import unnamed.SearchTextWatcher;
import unnamed.SortControl;
import unnamed.TimePickerClickListener;
import unnamed.ValueListener;
import unnamed.ValueRef;

/**
 * "İlan ver": the firm posts a courier or job ad under ilanlar/<key> (province, district and
 * neighbourhoods, days, hours, how many people), lists its own ads with their applications
 * (ilanlar/<key>/basvurular, written by the applicants) and calls an applicant. The assistant's
 * approved "ilan" suggestion opens it with the suggestion's fields in the "oneri" extra.
 */
public final class IlanVerActivity extends unnamed.ActivityContext {
    /** Class-init marker, read into unused locals. */
    public static final int CLASS_FLAG = 0;
    /** Class-init marker, read into unused locals. */
    public static final int CLASS_INIT = 0;
    /** Class-init marker, read into unused locals. */
    public static final int DEFAULT_VALUE = 0;
    /** Class-init marker, read into unused locals. */
    public static final int MARKER = 0;
    /** Class-init marker, read into unused locals. */
    public static final int ZERO = 0;

    /**
     * Province names offered with allowNew false, so only these can be chosen; the picker re-sorts
     * its matches with a Turkish Collator, so this order is not what decides the display.
     */
    public static final List<String> ILLER = Collections.unmodifiableList(Arrays.asList("Adana", "Adıyaman", "Afyonkarahisar",
            "Ağrı", "Aksaray", "Amasya", "Ankara", "Antalya", "Ardahan", "Artvin", "Aydın", "Balıkesir", "Bartın", "Batman",
            "Bayburt", "Bilecik", "Bingöl", "Bitlis", "Bolu", "Burdur", "Bursa", "Çanakkale", "Çankırı", "Çorum", "Denizli",
            "Diyarbakır", "Düzce", "Edirne", "Elazığ", "Erzincan", "Erzurum", "Eskişehir", "Gaziantep", "Giresun", "Gümüşhane",
            "Hakkari", "Hatay", "Iğdır", "Isparta", "İstanbul", "İzmir", "Kahramanmaraş", "Karabük", "Karaman", "Kars",
            "Kastamonu", "Kayseri", "Kırıkkale", "Kırklareli", "Kırşehir", "Kilis", "Kocaeli", "Konya", "Kütahya", "Malatya",
            "Manisa", "Mardin", "Mersin", "Muğla", "Muş", "Nevşehir", "Niğde", "Ordu", "Osmaniye", "Rize", "Sakarya", "Samsun",
            "Siirt", "Sinop", "Sivas", "Şanlıurfa", "Şırnak", "Tekirdağ", "Tokat", "Trabzon", "Tunceli", "Uşak", "Van", "Yalova",
            "Yozgat", "Zonguldak"));
    /**
     * Day abbreviations, Monday first. The picker sorts them with the Collator, so the dialog does
     * not show them in week order. The chips keep the order in which days were chosen, because
     * secondList is a LinkedHashSet.
     */
    public static final List<String> GUNLER = Collections.unmodifiableList(Arrays.asList("Pzt", "Sal", "Çar", "Per", "Cum", "Cmt", "Paz"));
    /**
     * Turkish rules for lowercasing, so "İzmir" lowercases to "izmir" and "I" lowercases to
     * dotless "ı"; search and matching rely on this.
     */
    private static final Locale TR = new Locale("tr", "TR");

    /**
     * Never null once onCreate passes its checks, because the activity finishes when neither the
     * intent nor the preferences supply it.
     */
    public String firmaKodu;
    public String firmaAdi;
    /** District names offered for the chosen province, and neighbourhood names for the chosen district. */
    public final List<String> districts = new ArrayList<>();
    /**
     * Grows with names from earlier ads and with typed ones; addNew keeps each name once, and
     * picking a new district clears the list.
     */
    public final List<String> neighborhoods = new ArrayList<>();
    /** The ad's neighbourhoods (firstList) and work days (secondList), shown as removable chips. */
    public final LinkedHashSet<String> firstList = new LinkedHashSet<>();
    /**
     * A set, so choosing "Sal" twice still gives one chip and one stored day.
     */
    public final LinkedHashSet<String> secondList = new LinkedHashSet<>();
    /**
     * Shared through a ValueRef with the province callback; a null element means no province,
     * which publish refuses and which makes known() match nothing.
     */
    public final ValueRef secilenIl = new ValueRef();
    /**
     * Null until a district is picked and again after resetSelection; publish then stores no ilce,
     * since null values are dropped.
     */
    public String secilenIlce;
    /**
     * Filled from the suggestion in prefill and cleared by reload; publish refuses the ad while
     * this or bitis is null.
     */
    public String baslangic;
    public String bitis;
    /** The firm's own ads as last read, and its centre (firmalar/<f>/merkez), which an ad carries. */
    public DataSnapshot ads;
    /**
     * Null until the centre read returns a map, and stays null on error or for a non-map value;
     * both publish and the applicant sort read it at that moment.
     */
    public Map merkez;

    public RadioButton kuryeTur;
    public RadioButton isTur;
    public EditText baslik;
    public Button ilBtn;
    public Button ilceBtn;
    public Button mahalleBtn;
    public LinearLayout firstBox;
    public LinearLayout secondBox;
    public Button basBtn;
    public Button bitBtn;
    public EditText adet;
    public EditText ucret;
    public EditText aciklama;
    public LinearLayout adsBox;
    /** The rows of the applications dialog last shown. */
    public LinearLayout applications;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("İlan ver");
        // The intent's firm code wins; the stored one is only a fallback.
        firmaKodu = getIntent().getStringExtra("firmaKodu");
        if (firmaKodu == null) {
            firmaKodu = getSharedPreferences("patron", MODE_PRIVATE).getString("firmaKodu", null);
        }
        // With no firm there is nothing to post or list, so the screen closes before any view or
        // field is set up.
        if (firmaKodu == null) {
            finish();
            return;
        }
        firmaAdi = getSharedPreferences("patron", MODE_PRIVATE).getString("firmaAdi", "");
        ScrollView scroll = new ScrollView(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // 16 dp in pixels, for example 32 px at density 2.0.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        scroll.addView(root);
        setContentView(scroll);

        root.addView(AppUtils.label(this, "Yeni ilan", 18.0F, 0, true, 4));
        RadioGroup tur = new RadioGroup(this);
        tur.setOrientation(RadioGroup.HORIZONTAL);
        kuryeTur = new RadioButton(this);
        kuryeTur.setText("Kurye ilanı");
        isTur = new RadioButton(this);
        isTur.setText("İş ilanı");
        tur.addView(kuryeTur);
        tur.addView(isTur);
        // Courier is the default; publish only asks whether isTur is checked.
        kuryeTur.setChecked(true);
        root.addView(tur);
        baslik = AppUtils.input(this, root, "Başlık (iş ilanında pozisyon)", InputType.TYPE_CLASS_TEXT);

        ilBtn = plainButton(root, "İl Seç");
        ilceBtn = plainButton(root, "İlçe Seç");
        // The district and neighbourhood buttons start disabled, and Picked kind 0 enables the
        // neighbourhood button.
        ilceBtn.setEnabled(false);
        mahalleBtn = plainButton(root, "Mahalle ekle");
        mahalleBtn.setEnabled(false);
        firstBox = box(root);
        // Built once and reused on every opening of the province dialog; it gets the shared
        // secilenIl and both buttons.
        final ActionTask4 ilSecildi = new ActionTask4(secilenIl, ilBtn, ilceBtn, this, (byte) 5);
        ilBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pick("İl seçin", ILLER, false, ilSecildi);
            }
        });
        ilceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before each opening, districts from the firm's earlier ads in this province are
                // merged in, so a district typed once is offered again.
                for (String name : known("ilce")) {
                    addNew(districts, name);
                }
                // allowNew is true, so a district missing from the list can be typed and added.
                pick("İlçe seçin", districts, true, new Picked(IlanVerActivity.this, 0));
            }
        });
        mahalleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (String name : known("mahalleler")) {
                    addNew(neighborhoods, name);
                }
                pick("Mahalle seçin", neighborhoods, true, new Picked(IlanVerActivity.this, 1));
            }
        });

        plainButton(root, "Gün ekle").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Days cannot be typed freely, so every chip added here comes from GUNLER.
                pick("Çalışma günü", GUNLER, false, new Picked(IlanVerActivity.this, 2));
            }
        });
        secondBox = box(root);
        basBtn = plainButton(root, "Başlangıç saati");
        basBtn.setOnClickListener(new TimePickerClickListener(this, basBtn, (byte) 0));
        bitBtn = plainButton(root, "Bitiş saati");
        bitBtn.setOnClickListener(new TimePickerClickListener(this, bitBtn, (byte) 1));
        adet = AppUtils.input(this, root, "Kaç kişi", InputType.TYPE_CLASS_NUMBER);
        ucret = AppUtils.input(this, root, "Ücret (isteğe bağlı)", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        aciklama = AppUtils.input(this, root, "Açıklama (isteğe bağlı)", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        plainButton(root, "İlanı yayınla").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                publish();
            }
        });

        root.addView(AppUtils.label(this, "İlanlarım", 18.0F, 0, true, 4));
        // ListingCallback kind 1 is also what runs after an ad is removed.
        plainButton(root, "Yenile").setOnClickListener(new ListingCallback(this, (byte) 1));
        adsBox = box(root);
        adsBox.setOrientation(LinearLayout.VERTICAL);

        // Runs after every view exists, because prefill writes into basBtn, bitBtn, adet and
        // secondBox.
        prefill(getIntent().getStringExtra("oneri"));
        // Reads firmalar/<firmaKodu>/merkez once; an ad published before this answer arrives
        // carries no konum.
        new Api(PathSegments.of("firmalar"), null).child(firmaKodu).child("merkez").fetch(new ValueListener() {
            @Override
            public void onData(DataSnapshot snapshot) {
                merkez = snapshot.value instanceof Map ? (Map) snapshot.value : null;
            }

            @Override
            public void onError(DataError error) {
                // Without the centre an ad goes out without coordinates and applicants show no distance.
            }
        });
        // Fills ads, which both the card list and the suggestions in known() depend on.
        refresh();
    }

    /**
     * Shows the label text as written (no forced capitals) and returns the button so the caller
     * can attach a listener.
     */
    private Button plainButton(LinearLayout root, String text) {
        Button button = new Button(this);
        button.setText(text);
        button.setAllCaps(false);
        root.addView(button);
        return button;
    }

    /**
     * An empty vertical holder under root, later rebuilt by renderChips or fill.
     */
    private LinearLayout box(LinearLayout root) {
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        root.addView(box);
        return box;
    }

    /**
     * A linear contains check that keeps insertion order without duplicates.
     */
    private static void addNew(List<String> list, String value) {
        if (!list.contains(value)) {
            list.add(value);
        }
    }

    /** The assistant's suggestion: days, hours and how many couriers, as a courier ad. */
    private void prefill(String oneri) {
        // Without the extra the form stays empty.
        if (oneri == null) {
            return;
        }
        try {
            JSONObject veri = new JSONObject(oneri);
            // A suggestion always becomes a courier ad, even if the job type was chosen.
            kuryeTur.setChecked(true);
            JSONArray gunler = veri.optJSONArray("gunler");
            for (int i = 0; gunler != null && i < gunler.length(); i++) {
                // Days are taken as given, without checking them against GUNLER.
                secondList.add(gunler.getString(i));
            }
            renderSecondList();
            if (veri.has("baslangic")) {
                baslangic = veri.getString("baslangic");
                basBtn.setText("Başlangıç: " + baslangic);
            }
            if (veri.has("bitis")) {
                bitis = veri.getString("bitis");
                bitBtn.setText("Bitiş: " + bitis);
            }
            if (veri.has("adet")) {
                // The int cast drops any fraction of the suggested count.
                adet.setText(String.valueOf((int) AppUtils.toNumber(veri.get("adet"))));
            }
        } catch (JSONException e) {
            // A malformed suggestion leaves the form empty to fill by hand.
        }
    }

    /** Names used in the firm's own ads for the chosen province (ilce) or district (mahalleler). */
    private List<String> known(String field) {
        // Only ads in the chosen province count, and for mahalleler the district must match too.
        // The same name can come back more than once; callers filter it through addNew.
        List<String> names = new ArrayList<>();
        // Before refresh answers, ads is null and the loop runs over an empty list, so no
        // suggestions are added.
        for (DataSnapshot ad : ads != null ? ads.children() : new ArrayList<DataSnapshot>()) {
            // String.valueOf turns a null province into text instead of throwing.
            if (!String.valueOf(secilenIl.element).equals(ad.child("il").value)) {
                continue;
            }
            if (field.equals("ilce") && ad.child("ilce").value instanceof String) {
                names.add((String) ad.child("ilce").value);
            } else if (field.equals("mahalleler") && String.valueOf(secilenIlce).equals(ad.child("ilce").value)) {
                names.addAll(strings(ad.child("mahalleler")));
            }
        }
        return names;
    }

    /** A searchable list dialog; a choice goes to onPick. allowNew offers the typed text when no name matches it. */
    public void pick(String title, List<String> items, boolean allowNew, Callback3 onPick) {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText search = new EditText(this);
        search.setHint("Ara");
        search.setSingleLine();
        layout.addView(search);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        layout.addView(scroll);
        ListingView listing = new ListingView();
        // Carries the callback and the allowNew flag that applySearch reads.
        SortControl choice = new SortControl(onPick, allowNew);
        // The open dialog is kept in listing, which every row's click listener receives.
        listing.dialog = new AlertDialog.Builder(this).setTitle(title).setView(layout).setNegativeButton("Vazgeç", null).show();
        search.addTextChangedListener(new SearchTextWatcher(list, items, this, listing, choice));
        // An empty query lists every item when the dialog opens.
        applySearch(list, items, this, listing, choice, "");
    }

    /** Fills the picker with the names containing the query, in Turkish alphabetical order. */
    public static void applySearch(LinearLayout list, List items, IlanVerActivity activity, ListingView listing, SortControl choice, String query) {
        // The list is rebuilt from scratch on each keystroke.
        list.removeAllViews();
        // Trimmed and lowercased the Turkish way, so "  izmir " matches "İzmir".
        String wanted = query.trim().toLowerCase(TR);
        List<String> found = new ArrayList<>();
        boolean exact = false;
        for (Object item : items) {
            String name = String.valueOf(item);
            if (name.toLowerCase(TR).contains(wanted)) {
                found.add(name);
            }
            // True when the query equals a whole name; in that case no add row is offered.
            exact |= name.toLowerCase(TR).equals(wanted);
        }
        // The Collator puts "Çorum" right after the C names, where plain String order would put it
        // after every name starting with Z.
        Collections.sort(found, Collator.getInstance(TR));
        // The typed text, with its own casing, goes to the top as an add row; for example "yeni
        // mah" shows “yeni mah” ekle first.
        if (choice.allowNew && !wanted.isEmpty() && !exact) {
            found.add(0, query.trim());
        }
        for (String name : found) {
            // Only the typed row that is not already an item gets the “…” ekle wording; the click
            // still passes the bare name.
            TextView row = AppUtils.label(activity, choice.allowNew && name.equals(query.trim()) && !items.contains(name)
                    ? "“" + name + "” ekle" : name, 16.0F, 0, false, 4);
            int pad = (int) (10 * activity.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            row.setOnClickListener(new ClickActionListener(choice, name, listing, (byte) 3));
            list.addView(row);
        }
        // Reached only when nothing matches and no add row was made, so with allowNew and a
        // non-empty query this never shows.
        if (found.isEmpty()) {
            list.addView(AppUtils.label(activity, "Sonuç yok", 14.0F, -9342598, false, 0));
        }
    }

    /** A district, a neighbourhood or a day chosen in its picker (kinds 0, 1, 2). */
    public static final class Picked implements Callback3 {
        public final IlanVerActivity activity;
        public final int kind;

        public Picked(IlanVerActivity activity, int kind) {
            this.activity = activity;
            this.kind = kind;
        }

        @Override
        public Object invoke(Object value) {
            // The choice is handled as text whatever object arrives.
            String name = String.valueOf(value);
            // kind 0 is a district, 1 a neighbourhood, and anything else a day.
            if (kind == 0) {
                // A new district drops the neighbourhoods chosen in the old one.
                addNew(activity.districts, name);
                activity.secilenIlce = name;
                activity.ilceBtn.setText("İlçe: " + name);
                activity.neighborhoods.clear();
                activity.resetNeighborhood();
                activity.mahalleBtn.setEnabled(true);
            } else if (kind == 1) {
                addNew(activity.neighborhoods, name);
                // A set, so picking the same neighbourhood twice leaves one chip.
                activity.firstList.add(name);
                activity.renderFirstList();
            } else {
                activity.secondList.add(name);
                activity.renderSecondList();
            }
            // Returns Unit, which is what Callback3 expects.
            return kotlin.Unit.INSTANCE;
        }
    }

    /** The district choice is gone (a new province): neighbourhoods can be added once a district is chosen. */
    public void resetSelection() {
        secilenIlce = null;
        mahalleBtn.setEnabled(false);
    }

    /**
     * Empties the neighbourhood set and redraws its box empty.
     */
    public void resetNeighborhood() {
        firstList.clear();
        renderFirstList();
    }

    public void renderFirstList() {
        renderChips(firstBox, firstList, (byte) 0);
    }

    public void renderSecondList() {
        renderChips(secondBox, secondList, (byte) 1);
    }

    /** One "name ✕" row per chosen value; the cross removes it (ItemActionClickListener 0 or 1). */
    private void renderChips(LinearLayout box, LinkedHashSet<String> values, byte kind) {
        // The box is rebuilt from the whole set each time, so a removed value disappears on the
        // next render.
        box.removeAllViews();
        for (String value : values) {
            TextView chip = AppUtils.label(this, value + "  ✕", 14.0F, 0, false, 4);
            // Padding in raw pixels, not dp.
            chip.setPadding(8, 6, 8, 6);
            // The chip kind (0 or 1) tells the listener which set to remove the value from.
            chip.setOnClickListener(new ItemActionClickListener(this, value, kind));
            box.addView(chip);
        }
    }

    /** Checks the form and writes the ad under ilanlar; ListingCallback 0 then clears the form and lists the ads again. */
    public void publish() {
        String title = baslik.getText().toString().trim();
        Integer count = null;
        try {
            // Integer.valueOf fails on an empty field, non-digits or a value beyond int range such
            // as "99999999999", leaving count null.
            count = Integer.valueOf(adet.getText().toString().trim());
        } catch (NumberFormatException e) {
            // Left null: refused below.
        }
        // The checks run in this order and only the first failure is shown; for example, with
        // everything else set and count 0 the message is "Kaç kişi aradığınızı yazın.".
        String error = secilenIl.element == null ? "İl seçin."
                : isTur.isChecked() && title.isEmpty() ? "İş ilanı için pozisyonu yazın."
                : secondList.isEmpty() ? "Çalışma günlerini ekleyin."
                : baslangic == null || bitis == null ? "Başlangıç ve bitiş saatini seçin."
                : count == null || count < 1 ? "Kaç kişi aradığınızı yazın." : null;
        if (error != null) {
            Toast.makeText(this, error, Toast.LENGTH_LONG).show();
            return;
        }
        LinkedHashMap<String, Object> ad = new LinkedHashMap<>();
        ad.put("firmaKodu", firmaKodu);
        ad.put("firmaAdi", firmaAdi);
        ad.put("tur", isTur.isChecked() ? "is" : "kurye");
        // A courier ad with an empty title is stored as "Kurye".
        ad.put("baslik", title.isEmpty() ? "Kurye" : title);
        ad.put("il", secilenIl.element);
        ad.put("ilce", secilenIlce);
        // The sets are copied into lists in their chosen order.
        ad.put("mahalleler", new ArrayList<>(firstList));
        ad.put("gunler", new ArrayList<>(secondList));
        ad.put("baslangic", baslangic);
        ad.put("bitis", bitis);
        ad.put("adet", count);
        String pay = ucret.getText().toString().trim();
        // An empty pay field becomes null and is then dropped from the record.
        ad.put("ucret", pay.isEmpty() ? null : AppUtils.toNumber(pay));
        ad.put("aciklama", aciklama.getText().toString().trim());
        // Whatever merkez holds at this moment, which may be null.
        ad.put("konum", merkez);
        ad.put("durum", "acik");
        // Creation time in milliseconds from the device clock.
        ad.put("olusturma", System.currentTimeMillis());
        // What is not known (district, pay, the firm's centre) is left out rather than stored as null.
        ad.values().removeIf(java.util.Objects::isNull);
        // Built before the write so the success handler can run it.
        final ListingCallback done = new ListingCallback(this, (byte) 0);
        // Written to a new child from push() under ilanlar, so each publish adds a separate ad; a
        // failure goes to Failed.
        new Api(PathSegments.of("ilanlar"), null).push().setValue(ad).onSuccess(new unnamed.ResultCallback() {
            @Override
            public void onResult(Object result) {
                Toast.makeText(IlanVerActivity.this, "İlan yayınlandı.", Toast.LENGTH_LONG).show();
                done.invoke();
            }
        }).onFailure(new Failed(this));
    }

    /** A refused write or read shows its message. */
    public static final class Failed implements unnamed.FailureListener {
        public final IlanVerActivity activity;

        public Failed(IlanVerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onFailure(Exception error) {
            // No toast once the activity is finishing.
            if (!activity.isFinishing()) {
                Toast.makeText(activity, "Hata: " + error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /** Empties the form after an ad went out. */
    public void reload() {
        // Resets every field publish reads; the type radio keeps its choice.
        baslik.setText("");
        adet.setText("");
        ucret.setText("");
        aciklama.setText("");
        // With no province, publish refuses until one is chosen again.
        secilenIl.element = null;
        ilBtn.setText("İl Seç");
        ilceBtn.setText("İlçe Seç");
        ilceBtn.setEnabled(false);
        districts.clear();
        neighborhoods.clear();
        // resetSelection also disables the neighbourhood button, matching the disabled district
        // button.
        resetSelection();
        resetNeighborhood();
        secondList.clear();
        renderSecondList();
        baslangic = null;
        bitis = null;
        basBtn.setText("Başlangıç saati");
        bitBtn.setText("Bitiş saati");
    }

    /** Reads the firm's own ads; ChannelListLoader 25 then draws them. */
    public void refresh() {
        // The drawer is tied to adsBox.
        final ChannelListLoader draw = new ChannelListLoader(this, adsBox, (byte) 25);
        // Asks only for ads whose firmaKodu equals this firm's code.
        new Api(PathSegments.of("ilanlar"), null).param("firmaKodu", "alan").param(firmaKodu, "esit").fetch(new ValueListener() {
            @Override
            public void onData(DataSnapshot snapshot) {
                // ads is stored before drawing, so fill and known() see the same data.
                ads = snapshot;
                draw.invoke(snapshot);
            }

            @Override
            public void onError(DataError error) {
                Toast.makeText(IlanVerActivity.this, "Hata: " + error.message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /** One card per own ad, newest first: where, when, how many, the applications and removal. */
    public void fill(LinearLayout box) {
        box.removeAllViews();
        // With no data yet, the list is empty and the "no ads" label shows.
        List<DataSnapshot> list = ads != null ? ads.children() : new ArrayList<DataSnapshot>();
        // Reversed, so the child listed last is drawn first.
        Collections.reverse(list);
        if (list.isEmpty()) {
            box.addView(AppUtils.label(this, "Henüz ilanınız yok.", 14.0F, -9342598, false, 0));
        }
        for (final DataSnapshot ad : list) {
            LinearLayout card = AppUtils.card(this, 0, 1);
            // Any tur other than "is" is shown as a courier ad.
            String tur = "is".equals(ad.child("tur").value) ? "İş ilanı" : "Kurye ilanı";
            card.addView(AppUtils.label(this, tur + " · " + text(ad.child("baslik")), 16.0F, 0, true, 4));
            StringBuilder where = new StringBuilder(text(ad.child("il")));
            // The district is shown only when one was stored.
            if (ad.child("ilce").value != null) {
                where.append(" / ").append(ad.child("ilce").value);
            }
            List<String> mahalleler = strings(ad.child("mahalleler"));
            if (!mahalleler.isEmpty()) {
                where.append(" · ").append(android.text.TextUtils.join(", ", mahalleler));
            }
            card.addView(AppUtils.label(this, where.toString(), 14.0F, 0, false, 4));
            // One line such as "Pzt, Sal · 09:00–18:00 · 2 kişi", with the pay added when one was
            // stored.
            card.addView(AppUtils.label(this, android.text.TextUtils.join(", ", strings(ad.child("gunler"))) + " · "
                    + ad.child("baslangic").value + "–" + ad.child("bitis").value + " · "
                    + (int) AppUtils.toNumber(ad.child("adet").value) + " kişi"
                    + (ad.child("ucret").value != null ? " · " + AppUtils.formatMoney(ad.child("ucret").value) : ""), 14.0F, 0, false, 4));
            String note = text(ad.child("aciklama"));
            if (!note.isEmpty()) {
                card.addView(AppUtils.label(this, note, 13.0F, -9342598, false, 0));
            }
            // The button shows how many application children the ad has.
            int count = ad.child("basvurular").children().size();
            // Kind 2 opens the applications for this ad key.
            card.addView(AppUtils.button(this, "Başvurular (" + count + ")", -1118482, 14.0F, new ItemActionClickListener(this, ad.key(), (byte) 2), 0));
            card.addView(AppUtils.button(this, "İlanı kaldır", -1118482, 14.0F, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Writes null at the ad's key; on success the list is read again, and a
                    // failure shows its message.
                    new Api(PathSegments.of("ilanlar"), null).child(ad.key()).setValue(null)
                            .onSuccess(new unnamed.ResultCallback() {
                                @Override
                                public void onResult(Object result) {
                                    new ListingCallback(IlanVerActivity.this, (byte) 1).invoke();
                                }
                            }).onFailure(new Failed(IlanVerActivity.this));
                }
            }, 0));
            box.addView(card);
        }
    }

    /**
     * The applications of one ad (ResponseCallback 4), nearest to the firm first when both sides
     * have a location; each with a call button (ClickDispatcher 9).
     */
    public void showApplications(DataSnapshot snapshot) {
        // Copied into a final local for the comparator and kept the same while the dialog is
        // built.
        final Map centre = merkez;
        List<ApplicationRow> rows = new ArrayList<>();
        for (DataSnapshot item : snapshot.children()) {
            Object tel = item.child("tel").value;
            // Applicants without a phone are skipped, because each row needs a number to call.
            if (tel == null) {
                continue;
            }
            Object ad = item.child("ad").value;
            // The name falls back to the phone number when no name was stored.
            rows.add(new ApplicationRow(ad != null ? String.valueOf(ad) : String.valueOf(tel), String.valueOf(tel),
                    (Double) item.child("lat").getValue(Double.class), (Double) item.child("lng").getValue(Double.class)));
        }
        Collections.sort(rows, new java.util.Comparator<ApplicationRow>() {
            @Override
            public int compare(ApplicationRow a, ApplicationRow b) {
                // Unknown locations give Double.MAX_VALUE and so sort last; because the sort is
                // stable, they keep their read order among themselves.
                return Double.compare(distanceKm(centre, a), distanceKm(centre, b));
            }
        });
        // Replaced on every call, so it always holds the latest dialog's rows.
        applications = new LinearLayout(this);
        applications.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        // Top padding is half the side padding, and there is none at the bottom.
        applications.setPadding(pad, pad / 2, pad, 0);
        if (rows.isEmpty()) {
            applications.addView(AppUtils.label(this, "Bu ilana henüz başvuru yok.", 14.0F, -9342598, false, 0));
        }
        for (ApplicationRow row : rows) {
            double km = distanceKm(centre, row);
            applications.addView(AppUtils.label(this, row.ad + " · " + row.tel
                    + (km < Double.MAX_VALUE ? String.format(TR, " · %.1f km", km) : ""), 15.0F, 0, false, 4));
            // Dispatcher kind 9 gets the row, including its phone.
            applications.addView(AppUtils.button(this, "Ara", -1118482, 14.0F, new ClickDispatcher(row, this, (byte) 9), 0));
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(applications);
        new AlertDialog.Builder(this).setTitle("Başvurular").setView(scroll).setPositiveButton("Kapat", null).show();
    }

    /** A stored list of names (the tree may hold it as a list or as numbered children). */
    private static List<String> strings(DataSnapshot node) {
        // Each child's value becomes text; a node with no children gives an empty list.
        List<String> names = new ArrayList<>();
        for (DataSnapshot item : node.children()) {
            names.add(String.valueOf(item.value));
        }
        return names;
    }

    /**
     * A missing value becomes the empty string, so labels never show "null".
     */
    private static String text(DataSnapshot node) {
        return node.value != null ? String.valueOf(node.value) : "";
    }

    /** Straight-line distance from the firm's centre; unknown locations sort last. */
    public static double distanceKm(Map centre, ApplicationRow row) {
        // Any missing side counts as unknown.
        if (centre == null || row.lat == null || row.lng == null) {
            return Double.MAX_VALUE;
        }
        // The centre's coordinates come from its lat and lng entries.
        double lat1 = Math.toRadians(AppUtils.toDouble(centre.get("lat")));
        double lat2 = Math.toRadians(row.lat);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(row.lng - AppUtils.toDouble(centre.get("lng")));
        // The haversine term; multiplying by 6371 km as the Earth's radius, points 0.01° of
        // latitude apart come out about 1.11 km apart.
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.asin(Math.sqrt(h));
    }
}
