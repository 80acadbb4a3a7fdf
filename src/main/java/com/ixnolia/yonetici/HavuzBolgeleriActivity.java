/*
 * Android screen where a firm manages its pool regions, its delivery-area limit and pending
 * boundary requests. onReady closes the screen if there is no firm id; otherwise loadData sends
 * two requests whose results go to ApiCallback and ListCallback objects built with this activity.
 * The state shared by every renderer is regionData, regionList, requests and limitFilled.
 * renderAll clears the container and calls the three renderers in an order chosen by the
 * "istekler" extra. Editing a region goes through openRegionEditor, which sets pendingCallback and
 * then launches the map drawing screen; saveRegion and the other writes go through postRequest.
 */
package com.ixnolia.yonetici;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AcceptListener;
import unnamed.ActionTask;
import unnamed.ActionTask3;
import unnamed.ActionTask4;
import unnamed.ApiCallback;
import unnamed.ApiClient;
import unnamed.ApiTask;
import unnamed.Callback3;
import unnamed.CollectionUtils;
import unnamed.DeviceSettingCallback;
import unnamed.DispatchCallback;
import unnamed.EditListener;
import unnamed.EmptyList;
import unnamed.ExceptionFactory;
import unnamed.HavuzListener;
import unnamed.LazyValue;
import unnamed.ListCallback;
import unnamed.ListUtil;
import unnamed.MainExecutor;
import unnamed.Pair2;
import unnamed.RequestOptions;
import unnamed.ResponseCallback;
import unnamed.ResultLauncher;
import unnamed.RowListener;
import unnamed.SortUtils;
import unnamed.Task;
import unnamed.ViewHelpers;

public final class HavuzBolgeleriActivity extends AppUtils {

    public static final int STABLE = 0;
    public String pendingText;
    public final String path = "/panel/havuzlar";
    public final String title = "Bölgeler ve sınırlar";
    /**
     * Resolved on first use; getFirmId casts its value to String, and onReady treats an empty
     * result as "no firm".
     */
    public final LazyValue companyIdHolder = new LazyValue(new HavuzListener(this, (byte) 0));
    /**
     * Stays null until loaded. While it is null, renderRegions shows only a loading text and
     * renderDeliveryArea draws nothing.
     */
    public Map regionData;
    /**
     * Starts as an empty list so openRegionEditor can iterate it before anything is assigned. Each
     * entry is read as a map carrying a "bolgeler" list.
     */
    public List regionList = EmptyList.INSTANCE;
    /**
     * When this is null, renderRequests draws nothing at all. When it is empty, the card is drawn
     * with a "no pending request" message.
     */
    public ArrayList requests;
    /**
     * Makes sure the km input is prefilled from teslimKm only once, so later re-renders do not
     * overwrite what the user has typed.
     */
    public boolean limitFilled;
    /**
     * A single EditText reused across renders. Because of this, renderDeliveryArea detaches it
     * from its previous parent before adding it again.
     */
    public final LazyValue limitInputHolder = new LazyValue(new HavuzListener(this, (byte) 3));
    public final ResultLauncher launcher;
    /**
     * Set by openRegionEditor just before the drawing screen is launched.
     */
    public Callback3 pendingCallback;

    public HavuzBolgeleriActivity() {
        super();
        // Created once in the constructor and reused by every openRegionEditor call.
        this.launcher = registerLauncher(new ApiCallback(this), new RequestOptions((byte) 5));
    }

    @Override
    public final String getRoutePath() {
        return path;
    }

    @Override
    public final String getScreenTitle() {
        return title;
    }

    @Override
    public final void onReady() {
        // Without a firm id no request could be addressed, so the screen closes before loading
        // anything.
        if (getFirmId().length() == 0) { finish(); return; }
        final String adi = getIntent().getStringExtra("ad");
        if (adi != null) setTitle(adi.concat(" · bölgeler"));
        loadData();
    }

    /**
     * Builds a text from teslimKm and teslimCizgi. When both are absent, it returns the unlimited
     * text right away. For example, teslimKm 5.0 gives "bölge dışına en çok 5 km" and 2.5 gives
     * "... 2.5 km". If teslimCizgi is also present, the drawn-area phrase is joined to the km text
     * with " + ".
     */
    public static String describeDeliveryLimit(Map r) {
        if (r.get("teslimKm") == null && r.get("teslimCizgi") == null) return "teslim alanı sınırsız";
        final Object km = r.get("teslimKm");
        String kmPart;
        if (km != null) {
            final double value = AppUtils.toDouble(km);
            // whole numbers are shown without a decimal part
            kmPart = new StringBuilder("bölge dışına en çok ").append(value % 1.0 == 0.0 ? String.valueOf((long) value) : String.valueOf(value)).append(" km").toString();
        } else {
            kmPart = null;
        }
        // Each part is null when its key is missing, and the non-null parts are joined with " + ".
        final String parts = CollectionUtils.join(ListUtil.asList(new String[] { kmPart, r.get("teslimCizgi") != null ? "çizilen teslim alanı" : null }), " + ", null, 62);
        return parts;
    }

    /**
     * Collects the outline of every other region and passes it to the drawing screen as both
     * "digerleri" and "uydur". Outlines come from the valid regions and from each district's
     * "bolgeler" in regionList. When bolgeId is null, nothing is excluded, since a new region has
     * no id to skip. The "ilk" extra carries the starting polygon, or null to start empty.
     */
    public final void openRegionEditor(Long bolgeId, String ad, Object ilk, final String tur) {
        final JSONArray digerleri = new JSONArray();
        for (Object item : getValidRegions()) {
            Map b = (Map) item;
            final long bid = (long) AppUtils.toDouble(b.get("id"));
            // Skips only the region being edited, matching on its numeric id after conversion to
            // long.
            if (!(bolgeId != null && bid == bolgeId)) digerleri.put(SortUtils.toJson(b.get("cizgi")));
        }
        for (Map ilce : (List<Map>) regionList) {
            for (Object item : AppUtils.asList(ilce.get("bolgeler"))) {
                Map b = (Map) item;
                final long bid = (long) AppUtils.toDouble(b.get("id"));
                if (!(bolgeId != null && bid == bolgeId)) digerleri.put(SortUtils.toJson(b.get("cizgi")));
            }
        }
        // ActionTask4 keeps the name, id and type of the edit. It is stored in a field before
        // launch so that it outlives this call.
        pendingCallback = new ActionTask4(ad, this, bolgeId, tur, (byte) 4);
        final Intent intent = new Intent(this, HaritaCizimActivity.class)
            .putExtra("kip", "cokgen")
            .putExtra("baslik", ad.length() == 0 ? "Yeni bölge" : ad)
            .putExtra("ilk", ilk == null ? null : SortUtils.toJson(ilk).toString())
            .putExtra("digerler", digerleri.toString())
            .putExtra("uydur", digerleri.toString());
        launcher.launch(intent);
    }

    /**
     * Sends the region to "araci_havuzu_bolge_yaz". A null bolgeId is sent as JSONObject.NULL
     * because JSONObject.put with a Java null would remove the "bolge" key instead of keeping it.
     */
    public final void saveRegion(Long bolgeId, String ad, JSONArray cizgi, String tur, String basari, Task sonra) throws JSONException {
        HavuzBolgeleriActivity self = this;
        JSONObject body = new JSONObject()
            .put("kurum", getFirmId())
            .put("bolge", bolgeId == null ? JSONObject.NULL : bolgeId)
            .put("ad", ad)
            .put("cizgi", cizgi)
            .put("tur", tur);
        // DispatchCallback receives the success message basari and the follow-up task sonra.
        postRequest("araci_havuzu_bolge_yaz", body, new DispatchCallback(self, basari, sonra, (byte) 13));
    }

    public final void renderRegions() {
        final Integer green = -16484265;
        if (regionData == null) {
            getContainer().addView(AppUtils.createTextView(this, "Yükleniyor…", 0f, -7829368, false, 10));
            return;
        }
        final ViewGroup liste = AppUtils.createColumn(this, 0, 3);
        // Only regions with at least three outline points are counted and listed.
        final ArrayList bolgeler = getValidRegions();
        liste.addView(AppUtils.createTextView(this, "Bölgeler", 15f, 0, true, 4));
        liste.addView(AppUtils.createTextView(this, "Bölge " + bolgeler.size() + " · " + describeDeliveryLimit(regionData) + ". Bölge çizerseniz yalnız merkezi bölgelerin içinde olan işletmeler katılabilir; teslim adresi teslim alanı dışındaki paket havuza açılmaz.", 12f, -9342598, false, 8));
        if (bolgeler.isEmpty()) {
            final TextView bos = AppUtils.createTextView(this, "Henüz bölge yok.", 13f, -7829368, false, 8);
            bos.setPadding(0, 8, 0, 0);
            liste.addView(bos);
        }
        for (Object item : bolgeler) {
            final Map r = (Map) item;
            final long id = (long) AppUtils.toDouble(r.get("id"));
            final String ad = String.valueOf(r.get("ad"));
            final StringBuilder alan = new StringBuilder(ad).append(" · ");
            // A "tur" of "ilce" is labelled as a district boundary; any other value is labelled as
            // a drawing.
            alan.append(ExceptionFactory.areEqual(r.get("tur"), "ilce") ? "ilçe sınırı" : "çizim");
            alan.append(" · ");
            final Object cizgi = r.get("cizgi");
            // A missing or non-list "cizgi" becomes an empty list, and entries that are not maps
            // are skipped. This is why fewer than three points can remain even after filtering.
            List hamNoktalar = cizgi instanceof List ? (List) cizgi : null;
            if (hamNoktalar == null) hamNoktalar = EmptyList.INSTANCE;
            final ArrayList noktalar = new ArrayList();
            for (Object nokta : hamNoktalar) {
                final Map m = nokta instanceof Map ? (Map) nokta : null;
                final Pair2 konum = m != null ? new Pair2(AppUtils.toDouble(m.get("lat")), AppUtils.toDouble(m.get("lng"))) : null;
                if (konum != null) noktalar.add(konum);
            }
            // polygon area in km² (shoelace formula, longitude scaled by the mean latitude)
            double km2;
            // A shape with fewer than three points has no area, so it shows 0.0.
            if (noktalar.size() < 3) {
                km2 = 0.0;
            } else {
                double latToplam = 0.0;
                for (Object nokta : noktalar) {
                    latToplam = ((Number) ((Pair2) nokta).first).doubleValue() + latToplam;
                }
                // Kilometres per degree of longitude at the mean latitude. At a mean latitude of
                // 60° this is 111.32 × 0.5 = 55.66.
                final double kmPerLng = Math.cos(Math.toRadians(latToplam / noktalar.size())) * 111.32;
                // Starting at the last index makes the first term pair the last vertex with the
                // first one, which closes the polygon.
                int onceki = noktalar.size() - 1;
                double toplam = 0.0;
                for (int i = 0; i < noktalar.size(); i++) {
                    final double oncekiX = ((Number) ((Pair2) noktalar.get(onceki)).second).doubleValue() * kmPerLng;
                    final double capraz = ((Number) ((Pair2) noktalar.get(i)).first).doubleValue() * 110.57 * oncekiX;
                    final double simdikiX = ((Number) ((Pair2) noktalar.get(i)).second).doubleValue() * kmPerLng;
                    // Adds y_i·x_prev − y_prev·x_i, where y is latitude × 110.57 km and x is
                    // longitude × kmPerLng. For a 0.01° square at the equator, the result is
                    // 1.1057 × 1.1132 ≈ 1.23 km², shown as "1.2".
                    toplam = capraz - ((Number) ((Pair2) noktalar.get(onceki)).first).doubleValue() * 110.57 * simdikiX + toplam;
                    onceki = i;
                }
                // The absolute value removes the sign that depends on the vertex order, clockwise
                // or counter-clockwise.
                km2 = Math.abs(toplam) / 2.0;
            }
            // Appends the area with one decimal, formatted with AppUtils.LOCALE.
            ViewHelpers.appendFormatted(new Object[] { km2 }, 1, AppUtils.LOCALE, "%.1f", alan);
            final TextView baslik = AppUtils.createTextView(this, alan.append(" km²").toString(), 14f, 0, true, 4);
            baslik.setPadding(0, 12, 0, 0);
            liste.addView(baslik);
            // The two EditListener constructors are told apart by argument order: (id, ad) opens
            // map editing and (ad, id) opens renaming.
            final View satir = addRow(createButton("Haritada düzenle", green, new EditListener(this, id, ad, r)), createButton("Adını değiştir", null, new EditListener(this, ad, id, r)), createButton("Sil", -4645860, new RowListener(this, ad, id, (byte) 2)));
            liste.addView(satir);
        }
        liste.addView(createButton("＋ Bölge ekle (çiz ya da il / ilçe)", green, new HavuzListener(this, (byte) 5)));
        getContainer().addView(liste);
    }

    /**
     * The isFinishing check stops a late callback from rebuilding a closing screen. Every render
     * first removes all views, so repeated calls do not stack cards.
     */
    public final void renderAll() {
        if (isFinishing()) return;
        getContainer().removeAllViews();
        // With the "istekler" extra, pending requests are shown first; otherwise they come last.
        if (getIntent().getBooleanExtra("istekler", false)) {
            renderRequests();
            renderRegions();
            renderDeliveryArea();
        } else {
            renderRegions();
            renderDeliveryArea();
            renderRequests();
        }
    }

    /**
     * Keeps only the entries whose "cizgi" is a list of at least three points. The result is used
     * for listing, counting and building outlines.
     */
    public final ArrayList getValidRegions() {
        final ArrayList tum = AppUtils.asList(regionData == null ? null : regionData.get("bolgeler"));
        final ArrayList gecerli = new ArrayList();
        for (Object item : tum) {
            final Object cizgi = ((Map) item).get("cizgi");
            final List noktalar = cizgi instanceof List ? (List) cizgi : null;
            if ((noktalar != null ? noktalar.size() : 0) >= 3) gecerli.add(item);
        }
        return gecerli;
    }

    public final String getFirmId() {
        return (String) companyIdHolder.get();
    }

    public final EditText getLimitInput() {
        return (EditText) limitInputHolder.get();
    }

    public final void renderRequests() {
        final ArrayList liste = requests;
        if (liste == null) return;
        // The card background depends on whether any requests are pending.
        final ViewGroup kart = createCard(-1, !liste.isEmpty() ? -219739 : -1710101);
        kart.addView(AppUtils.createTextView(this, "Sınır istekleri".concat(liste.isEmpty() ? "" : " (" + liste.size() + ")"), 15f, 0, true, 4));
        kart.addView(AppUtils.createTextView(this, "Üyenin / adayın istediği alan kırmızı kesik çizgiyle gösterilir; kabulde en çok örtüştüğü bölgeyle birleşir (yoksa yeni bölge olur), öbür bölgelerin üstüne binen kısım kesilir.", 12f, -9342598, false, 8));
        if (liste.isEmpty()) {
            final TextView bos = AppUtils.createTextView(this, "Bekleyen sınır isteği yok.", 13f, -7829368, false, 8);
            bos.setPadding(0, 8, 0, 0);
            kart.addView(bos);
        }
        for (Object item : liste) {
            final Map t = (Map) item;
            final long id = (long) AppUtils.toDouble(t.get("id"));
            final String firmaAd = AppUtils.str(t.get("firmaAd"));
            // Falls back to "İşletme" when the request has no firm name.
            final String firma = firmaAd == null ? "İşletme" : firmaAd;
            final StringBuilder metin = new StringBuilder(firma).append(" · ").append(AppUtils.merge(t.get("zaman")));
            final String not = AppUtils.str(t.get("notu"));
            final TextView baslik = AppUtils.createTextView(this, metin.append(not == null ? "" : " · “" + not + "”").toString(), 14f, 0, true, 4);
            baslik.setPadding(0, 12, 0, 0);
            kart.addView(baslik);
            // Recomputed for each request and handed to the view and accept listeners, so they
            // work with the current outlines.
            final ArrayList gecerli = getValidRegions();
            final View satir = addRow(createButton("Haritada gör", null, new ActionTask3(this, firma, t, gecerli, (byte) 11)), createButton("Kabul et", -16484265, new AcceptListener(this, firma, t, gecerli, id, (byte) 0)), createButton("Reddet", -4645860, new RowListener(this, firma, id, (byte) 0)));
            kart.addView(satir);
        }
        getContainer().addView(kart);
    }

    /**
     * Starts two requests at once: a firm lookup sent with "olustur" false, and the list of
     * boundary requests keyed by the firm id. Firm lookup success is delivered on the main
     * executor. A JSONException from building either body is rethrown unchecked through
     * sneakyThrow.
     */
    public final void loadData() {
        try {
            final JSONObject firmaIstegi = new JSONObject().put("f", getFirmCode()).put("olustur", false);
            final ApiTask task = ApiClient.request("kurye_firmasi_kurumu", firmaIstegi);
            final ApiCallback sonuc = new ApiCallback(this);
            task.addOnSuccessListener(MainExecutor.MAIN, sonuc);
            task.addOnFailureListener(new ApiCallback(this));
            final JSONObject istekler = new JSONObject().put("h", getFirmId());
            sendRequest("ortak_havuz_sinir_talepleri_listesi", istekler, new ListCallback(this, (byte) 9));
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Success is wrapped in a ResponseCallback running on the main executor that carries the
     * follow-up sonra. Failure goes to a DeviceSettingCallback.
     */
    public final void postRequest(String yol, JSONObject veri, Callback3 sonra) {
        final ApiTask task = ApiClient.request(yol, veri);
        final ResponseCallback cevap = new ResponseCallback(this, sonra, (byte) 2);
        task.addOnSuccessListener(MainExecutor.MAIN, cevap);
        task.addOnFailureListener(new DeviceSettingCallback(this, (byte) 15));
    }

    public final void showToast(String mesaj) {
        Toast.makeText(this, mesaj, Toast.LENGTH_LONG).show();
    }

    public final void renderDeliveryArea() {
        if (regionData == null) return;
        final ViewGroup kart = AppUtils.createColumn(this, 0, 3);
        kart.addView(AppUtils.createTextView(this, "Teslim alanı", 15f, 0, true, 4));
        kart.addView(AppUtils.createTextView(this, "Teslim adresi bu alanın dışındaki paket havuza açılmaz, firmanın kendi kuryelerinde kalır. Km yazınca bölgenin çevresinde o kadar pay bırakılır; ya da alanı çizin.", 12f, -9342598, false, 8));
        final TextView durum = AppUtils.createTextView(this, "Şu an: ".concat(describeDeliveryLimit(regionData)), 13f, 0, true, 4);
        durum.setPadding(0, 8, 0, 0);
        kart.addView(durum);
        if (!limitFilled) {
            limitFilled = true;
            final Object km = regionData.get("teslimKm");
            if (km != null) {
                final double value = AppUtils.toDouble(km);
                // Uses the same whole-number formatting as describeDeliveryLimit, so 3.0 appears
                // as "3".
                getLimitInput().setText(value % 1.0 == 0.0 ? String.valueOf((long) value) : String.valueOf(value));
            }
        }
        // A view can have only one parent, and removeAllViews on the container does not detach the
        // input from the row it sat in last time. Adding it again without this step would throw
        // IllegalStateException.
        final ViewParent eski = getLimitInput().getParent();
        final ViewGroup parentLayout = eski instanceof LinearLayout ? (LinearLayout) eski : null;
        if (parentLayout != null) parentLayout.removeView(getLimitInput());
        final LinearLayout satir = new LinearLayout(this);
        satir.setOrientation(LinearLayout.HORIZONTAL);
        satir.setGravity(android.view.Gravity.CENTER_VERTICAL);
        final TextView label = AppUtils.createTextView(this, "Bölge dışına en çok", 14f, 0, false, 12);
        label.setPadding(0, 0, 12, 0);
        satir.addView(label);
        // The input is 80 dp wide, and -2 means wrap content for its height.
        satir.addView(getLimitInput(), new LinearLayout.LayoutParams(dp(80), -2));
        final TextView unit = AppUtils.createTextView(this, "km", 14f, 0, false, 12);
        unit.setPadding(12, 0, 0, 0);
        // The unit label is added with weight 1.0, so it takes the leftover width in the row
        // before the Save button.
        ViewHelpers.addWithWeight(0, -2, 1.0f, satir, unit);
        satir.addView(createButton("Kaydet", -16484265, new HavuzListener(this, (byte) 1)));
        kart.addView(satir);
        // The button label depends on whether a drawn delivery area already exists.
        final View butonlar = addRow(createButton(regionData.get("teslimCizgi") != null ? "Teslim alanını düzenle" : "Teslim alanını çiz", null, new ActionTask(this, regionData, (byte) 20)), createButton("Sınırsız yap", -4645860, new HavuzListener(this, (byte) 2)));
        kart.addView(butonlar);
        getContainer().addView(kart);
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Java erases the unchecked cast to T, so the throwable passes through with no cast check.
        // The RuntimeException return type lets callers write "throw sneakyThrow(e)" so the
        // compiler sees the statement as terminating.
        throw (T) thrown;
    }
}
