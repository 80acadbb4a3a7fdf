/*
 * Holds a single Callback3 whose invoke method runs one of fifteen numbered branches, or a default
 * branch, picked by the kind byte fixed at construction. Each branch reads up to four context
 * objects from the ctx fields and combines them with the callback argument. Depending on the
 * branch, it fills views, updates activity state, writes shared preferences or starts server calls
 * whose follow-up handlers are also built with a kind byte. Every branch returns
 * UnitValue.INSTANCE. Any throwable, including checked JSON exceptions, escapes the invoke method
 * unwrapped.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnolia.yonetici.AktarimActivity;
import com.ixnolia.yonetici.AppUtils;
import com.ixnolia.yonetici.AsistanActivity;
import com.ixnolia.yonetici.AyarlarActivity;
import com.ixnolia.yonetici.HavuzBolgeleriActivity;
import com.ixnolia.yonetici.IlanVerActivity;
import com.ixnolia.yonetici.KuryelerActivity;
import com.ixnolia.yonetici.MuhasebeActivity;
import com.ixnolia.yonetici.PaketYonetimActivity;
import com.ixnolia.yonetici.PerformansActivity;
import com.ixnolia.yonetici.ProfilActivity;
import com.ixnolia.yonetici.SiparislerActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/** Shared callback for several screens; {@link #kind} selects which body runs. */
public final class ActionTask4 implements Callback3 {
    /**
     * Branch selector for invoke. Values 0 to 14 have their own case, and every other value,
     * negative ones included, runs the default branch.
     */
    public final byte kind;
    /**
     * Context slot whose meaning and expected type depend on kind. A branch casts it with no
     * check, so a wrong type for the chosen kind fails with ClassCastException at invoke time, not
     * at construction.
     */
    public final Object ctxA;
    public final Object ctxB;
    public final Object ctxC;
    public final Object ctxD;

    /**
     * Fixes kind to 13. The missing-document list goes to ctxB and the second list, used only for
     * the upload button's count and click handler, goes to ctxA, which is where branch 13 reads
     * them.
     */
    public ActionTask4(List eksik, ProfilActivity activity, Set yuklenen, ArrayList eksikler) {
        this.kind = 13;
        this.ctxB = eksik;
        this.ctxC = activity;
        this.ctxD = yuklenen;
        this.ctxA = eksikler;
    }

    /**
     * Fixes kind to 0. The activity is stored in ctxD and the parts list in ctxC, which is the
     * reverse of their parameter order, matching how branch 0 casts them.
     */
    public ActionTask4(ArrayList vals, ArrayList odeme, AktarimActivity act, ArrayList parts) {
        this.kind = 0;
        this.ctxA = vals;
        this.ctxB = odeme;
        this.ctxD = act;
        this.ctxC = parts;
    }

    /**
     * General constructor: the arguments go straight into ctxA to ctxD and the caller must order
     * them the way the chosen branch casts them.
     */
    public ActionTask4(Object a, Object b, Object c, Object d, byte kind) {
        this.kind = kind;
        this.ctxA = a;
        this.ctxB = b;
        this.ctxC = c;
        this.ctxD = d;
    }

    /**
     * Switches on kind, then casts the context slots and obj to the types that branch expects. The
     * whole switch sits in one try so that a thrown exception leaves through sneakyThrow.
     */
    @Override
    public Object invoke(Object obj) {
        try {
            switch (kind) {
                case 0: {
                    ArrayList vals = (ArrayList) ctxA;
                    ArrayList odeme = (ArrayList) ctxB;
                    AktarimActivity act = (AktarimActivity) ctxD;
                    ArrayList parts = (ArrayList) ctxC;
                    DataSnapshot snap = (DataSnapshot) obj;
                    // obj must be a DataSnapshot here. Each child key that is not null is appended
                    // to the shared vals list, so running this branch twice on the same instance
                    // adds the keys again.
                    ArrayList children = snap.children();
                    int childCount = children.size();
                    for (int i = 0; i < childCount; i++) {
                        String key = ((DataSnapshot) children.get(i)).key();
                        if (key != null) {
                            vals.add(key);
                        }
                    }
                    // Maps each part name to a JSON array of whatever act.fetchValues returns for
                    // it. For example, parts ["a","b"] gives {"a":[...],"b":[...]}.
                    JSONObject alanlar = new JSONObject();
                    int partCount = parts.size();
                    for (int i = 0; i < partCount; i++) {
                        String p = (String) parts.get(i);
                        alanlar.put(p, new JSONArray((Collection) act.fetchValues(p)));
                    }
                    // An empty payment-type list is swapped for AppUtils.EMPTY_LIST before being
                    // wrapped in a JSONArray.
                    Collection odemeTurleri = (Collection) (odeme.isEmpty() ? AppUtils.EMPTY_LIST : odeme);
                    JSONObject hedefler = new JSONObject().put("odemeTuru", new JSONArray(odemeTurleri)).put("platform", new JSONArray((Collection) vals));
                    // The request body nests the field arrays and the targets (payment types and
                    // platforms) under degerEslestir, beside the company code from the activity.
                    JSONObject payload = new JSONObject().put("firma", act.getFirmaCode()).put("degerEslestir", new JSONObject().put("alanlar", alanlar).put("hedefler", hedefler));
                    // Starts the request and attaches both outcomes to the activity. Success is
                    // handled on MainExecutor.instance with kind 4, and failure with kind 5.
                    ApiTask task = TaskRunner.start(new RequestAction("yz-asistan", payload, (byte) 12));
                    task.onSuccess(MainExecutor.instance, new SuccessCallback(act, (byte) 4));
                    task.onFailure(new SuccessCallback(act, (byte) 5));
                    return UnitValue.INSTANCE;
                }
                case 1: {
                    AsistanActivity activity1 = (AsistanActivity) ctxA;
                    Map odemeMap = (Map) ctxB;
                    CheckBox tut = (CheckBox) ctxC;
                    CheckBox hak = (CheckBox) ctxD;
                    // A null status on the activity is treated as an empty map, so the first save
                    // creates the map rather than failing.
                    Map status = activity1.status;
                    if (status == null) {
                        status = EmptyMapValue.INSTANCE;
                    }
                    // Adds the two checkbox states, under tutarlar and hakedis, to the incoming
                    // payment map, giving the map stored under paylasim.
                    LinkedHashMap paylasim = MapBuilder.merge(odemeMap, MapBuilder.of(new KeyValuePair[] {
                        new KeyValuePair("tutarlar", tut.isChecked()),
                        new KeyValuePair("hakedis", hak.isChecked())}));
                    Map yeniStatus;
                    if (status.isEmpty()) {
                        // Collections.singletonMap is immutable, so later code must replace
                        // activity1.status, as this branch does, instead of putting entries into
                        // it.
                        yeniStatus = Collections.singletonMap("paylasim", paylasim);
                    } else {
                        // Copies the existing status so its other keys are kept and only paylasim
                        // is replaced. The copy is then assigned back.
                        LinkedHashMap copy = new LinkedHashMap(status);
                        copy.put("paylasim", paylasim);
                        yeniStatus = copy;
                    }
                    activity1.status = yeniStatus;
                    return UnitValue.INSTANCE;
                }
                case 2: {
                    AlertDialog dialog = (AlertDialog) ctxA;
                    DialogHost host = (DialogHost) ctxB;
                    AsistanActivity ctx = (AsistanActivity) ctxC;
                    Map config = (Map) ctxD;
                    // Both the dialog and its host are dismissed before the toast and the retry,
                    // so the user sees the message over the underlying screen.
                    dialog.dismiss();
                    host.dismiss();
                    ctx.showToast("Kaydedildi; bağlantı deneniyor…");
                    // The retry is handed a ChannelListLoader of kind 3 that carries the same
                    // config map.
                    ctx.tryOtherProvider(new ChannelListLoader(ctx, config, (byte) 3));
                    return UnitValue.INSTANCE;
                }
                case 3: {
                    String k = (String) ctxA;
                    AyarlarActivity ac = (AyarlarActivity) ctxB;
                    LinearLayout ic = (LinearLayout) ctxC;
                    List gunler = (List) ctxD;
                    // obj may be any value. Anything that is not a Map, or a Map whose entry under
                    // k is not a Map, leaves m null, and every field below then takes its default.
                    Map mm = obj instanceof Map ? (Map) obj : null;
                    Object vv = mm != null ? mm.get(k) : null;
                    Map m = vv instanceof Map ? (Map) vv : null;
                    ValueRef period = new ValueRef();
                    // periyot defaults to an empty string and takes the stored entry's toString
                    // only when the key is present.
                    String periyot = "";
                    if (m != null) {
                        Object pp = m.get("periyot");
                        if (pp != null) {
                            String text = pp.toString();
                            if (text != null) {
                                periyot = text;
                            }
                        }
                    }
                    period.element = periyot;
                    // Non-positive stored days fall back to the defaults.
                    IntValueRef payDt = new IntValueRef();
                    // For example, a stored odemeGunu of 12 is kept, while 0 or −3 becomes 5. The
                    // same rule gives defaults of 1, 15 and 7 for the next three days.
                    int od = (int) AppUtils.toNumber(m != null ? m.get("odemeGunu") : null);
                    payDt.element = od > 0 ? od : 5;
                    IntValueRef monthDt = new IntValueRef();
                    int ag = (int) AppUtils.toNumber(m != null ? m.get("ayGunu") : null);
                    monthDt.element = ag > 0 ? ag : 1;
                    IntValueRef sectionDt = new IntValueRef();
                    int bg = (int) AppUtils.toNumber(m != null ? m.get("bolumGunu") : null);
                    sectionDt.element = bg > 0 ? bg : 15;
                    IntValueRef secondPayDt = new IntValueRef();
                    int od2 = (int) AppUtils.toNumber(m != null ? m.get("odemeGunu2") : null);
                    secondPayDt.element = od2 > 0 ? od2 : 7;
                    // The four day holders and the period holder are mutable references, so
                    // applySchedule and the views it builds can change them later.
                    AyarlarActivity.applySchedule(payDt, monthDt, sectionDt, secondPayDt, period, ic, ac, k, gunler, m);
                    return UnitValue.INSTANCE;
                }
                case 4: {
                    String seciliIlce = (String) ctxA;
                    HavuzBolgeleriActivity hbAct = (HavuzBolgeleriActivity) ctxB;
                    Long duzenleId = (Long) ctxC;
                    String yeniTur = (String) ctxD;
                    Intent back = (Intent) obj;
                    // A null sonuc means no result came back, and the branch then does nothing.
                    // Otherwise sonuc must be JSON array text, or the JSONArray constructor
                    // throws.
                    String sonuc = back.getStringExtra("sonuc");
                    if (sonuc != null) {
                        boolean ilceTur = back.getBooleanExtra("ilce", false);
                        String rAd = seciliIlce;
                        // seciliIlce is read with length(), so it must not be null. For example,
                        // with three regions already listed and ilce false, an empty name becomes
                        // "Bölge 4".
                        if (rAd.length() == 0) {
                            rAd = ilceTur ? "İlçe" : "Bölge " + (hbAct.regionList.size() + 1);
                        }
                        // The region type is forced to ilce when the result says so, and otherwise
                        // the caller's yeniTur is kept. The message gains an extra clause when the
                        // kesildi extra is true.
                        hbAct.saveRegion(duzenleId, rAd, new JSONArray(sonuc), ilceTur ? "ilce" : yeniTur,
                                TextHelper.startBuilder("\"", rAd, "\" bölgesi kaydedildi")
                                        .append(back.getBooleanExtra("kesildi", false) ? "; diğer bölgelerin üstüne binen kısım kesildi, sınırları birleştirildi." : ".").toString(),
                                new TableMenuHelper((byte) 8));
                    }
                    return UnitValue.INSTANCE;
                }
                case 5: {
                    ValueRef secilenIl = (ValueRef) ctxA;
                    TextView ilBtn = (Button) ctxB;
                    Button ilceBtn = (Button) ctxC;
                    IlanVerActivity act2 = (IlanVerActivity) ctxD;
                    String il = (String) obj;
                    // Stores the chosen province, relabels the province button and enables the
                    // district button.
                    secilenIl.element = il;
                    ilBtn.setText("İl: " + il);
                    ilceBtn.setEnabled(true);
                    ilceBtn.setText("İlçe Seç");
                    // District and neighborhood lists and both selections are cleared so that
                    // nothing from the previous province remains.
                    act2.districts.clear();
                    act2.neighborhoods.clear();
                    act2.resetSelection();
                    act2.resetNeighborhood();
                    return UnitValue.INSTANCE;
                }
                case 6: {
                    ValueRef resolved = (ValueRef) ctxA;
                    ValueRef prefilledTable = (ValueRef) ctxB;
                    EditText adEt = (EditText) ctxC;
                    EditText telEt = (EditText) ctxD;
                    CustomerInfo info = (CustomerInfo) obj;
                    String bulunanAd = info.name;
                    // The looked-up record is stored whatever it holds. The fields below are then
                    // filled only from its non-empty parts.
                    resolved.element = info;
                    if (info.address != null) {
                        // A null address leaves any earlier prefilledTable value in place instead
                        // of clearing it.
                        prefilledTable.element = info.address;
                    }
                    // A blank name leaves whatever the user already typed in the name field.
                    if (!TextChecks.isBlank(bulunanAd)) {
                        adEt.setText(bulunanAd);
                    }
                    if (info.phone != null) {
                        telEt.setText(info.phone);
                    }
                    return UnitValue.INSTANCE;
                }
                case 7: {
                    Api fbApi = (Api) ctxA;
                    CourierRecord male = (CourierRecord) ctxB;
                    KuryelerActivity kactivity = (KuryelerActivity) ctxC;
                    String yeniDurum = (String) ctxD;
                    // Loads the yanFirmalar list under basvurular for this courier's phone, with a
                    // SectionListener of kind 9 carrying the record, the API and the activity.
                    fbApi.child("basvurular").child(male.tel).child("yanFirmalar").load(new SectionListener(male, fbApi, kactivity, (byte) 9));
                    Toast.makeText(kactivity, "Kayıt listeden çıkarıldı", Toast.LENGTH_SHORT).show();
                    // The toast and the reload with the new status both run right after load is
                    // called, without waiting for its listener.
                    kactivity.reload(yeniDurum);
                    return UnitValue.INSTANCE;
                }
                case 8: {
                    List yeni = (List) ctxA;
                    Map masa = (Map) ctxB;
                    TableCounter tekrar = (TableCounter) ctxC;
                    String g = (String) obj;
                    // Text that is not a number counts as 1, and the result is then clamped to
                    // 1..99. For example, "0" gives 1 and "150" gives 99.
                    Integer sayi = IntBase.toIntOrNull(g);
                    int grup = RangeUtils.clamp(sayi != null ? sayi.intValue() : 1, 1, 99);
                    // Position of the entry for the same table id, or -1.
                    int index = 0;
                    // Entries are compared by their map's id, both sides converted through
                    // AppUtils.toNumber and cast to long. The loop stops at the first match,
                    // leaving index at its position.
                    Iterator it = yeni.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            index = -1;
                            break;
                        }
                        Object id = ((Map) ((KeyValuePair) it.next()).first).get("id");
                        if ((long) AppUtils.toNumber(id) == (long) AppUtils.toNumber(masa.get("id"))) {
                            break;
                        }
                        index++;
                    }
                    if (index >= 0) {
                        Object mevcut = ((KeyValuePair) yeni.get(index)).first;
                        // Adds the group to the existing count and caps it at 99. For example, 97
                        // + 5 gives 99 and 3 + 5 gives 8.
                        int yeniKisi = ((Number) ((KeyValuePair) yeni.get(index)).second).intValue() + grup;
                        Integer sinirli = yeniKisi <= 99 ? yeniKisi : 99;
                        yeni.set(index, new Pair2(mevcut, sinirli));
                    } else {
                        Integer eklenen = grup;
                        // A table not yet in the list is appended with the group size as its
                        // count.
                        yeni.add(new Pair2(masa, eklenen));
                    }
                    // Refresh runs after either path so the counter view shows the updated list.
                    tekrar.refresh();
                    return UnitValue.INSTANCE;
                }
                case 9: {
                    EditText ucEt = (EditText) ctxA;
                    MuhasebeActivity maAct = (MuhasebeActivity) ctxB;
                    Map secilen = (Map) ctxC;
                    CustomerTypeSource tur = (CustomerTypeSource) ctxD;
                    DialogHandle handle = (DialogHandle) obj;
                    // A null parse result or a negative fee shows the prompt instead of posting,
                    // while 0 is accepted. For example, "-5" prompts and "0" saves.
                    Double ücret = TextHelper.parseDouble(ucEt);
                    if (ücret != null && !(ücret < 0.0)) {
                        // Wraps a copy of the selected employee map, with ucret and the chosen
                        // ucretTuru added, under key c.
                        JSONObject calisanPayload = new JSONObject().put("c", new JSONObject(secilen).put("ucret", ücret.doubleValue()).put("ucretTuru", tur.getType()));
                        // The posted request carries a TaskTimeInputListener of kind 12 holding
                        // the dialog handle, so the dialog is handled in that listener and not
                        // here.
                        maAct.post("calisan_kaydet", calisanPayload, new TaskTimeInputListener(handle, maAct, (byte) 12));
                    } else {
                        maAct.showMessage("Ücreti yazın.");
                    }
                    return UnitValue.INSTANCE;
                }
                case 10: {
                    ScreenState pwAct = (ScreenState) ctxA;
                    String ad2 = (String) ctxB;
                    String cizgi = (String) ctxC;
                    Map h = (Map) ctxD;
                    String notu = (String) obj;
                    // cizgi must be JSON array text. Otherwise the JSONArray constructor throws,
                    // and the exception leaves through sneakyThrow.
                    JSONObject talepPayload = new JSONObject().put("h", ad2).put("cizgi", new JSONArray(cizgi)).put("notu", notu);
                    pwAct.post("ortak_havuz_sinir_talep", talepPayload, new SyncCallback(pwAct, h, (byte) 1));
                    return UnitValue.INSTANCE;
                }
                case 11: {
                    PaketYonetimActivity ac2 = (PaketYonetimActivity) ctxA;
                    String acik = (String) ctxB;
                    String ekle = (String) ctxC;
                    Wrapper p = (Wrapper) ctxD;
                    Map data = (Map) obj;
                    String pid = p.packageId;
                    // A courier found in activeCourierIds is filed under yanKuryeler, and any
                    // other courier under kuryeler.
                    String k2 = ac2.activeCourierIds.contains(ekle) ? "yanKuryeler" : "kuryeler";
                    // Builds the assignment record from the package's fields plus the assignment
                    // time, then merges in the incoming data map.
                    LinkedHashMap kayit = MapBuilder.merge(MapBuilder.of(new KeyValuePair[] {
                        new KeyValuePair("adisyonNo", p.ticketNo),
                        new KeyValuePair("telefon", p.phone),
                        new KeyValuePair("adres", p.address),
                        new KeyValuePair("aciklama", p.note),
                        new KeyValuePair("atanmaZamani", Long.valueOf(System.currentTimeMillis())),
                        new KeyValuePair("siparisNo", p.orderNo),
                        new KeyValuePair("fisNo", p.receiptNo),
                        new KeyValuePair("urunler", p.items),
                        new KeyValuePair("genelToplam", p.total),
                        new KeyValuePair("platform", p.platform),
                        new KeyValuePair("hazir", Boolean.TRUE),
                        new KeyValuePair("kaynakFirmaKodu", acik),
                        new KeyValuePair("musteriAdi", p.customerName)}), data);
                    // Without a stored courier name, the courier's phone, ekle, is shown as the
                    // name.
                    String courierName = p.courierName == null ? ekle : p.courierName;
                    // The live-delivery record extends the assignment record with the courier
                    // fields and resets the on-the-way and picked-up flags to false.
                    LinkedHashMap canli = MapBuilder.merge(kayit, MapBuilder.of(new KeyValuePair[] {
                        new KeyValuePair("kuryeTel", ekle),
                        new KeyValuePair("kuryeAd", courierName),
                        new KeyValuePair("yolaCikti", Boolean.FALSE),
                        new KeyValuePair("teslimAlindi", Boolean.FALSE),
                        new KeyValuePair("hazir", Boolean.TRUE)}));
                    // The two entries, one built from the pool path with "var" and one from
                    // PackageHelper.create, are passed to applyUpdates as its list argument next
                    // to the writes.
                    List sil = ListHelper.of(new PackageEntry[] {
                        new PackageEntry(TextHelper.appendTo(new StringBuilder("firmalar/"), ac2.companyCode, "/havuz/", pid), "var", null),
                        PackageHelper.create(ac2, acik, pid, ekle)});
                    // Writes the record under the courier's atananPaketler and the live record
                    // under canliTeslimatlar, both keyed by package id. The message and a
                    // TableMenuHelper of kind 21 are passed along for the case the message
                    // describes.
                    PaketAssignService.applyUpdates(ac2, sil, MapBuilder.of(new KeyValuePair[] {
                        new KeyValuePair(TextHelper.appendTo(new StringBuilder("firmalar/").append(acik).append('/').append(k2).append('/'), ekle, "/atananPaketler/", pid), kayit),
                        new KeyValuePair(ConcatHelper.concat("firmalar/", acik, "/canliTeslimatlar/", pid), canli)
                    }), "Paket artık havuzda değil ya da başka bir kuryeye atanmış; liste yenilendi.", new TableMenuHelper((byte) 21));
                    return UnitValue.INSTANCE;
                }
                case 12: {
                    LinearLayout perfBox = (LinearLayout) ctxA;
                    PerformansActivity pf = (PerformansActivity) ctxB;
                    CallbackDispatcher grubaGonder = (CallbackDispatcher) ctxC;
                    String wh = (String) ctxD;
                    // Anything other than a JSONArray is treated as an empty list.
                    JSONArray perfler = obj instanceof JSONArray ? (JSONArray) obj : null;
                    if (perfler == null) {
                        perfler = new JSONArray();
                    }
                    // For an empty list the notice is added, and the branch then goes on to add
                    // the empty box and the scoring note as well.
                    if (perfler.length() == 0) {
                        TextView none = new TextView(pf);
                        none.setText("Kurye yok.");
                        none.setTextSize(12.0f);
                        none.setTextColor(-9735552);
                        none.setPadding(0, 8, 0, 8);
                        perfBox.addView(none);
                    }
                    // Walks the indexes 0 to length−1 and collects each element as a JSONObject.
                    // An element that is not an object makes getJSONObject throw.
                    IntSpan range = RangeUtils.until(0, perfler.length());
                    ArrayList liste = new ArrayList(CollectionHelper.sizeOrDefault(range));
                    Iterator i = range.iterator();
                    while (true) {
                        IntSpanIterator spanIterator = (IntSpanIterator) i;
                        if (!spanIterator.hasMore) {
                            break;
                        }
                        liste.add(perfler.getJSONObject(spanIterator.nextInt()));
                    }
                    // Sorting uses two keys, the second breaking ties of the first. The sorted
                    // rows are rendered into a fresh vertical box so they sit between the notice
                    // and the note.
                    List sirali = ListOps.sortedWith(liste, ComparatorHelper.compareBy(new MapValueMapper((byte) 27), new MapValueMapper((byte) 28)));
                    LinearLayout box = new LinearLayout(pf);
                    box.setOrientation(LinearLayout.VERTICAL);
                    perfBox.addView(box);
                    ListRenderer.renderInto(box, sirali, new DispatchCallback((byte) 24, pf, grubaGonder, wh));
                    TextView notEt = new TextView(pf);
                    notEt.setText("Kurye puanı 10 üzerinden: 10 − son 90 günün gecikme cezası (her geç dakika 0,003 puan, tek olayda en fazla 0,5; mesaiye gelmeme 0,5; paketi reddetme 0,1) + düzenli mesai günü ve zamanında teslim başına 0,001 + ek mesai dakikası başına 0,0005; yöneticilerin haftalık notlarının (−5..+5) son 90 gün ortalaması kadar yüzde değişir. Kuryenin çalıştığı bütün firmalardaki gecikmeler sayılır; puan kuryeyle her yere gider.");
                    notEt.setTextSize(12.0f);
                    notEt.setTextColor(-9735552);
                    notEt.setPadding(0, 8, 0, 8);
                    perfBox.addView(notEt);
                    return UnitValue.INSTANCE;
                }
                case 13: {
                    List eksik = (List) ctxB;
                    ProfilActivity pactivity = (ProfilActivity) ctxC;
                    Set yuklenen = (Set) ctxD;
                    ArrayList eksikler = (ArrayList) ctxA;
                    LinearLayout bbox = (LinearLayout) obj;
                    // Each missing document key is shown under its DOCUMENT_NAMES label, or under
                    // the key itself when there is no label. Its status depends on whether
                    // yuklenen contains the key.
                    for (String str : (List<String>) eksik) {
                        String ad = (String) ProfilActivity.DOCUMENT_NAMES.get(str);
                        if (ad == null) {
                            ad = str;
                        }
                        pactivity.addDocumentRow(bbox, ad, yuklenen.contains(str) ? "✓ Yüklendi" : "Eksik — yüklemek için dokunun", null, new DocumentHandler(pactivity, str, (byte) 0));
                    }
                    // The button and its count come from eksikler, not from eksik, so the rows and
                    // the count can differ.
                    if (!eksikler.isEmpty()) {
                        Button yukle = new Button(pactivity);
                        yukle.setText("Eksik belgeleri yükle (" + eksikler.size() + ")");
                        yukle.setOnClickListener(new ClickDispatcher(pactivity, eksikler, (byte) 26));
                        bbox.addView(yukle);
                    }
                    return UnitValue.INSTANCE;
                }
                case 14: {
                    SiparislerActivity siactivity = (SiparislerActivity) ctxA;
                    AlertDialog d = (AlertDialog) ctxB;
                    ErrorSink report = (ErrorSink) ctxC;
                    ValueRef teslimBelgeNo = (ValueRef) ctxD;
                    SaveResult res = (SaveResult) obj;
                    // The result is dropped once the activity is finishing, so no toast or dialog
                    // call reaches a closing screen.
                    if (siactivity.isFinishing()) {
                        return UnitValue.INSTANCE;
                    }
                    // An offline save was queued, so the dialog closes at once and the toast shows
                    // the queue position. No delivery call is made.
                    if (res.offline) {
                        Toast.makeText(siactivity, "İnternet yok: kayıt sıraya alındı (" + res.queuePosition + "); bağlantı gelince gönderilir.", Toast.LENGTH_LONG).show();
                        d.dismiss();
                    } else {
                        Object payload = res.payload;
                        Map son = payload instanceof Map ? (Map) payload : null;
                        Object siparisObj = son != null ? son.get("siparis") : null;
                        Map siparis = siparisObj instanceof Map ? (Map) siparisObj : null;
                        // A reply without a siparis map counts as a failed save and is sent to
                        // report.
                        if (siparis == null) {
                            report.report(new Exception("Kayıt açılamadı."));
                        } else {
                            Object hata = son.get("odemeHatasi");
                            String ebelgeHata = hata instanceof String ? (String) hata : null;
                            // A string under odemeHatasi is reported as the error even though the
                            // order exists, and the delivery call is skipped.
                            if (ebelgeHata != null) {
                                report.report(new Exception(ebelgeHata));
                            } else {
                                long siparisId = (long) AppUtils.toNumber(siparis.get("id"));
                                JSONObject teslimPayload = new JSONObject().put("f", siactivity.getFirmaCode()).put("siparis", siparisId);
                                // Only after these checks does the branch mark the order delivered
                                // by id. The success handler receives the order, the document
                                // reference and the dialog.
                                ApiTask eposted = ApiClient.call("siparis_teslim_edildi", teslimPayload);
                                eposted.onSuccess(MainExecutor.instance, new EBelgeHandler(siactivity, siparis, teslimBelgeNo, d, (byte) 11));
                                eposted.onFailure(new FailureHandler(siactivity, report, (byte) 1));
                            }
                        }
                    }
                    return UnitValue.INSTANCE;
                }
                default: {
                    Activity act3 = (Activity) ctxA;
                    OptionListener vazgec = (OptionListener) ctxB;
                    String telefon = (String) ctxC;
                    ErrorHandler kuryeAc = (ErrorHandler) ctxD;
                    List firmalar = (List) obj;
                    // Like branch 14, the branch ends quietly on a finishing activity. An empty
                    // company list calls onCancel instead of saving anything.
                    if (act3.isFinishing()) {
                        return UnitValue.INSTANCE;
                    }
                    if (firmalar.isEmpty()) {
                        vazgec.onCancel();
                        return UnitValue.INSTANCE;
                    }
                    SharedPreferences pt = act3.getSharedPreferences("patron", android.content.Context.MODE_PRIVATE);
                    String kodum = pt.getString("firmaKodu", null);
                    // Prefer the previously selected company, else the first one.
                    Map aktif = null;
                    // A company matches when its kod equals the stored firmaKodu. A missing
                    // preference, read as null, matches only a company whose kod is also null.
                    for (Object firma : firmalar) {
                        if (EqualityCheck.areEqual(((Map) firma).get("kod"), kodum)) {
                            aktif = (Map) firma;
                            break;
                        }
                    }
                    if (aktif == null) {
                        aktif = (Map) ListOps.first(firmalar);
                    }
                    // requireNonNull throws when the chosen company has no kod, so nothing in the
                    // "patron" preferences has been written yet at that point.
                    SharedPreferences.Editor editor = pt.edit().putString("firmaKodu", (String) Objects.requireNonNull(aktif.get("kod")));
                    Object adObj = aktif.get("ad");
                    String firmaAdi = adObj instanceof String ? (String) adObj : null;
                    // A missing or non-string company name is saved as an empty string.
                    editor.putString("firmaAdi", firmaAdi != null ? firmaAdi : "").apply();
                    // The role is "patron" only when the company's rol equals that string, and
                    // "mudur" otherwise. The phone and a normal login type are saved with it.
                    act3.getSharedPreferences("oturum", android.content.Context.MODE_PRIVATE).edit().putString("telefon", telefon).putString("rol", !EqualityCheck.areEqual(aktif.get("rol"), "patron") ? "mudur" : "patron").putString("girisTuru", "normal").apply();
                    // kuryeAc.onError() is called only after both preference edits have been
                    // applied.
                    kuryeAc.onError();
                    return UnitValue.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow throws the caught throwable itself. The throw here only satisfies the
            // compiler, and the original exception reaches the caller without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows checked exceptions (such as JSONException) without declaring them. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged
        // whatever its class.
        throw (T) thrown;
    }
}
