/*
 * Routes one-argument callbacks for many screens through one class. The constructor stores two
 * captured objects and a kind byte, and invoke switches on kind to cast those objects and the
 * argument to the types that branch needs. A branch then shows a toast or message, updates views
 * or holder state, runs a follow-up task, or builds a JSON request and sends it. Every completed
 * branch returns Unit.INSTANCE, and any Throwable, including a checked one from JSONObject.put, is
 * rethrown unchanged. The kind must match the objects given, or the casts fail with
 * ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnolia.yonetici.AppUtils;
import com.ixnolia.yonetici.AraclarActivity;
import com.ixnolia.yonetici.AsistanActivity;
import com.ixnolia.yonetici.AyarlarActivity;
import com.ixnolia.yonetici.CalisanlarActivity;
import com.ixnolia.yonetici.FirmaKuryeActivity;
import com.ixnolia.yonetici.FirmalarActivity;
import com.ixnolia.yonetici.HaftalikMesaiActivity;
import com.ixnolia.yonetici.HavuzBolgeleriActivity;
import com.ixnolia.yonetici.IlanVerActivity;
import com.ixnolia.yonetici.KimlikTamamlaActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class ChannelListLoader implements Callback3 {
    /**
     * Values 0 to 28 select a named case. Any other value falls to the default branch, which
     * expects a KimlikTamamlaActivity and a Button.
     */
    public final byte kind;
    /**
     * The types of first and second depend on kind and are checked only by the casts inside
     * invoke.
     */
    public final Object first;
    public final Object second;

    public ChannelListLoader(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Several branches read arg as a String, Map, Void, DataSnapshot or CustomerInfo, while others
     * ignore it.
     */
    @Override
    public final Object invoke(Object arg) {
        try {
            // Cases 9 and 15 start from this map when the settings reply holds no kanallar map.
            Map<?, ?> emptyMap = Defaults.EMPTY;

            switch (this.kind) {
                case 0:
                    // Runs bundle unless the result names a non-empty kanal missing from
                    // mevcutlar. With mevcutlar {a, b}, kanal c skips and kanal a runs. A null
                    // result, null json or empty kanal also runs.
                    Set<String> mevcutlar = (Set<String>) this.first;
                    ActionTask5 bundle = (ActionTask5) this.second;
                    ChannelResult result = (ChannelResult) arg;
                    JSONObject json = result != null ? result.json : null;
                    String kanalDegeri = json != null ? json.optString("kanal") : null;
                    String secilenKanal = kanalDegeri != null && !kanalDegeri.isEmpty() ? kanalDegeri : null;
                    if (result != null && secilenKanal != null && !mevcutlar.contains(secilenKanal)) {
                        return Unit.INSTANCE;
                    }
                    bundle.run();
                    return Unit.INSTANCE;
                case 1:
                    Task task = (Task) this.first;
                    AraclarActivity araclar = (AraclarActivity) this.second;
                    int i = AraclarActivity.CLASS_INIT;
                    // The task runs before the toast and the reload, so its effect is in place
                    // when the vehicle screen reloads.
                    task.run();
                    Toast.makeText(araclar, "Araç kaydedildi.", Toast.LENGTH_SHORT).show();
                    araclar.reload();
                    return Unit.INSTANCE;
                case 2:
                    AraclarActivity araclar2 = (AraclarActivity) this.first;
                    Map<?, ?> firma = (Map) this.second;
                    int i2 = AraclarActivity.CLASS_INIT;
                    // Passes firma's firmaAdi key and the text pieces to
                    // ExceptionFactory.concatValue to form the long toast.
                    Toast.makeText(araclar2, ExceptionFactory.concatValue(firma, "firmaAdi", new StringBuilder("Talep "), " firmasına gönderildi."), Toast.LENGTH_LONG).show();
                    return Unit.INSTANCE;
                case 3:
                    AsistanActivity asistan = (AsistanActivity) this.first;
                    Map<?, ?> firma2 = (Map) this.second;
                    String hata = (String) arg;
                    int i3 = AsistanActivity.ZERO;
                    // A non-null arg is the error text of a failed test after the key was saved. A
                    // null arg means success, and the toast then uses firma2's ad entry.
                    asistan.showToast(hata != null ? "Anahtar kaydedildi ama deneme başarısız: " + hata : ExceptionFactory.concatValue(firma2, "ad", new StringBuilder(), " kendi hesabınızla bağlandı ✓"));
                    return Unit.INSTANCE;
                case 4:
                    Activity activity = (AsistanActivity) this.first;
                    Task task2 = (Task) this.second;
                    int i4 = AsistanActivity.ZERO;
                    // Skips the task once the activity is finishing, so no follow-up work runs
                    // against a closing screen.
                    if (!activity.isFinishing()) {
                        task2.run();
                    }
                    return Unit.INSTANCE;
                case 5:
                    DialogHolder pencereHolder = (DialogHolder) this.first;
                    AsistanActivity asistan2 = (AsistanActivity) this.second;
                    int i5 = AsistanActivity.ZERO;
                    // The holder's dialog must already be set. If it is null, throwUninitialized
                    // is called with pencere followed by throw null, so the dismiss and the toast
                    // are skipped.
                    AlertDialog alertDialog = (AlertDialog) pencereHolder.dialog;
                    if (alertDialog == null) {
                        ObjectUtils.throwUninitialized("pencere");
                        throw null;
                    }
                    alertDialog.dismiss();
                    asistan2.showToast("Bağlantı kesildi.");
                    return Unit.INSTANCE;
                case 6:
                    Activity activity2 = (AsistanActivity) this.first;
                    Callback3 sonucCallback = (Callback3) this.second;
                    Map<?, ?> response = (Map) arg;
                    int i6 = AsistanActivity.ZERO;
                    if (!activity2.isFinishing()) {
                        // getClass makes a null response fail at once, before any lookup.
                        response.getClass();
                        String hataMesaji;
                        // Turns the reply into the single string the next callback takes. A tamam
                        // equal to Boolean.TRUE gives null; otherwise the hata value is used as
                        // text, or Denenemedi. when hata is absent. For example, {tamam: false,
                        // hata: timeout} passes timeout on.
                        if (ObjectUtils.areEqual(response.get("tamam"), Boolean.TRUE)) {
                            hataMesaji = null;
                        } else {
                            Object hataObj = response.get("hata");
                            hataMesaji = (hataObj == null ? "Denenemedi." : hataObj).toString();
                        }
                        sonucCallback.invoke(hataMesaji);
                    }
                    return Unit.INSTANCE;
                case 7:
                    AyarlarActivity ayarlar = (AyarlarActivity) this.first;
                    String adim = (String) this.second;
                    int i7 = AyarlarActivity.CLASS_INIT;
                    // Shows the step text captured at construction, then refreshes the settings
                    // screen.
                    ayarlar.showMessage(adim);
                    ayarlar.refresh();
                    return Unit.INSTANCE;
                case 8:
                    EditText ibanInput = (EditText) this.first;
                    AyarlarActivity ayarlarActivity = (AyarlarActivity) this.second;
                    String kaynak = (String) arg;
                    int i8 = AyarlarActivity.CLASS_INIT;
                    // kaynak is the chosen bonus mode, and a null arg fails here. The IBAN is read
                    // from the field when the callback runs, not when it was built. The toast text
                    // depends only on whether the mode equals kapali.
                    kaynak.getClass();
                    JSONObject ayar = new JSONObject().put("bonusModu", kaynak).put("iban", ibanInput.getText().toString());
                    ayar.getClass();
                    AyarlarActivity.saveSettings(ayarlarActivity, ayar, kaynak.equals("kapali") ? "Bonus kapatıldı." : "IBAN kaydedildi.");
                    return Unit.INSTANCE;
                case 9:
                    Map<?, ?> kanal = (Map) this.first;
                    AyarlarActivity ayarlarActivity2 = (AyarlarActivity) this.second;
                    int i9 = AyarlarActivity.CLASS_INIT;
                    // Merges the chosen channel into the current selection. The merge starts from
                    // the reply's kanallar map when arg is a Map holding one, and from the empty
                    // map otherwise. For example, existing {sms: true} plus kanal site gives {sms:
                    // true, site: true, urunler: true}. A missing kanal entry becomes the key null
                    // through String.valueOf.
                    Map<?, ?> mevcutAyar = arg instanceof Map ? (Map) arg : null;
                    Object kanallarObj = mevcutAyar != null ? mevcutAyar.get("kanallar") : null;
                    Map<?, ?> kanallar = kanallarObj instanceof Map ? (Map) kanallarObj : null;
                    JSONObject secim = new JSONObject(kanallar != null ? kanallar : emptyMap).put(String.valueOf(kanal.get("kanal")), true);
                    // Choosing site also switches urunler on.
                    if (ObjectUtils.areEqual(kanal.get("kanal"), "site")) {
                        secim.put("urunler", true);
                    }
                    // Sends the selection as a custom-level request from the form under
                    // kanal_secimi_kaydet. AyarlarCallback kind 18 handles the reply.
                    JSONObject istek = new JSONObject().put("seviye", "ozel").put("ozel", secim).put("kaynak", "form");
                    istek.getClass();
                    ayarlarActivity2.send("kanal_secimi_kaydet", istek, new AyarlarCallback(ayarlarActivity2, (byte) 18));
                    return Unit.INSTANCE;
                case 10:
                    AyarlarActivity dizayn = (AyarlarActivity) this.first;
                    ProfileHolder profileHolder = (ProfileHolder) this.second;
                    int i10 = AyarlarActivity.CLASS_INIT;
                    dizayn.showMessage("Kaydedildi. Şimdi \"Bağlantıyı dene\"ye basın.");
                    // The saved message is shown before profileHolder receives arg converted by
                    // AppUtils.asList.
                    profileHolder.set(AppUtils.asList(arg));
                    return Unit.INSTANCE;
                case 11:
                    AyarlarActivity ayarlar2 = (AyarlarActivity) this.first;
                    SettingsAction settingsAction = (SettingsAction) this.second;
                    Void kaydedildi = (Void) arg;
                    int i11 = AyarlarActivity.CLASS_INIT;
                    // Shows the message and runs settingsAction only while the activity is not
                    // finishing.
                    if (!ayarlar2.isFinishing()) {
                        ayarlar2.showMessage("Konum kaydedildi.");
                        settingsAction.execute();
                    }
                    return Unit.INSTANCE;
                case 12:
                    TextView firmaLabel = (TextView) this.first;
                    String firmaAdi = (String) this.second;
                    DataSnapshot snap = (DataSnapshot) arg;
                    int i12 = AyarlarActivity.CLASS_INIT;
                    // Rewrites the label only when the snapshot value is a String. Any other or
                    // absent value leaves the existing text.
                    Object snapValue = snap.value;
                    String firmaNo = snapValue instanceof String ? (String) snapValue : null;
                    if (firmaNo != null) {
                        firmaLabel.setText("Firma: " + firmaAdi + "\nFirma No: " + firmaNo);
                    }
                    return Unit.INSTANCE;
                case 13:
                    AyarlarActivity ayarlar3 = (AyarlarActivity) this.first;
                    CheckBox cb = (CheckBox) this.second;
                    int i13 = AyarlarActivity.CLASS_INIT;
                    // The message follows the checkbox state as read when the callback runs, not
                    // when it was built.
                    ayarlar3.showMessage(cb.isChecked() ? "Kaydedildi; havuzda / hazırda bekleyen paketler kendiliğinden ilana çıkacak." : "Kaydedildi; otomatik ilan kapalı.");
                    return Unit.INSTANCE;
                case 14:
                    DialogHolder dizaynHolder = (DialogHolder) this.first;
                    AyarlarActivity ayarlar4 = (AyarlarActivity) this.second;
                    String dizayn2 = (String) arg;
                    // Stores the new layout name in the holder first. It then writes paketDuzeni
                    // to the path built from firmalar and the current firm id. Success goes to
                    // AyarlarCallback kind 24 on MainExecutor, and failure goes to ApiCallback
                    // kind 23.
                    dizayn2.getClass();
                    dizaynHolder.value = dizayn2;
                    Api api = new Api(CollectionUtils.plus(CollectionUtils.plus(EmptyList.INSTANCE, PathSegments.of("firmalar")), PathSegments.of(ayarlar4.currentFirmId())), null);
                    ApiTask guncelleme = api.update(Collections.singletonMap("paketDuzeni", dizayn2));
                    guncelleme.addSuccessListener(MainExecutor.INSTANCE, new SuccessCallback(new AyarlarCallback(ayarlar4, (byte) 24), (byte) 18));
                    guncelleme.addFailureListener(new ApiCallback(ayarlar4, (byte) 23));
                    return Unit.INSTANCE;
                case 15:
                    String kanalAdi = (String) this.first;
                    AppUtils settingsClient = (AppUtils) this.second;
                    Map<?, ?> secimMap = arg instanceof Map ? (Map) arg : null;
                    Object secimKanallarObj = secimMap != null ? secimMap.get("kanallar") : null;
                    Map<?, ?> secimKanallar = secimKanallarObj instanceof Map ? (Map) secimKanallarObj : null;
                    // Uses the same merge as case 9, but the channel name comes from first and a
                    // null name becomes an empty-string key. The request is sent through the
                    // AppUtils instance with ChannelCallback kind 2.
                    JSONObject kanalSecimi = new JSONObject(secimKanallar != null ? secimKanallar : emptyMap).put(kanalAdi != null ? kanalAdi : "", true);
                    if (ObjectUtils.areEqual(kanalAdi, "site")) {
                        kanalSecimi.put("urunler", true);
                    }
                    JSONObject kanalIstegi = new JSONObject().put("seviye", "ozel").put("ozel", kanalSecimi).put("kaynak", "form");
                    kanalIstegi.getClass();
                    settingsClient.send("kanal_secimi_kaydet", kanalIstegi, new ChannelCallback(settingsClient, (byte) 2));
                    return Unit.INSTANCE;
                case 16:
                    CalisanlarActivity calisanlarActivity = (CalisanlarActivity) this.first;
                    Map<?, ?> calisan = (Map) this.second;
                    String neden = (String) arg;
                    int i14 = CalisanlarActivity.CLASS_INIT;
                    neden.getClass();
                    // Confirming runs ActionTask5 kind 11 with the activity, the worker map and
                    // the chosen reason. A null reason fails before the dialog opens.
                    calisanlarActivity.confirm(calisan.get("adSoyad") + " işten ayrıldı olarak işaretlensin mi (" + neden + ")? Açık mesaisi kapanır.", "Ayrıldı", new ActionTask5(calisanlarActivity, calisan, neden, (byte) 11));
                    return Unit.INSTANCE;
                case 17:
                    JSONObject tarih = (JSONObject) this.first;
                    TextView tarihButton = (Button) this.second;
                    String tarihSecimi = (String) arg;
                    int i15 = CalisanlarActivity.CLASS_INIT;
                    tarihSecimi.getClass();
                    // Stores the picked date under iseBaslama in the shared JSON, then reads it
                    // back for the button label. An empty pick shows seçin instead.
                    String tarihYazi = tarih.put("iseBaslama", tarihSecimi).optString("iseBaslama");
                    if (tarihYazi.length() == 0) {
                        tarihYazi = "seçin";
                    }
                    tarihButton.setText("İşe başlama: " + tarihYazi);
                    return Unit.INSTANCE;
                case 18:
                    CalisanlarActivity calisanlar = (CalisanlarActivity) this.first;
                    n10 task3 = (n10) this.second;
                    int i16 = CalisanlarActivity.CLASS_INIT;
                    // summary is replaced only when arg is a Map, so a null or non-map reply keeps
                    // the old data. The screen re-renders either way, and task3 runs after it.
                    Map yeniVeri = arg instanceof Map ? (Map) arg : null;
                    if (yeniVeri != null) {
                        calisanlar.summary = yeniVeri;
                    }
                    calisanlar.render();
                    task3.run();
                    return Unit.INSTANCE;
                case 19:
                    FirmaKuryeActivity firmaKuryeActivity = (FirmaKuryeActivity) this.first;
                    LazyView listHolder = firmaKuryeActivity.listHolder;
                    Map<?, ?> state = (Map) this.second;
                    int i17 = FirmaKuryeActivity.CLASS_INIT;
                    // Keeps only entries whose yon is giden and indexes them by their tel value as
                    // text. A later entry with the same tel replaces the earlier value, while
                    // LinkedHashMap keeps the first key position.
                    List<Map<?, ?>> paketler = AppUtils.asList(arg);
                    ArrayList gidenler = new ArrayList<>();
                    for (Map hareket : paketler) {
                        if (ObjectUtils.areEqual(hareket.get("yon"), "giden")) {
                            gidenler.add(hareket);
                        }
                    }
                    int kapasite = MapSizing.capacity(CollectionFactory.sizeOf(gidenler));
                    // The initial capacity comes from MapSizing.capacity of the list size and is
                    // never below 16.
                    LinkedHashMap gidenByTel = new LinkedHashMap(kapasite < 16 ? 16 : kapasite);
                    for (Object item : gidenler) {
                        gidenByTel.put(String.valueOf(((Map) item).get("tel")), item);
                    }
                    ((LinearLayout) listHolder.get()).removeAllViews();
                    List couriers = AppUtils.asList(state.get("kuryeler"));
                    if (!couriers.isEmpty() || !firmaKuryeActivity.sendTargets.isEmpty()) {
                        // The team card holds a header row (title, today's summary and an optional
                        // send button) followed by one row per courier.
                        ViewGroup ekip = AppUtils.card(firmaKuryeActivity, 0, 3);
                        ViewGroup couriersHeader = firmaKuryeActivity.newRow();
                        Map ozet = state.get("bugun") instanceof Map ? (Map) state.get("bugun") : null;
                        LinearLayout title = new LinearLayout(firmaKuryeActivity);
                        title.setOrientation(LinearLayout.VERTICAL);
                        title.addView(firmaKuryeActivity.sectionTitle("Bu firmadaki kuryelerim"));
                        if (!couriers.isEmpty()) {
                            // Counts come from the bugun map and are cut to int, so 4.9 becomes 4.
                            // For example, teslim 5 and gec 2 give Bugün 5 teslim followed by the
                            // wrapNumber text for 2. A gec of 0 or less adds nothing.
                            StringBuilder sb = new StringBuilder("Bugün ").append((int) AppUtils.toDouble(ozet != null ? ozet.get("teslim") : null)).append(" teslim");
                            int gecikme = (int) AppUtils.toDouble(ozet != null ? ozet.get("gec") : null);
                            title.addView(AppUtils.label(firmaKuryeActivity, sb.append(gecikme > 0 ? ExceptionFactory.wrapNumber(gecikme, " · ", " geç") : "").toString(), 12.0f, -9342598, false, 8));
                        }
                        couriersHeader.addView(title, new LinearLayout.LayoutParams(0, -2, 1.0f));
                        // The send button appears only when the activity has send targets.
                        if (!firmaKuryeActivity.sendTargets.isEmpty()) {
                            couriersHeader.addView(firmaKuryeActivity.smallButton("Kurye gönder", -16484265, new CourierTeamAction(firmaKuryeActivity, (byte) 16)));
                        }
                        ekip.addView(couriersHeader);
                        List packages = AppUtils.asList(state.get("paketler"));
                        for (Object courierObj : couriers) {
                            Map courier = (Map) courierObj;
                            String phone = String.valueOf(courier.get("tel"));
                            ViewGroup row = firmaKuryeActivity.newRow();
                            // molada is checked before mesaide, so a courier flagged both shows
                            // Molada in the break color.
                            String durum = ObjectUtils.areEqual(courier.get("molada"), Boolean.TRUE) ? "Molada" : ObjectUtils.areEqual(courier.get("mesaide"), Boolean.TRUE) ? "Mesaide" : "Mesai dışı";
                            int renk = ObjectUtils.areEqual(courier.get("molada"), Boolean.TRUE) ? -4959479 : ObjectUtils.areEqual(courier.get("mesaide"), Boolean.TRUE) ? -16484265 : -7829368;
                            ArrayList paketYazi = new ArrayList<>();
                            // Collects the packages whose kuryeTel equals this courier's tel text.
                            // They are joined with " · " using StringTransform kind 8 and the
                            // value 30.
                            Iterator iterator = packages.iterator();
                            while (iterator.hasNext()) {
                                Map<?, ?> paket = (Map) iterator.next();
                                if (ObjectUtils.areEqual(paket.get("kuryeTel"), phone)) {
                                    paketYazi.add(paket);
                                }
                            }
                            String paketOzet = CollectionUtils.joinToString(paketYazi, " · ", new StringTransform((byte) 8), 30);
                            // Looks up this courier's outgoing share by the same tel text used as
                            // the key above.
                            Map<?, ?> paylasim = (Map) gidenByTel.get(phone);
                            LinearLayout bilgi = new LinearLayout(firmaKuryeActivity);
                            bilgi.setOrientation(LinearLayout.VERTICAL);
                            String adSoyad = AppUtils.asString(courier.get("ad"));
                            // Falls back to the phone text when the courier has no ad.
                            bilgi.addView(firmaKuryeActivity.text("● ".concat(adSoyad != null ? adSoyad : phone), 14.0f, renk, true));
                            Number zaman = courier.get("zaman") instanceof Number ? (Number) courier.get("zaman") : null;
                            String konum = zaman != null ? "konum ".concat(FirmaKuryeActivity.formatTime(zaman)) : null;
                            // An empty package summary and a missing share become null, so
                            // nonNulls drops them from the status line.
                            if (paketOzet.length() == 0) {
                                paketOzet = null;
                            }
                            String paylasimYazi = null;
                            if (paylasim != null) {
                                Object paylasimDegeri = paylasim.get("paylasim");
                                // Share text needs a non-null paylasim value. When bitis is
                                // present it shows an arrow with the formatted end time; otherwise
                                // it shows süresiz.
                                if ((paylasimDegeri != null ? paylasim : null) != null) {
                                    paylasimYazi = paylasim.get("bitis") != null ? "→ ".concat(FirmaKuryeActivity.formatMillis(paylasim.get("bitis"), "dd.MM.yyyy HH:mm")) : "süresiz";
                                }
                            }
                            bilgi.addView(AppUtils.label(firmaKuryeActivity, CollectionUtils.joinToString(ListUtil.nonNulls(new String[]{durum, konum, paketOzet, paylasimYazi}), " · ", null, 62), 12.0f, -9342598, false, 8));
                            Number latNumber = courier.get("lat") instanceof Number ? (Number) courier.get("lat") : null;
                            Double lat = latNumber != null ? Double.valueOf(latNumber.doubleValue()) : null;
                            Number lngNumber = courier.get("lng") instanceof Number ? (Number) courier.get("lng") : null;
                            // A tap action is attached only when both lat and lng are Numbers.
                            if (lat != null && lngNumber != null) {
                                bilgi.setOnClickListener(new ActionClickListener(bilgi, firmaKuryeActivity, lat.doubleValue(), lngNumber.doubleValue(), courier, phone));
                            }
                            row.addView(bilgi, new LinearLayout.LayoutParams(0, -2, 1.0f));
                            // The end-date and withdraw buttons use the same paylasim check as the
                            // status text. Geri çek passes the paylasim value to ActionTask kind
                            // 14.
                            if (paylasim != null) {
                                Object paylasimObj = paylasim.get("paylasim");
                                if (paylasimObj != null) {
                                    // The share's end day: the picker opens on tomorrow (ClickDispatcher 4).
                                    row.addView(firmaKuryeActivity.smallButton("Bitiş", null, new ClickDispatcher(firmaKuryeActivity, courier, (byte) 4)));
                                    row.addView(firmaKuryeActivity.smallButton("Geri çek", null, new ActionTask(firmaKuryeActivity, paylasimObj, (byte) 14)));
                                }
                            }
                            ekip.addView(row);
                        }
                        ((LinearLayout) listHolder.get()).addView(ekip);
                    }
                    return Unit.INSTANCE;
                case 20:
                    Task task4 = (Task) this.first;
                    FirmalarActivity firmalarActivity = (FirmalarActivity) this.second;
                    int i18 = FirmalarActivity.CLASS_INIT;
                    // The task runs before the firm list reloads.
                    task4.run();
                    firmalarActivity.reload();
                    return Unit.INSTANCE;
                case 21:
                    View button = (View) this.first;
                    ErrorCallback hataCallback = (ErrorCallback) this.second;
                    String mesaj = (String) arg;
                    // A null message fails here, before the button is re-enabled.
                    mesaj.getClass();
                    button.setEnabled(true);
                    hataCallback.accept(mesaj);
                    return Unit.INSTANCE;
                case 22:
                    View button2 = (View) this.first;
                    ErrorCallback callback2 = (ErrorCallback) this.second;
                    String hata2 = (String) arg;
                    // Unlike case 21, null is allowed here and means no error. The button is still
                    // re-enabled, but the callback is skipped.
                    button2.setEnabled(true);
                    if (hata2 != null) {
                        callback2.accept(hata2);
                    }
                    return Unit.INSTANCE;
                case 23:
                    HaftalikMesaiActivity haftalikMesaiActivity = (HaftalikMesaiActivity) this.first;
                    String gun = (String) this.second;
                    Void sonuc = (Void) arg;
                    int i19 = HaftalikMesaiActivity.CLASS_INIT;
                    // The toast names the day captured at construction. arg is only cast to Void.
                    Toast.makeText(haftalikMesaiActivity, gun + " kaydedildi; mesai planına ve kuryeye yansıdı", Toast.LENGTH_SHORT).show();
                    return Unit.INSTANCE;
                case 24:
                    HavuzBolgeleriActivity ozelHavuzActivity = (HavuzBolgeleriActivity) this.first;
                    String ad = (String) this.second;
                    int i20 = HavuzBolgeleriActivity.CLASS_INIT;
                    // Shows the deleted region's name in quotes, then reloads the regions.
                    ozelHavuzActivity.showMessage("\"" + ad + "\" bölgesi silindi.");
                    ozelHavuzActivity.reload();
                    return Unit.INSTANCE;
                case 25:
                    IlanVerActivity ilanVer = (IlanVerActivity) this.first;
                    LinearLayout linearLayout = (LinearLayout) this.second;
                    int i21 = IlanVerActivity.CLASS_INIT;
                    // Passes the captured layout to fill.
                    ilanVer.fill(linearLayout);
                    return Unit.INSTANCE;
                case 26:
                    DialogHolder yaziHolder = (DialogHolder) this.first;
                    DialogHolder seciliHolder = (DialogHolder) this.second;
                    String yazi = (String) arg;
                    yazi.getClass();
                    // Records the typed text and clears the selected customer when the text no
                    // longer equals its matchText. For example, a selection with matchText Ali and
                    // typed text Ali K is dropped.
                    yaziHolder.value = yazi;
                    CustomerInfo secili = (CustomerInfo) seciliHolder.value;
                    if (secili != null && !yazi.equals(secili.matchText)) {
                        seciliHolder.value = null;
                    }
                    return Unit.INSTANCE;
                case 27:
                    EditText displayField = (EditText) this.first;
                    EditText extraField = (EditText) this.second;
                    CustomerInfo musteri = (CustomerInfo) arg;
                    musteri.getClass();
                    // Fills the display field from the chosen customer. The extra field is set
                    // only when extraText is non-null; otherwise it keeps its current text.
                    displayField.setText(musteri.displayText);
                    String extraText = musteri.extraText;
                    if (extraText != null) {
                        extraField.setText(extraText);
                    }
                    return Unit.INSTANCE;
                case 28:
                    // Hands both lists and the typed text to TextFieldHelper.applyFilter.
                    TextFieldHelper.applyFilter((List) this.first, (List) this.second, (String) arg);
                    return Unit.INSTANCE;
                default:
                    KimlikTamamlaActivity kimlikTamamlaActivity = (KimlikTamamlaActivity) this.first;
                    View button3 = (Button) this.second;
                    Void none = (Void) arg;
                    // txtDurum must be set. Either null read calls throwUninitialized. On success
                    // the status shows the saved text and color, the button is re-enabled, a toast
                    // appears and the activity finishes.
                    TextView textView3 = kimlikTamamlaActivity.txtDurum;
                    if (textView3 != null) {
                        textView3.setText("Kaydedildi.");
                        TextView textView4 = kimlikTamamlaActivity.txtDurum;
                        if (textView4 != null) {
                            textView4.setTextColor(-13730510);
                            button3.setEnabled(true);
                            Toast.makeText(kimlikTamamlaActivity, "Kimlik bilgileri kaydedildi", Toast.LENGTH_LONG).show();
                            kimlikTamamlaActivity.finish();
                            return Unit.INSTANCE;
                        }
                        ObjectUtils.throwUninitialized("txtDurum");
                        throw null;
                    }
                    ObjectUtils.throwUninitialized("txtDurum");
                    throw null;
            }
        } catch (Throwable th) {
            // Rethrows the caught Throwable unwrapped, whether it is checked or unchecked.
            throw rethrow(th);
        }
    }

    /**
     * The cast to the type parameter T lets any Throwable pass as unchecked. The return type only
     * allows callers to write throw rethrow(th); the method itself ends by throwing.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
