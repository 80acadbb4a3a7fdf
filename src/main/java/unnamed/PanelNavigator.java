package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.esnavia.isletme.R;
import com.ixnolia.yonetici.AraclarActivity;
import com.ixnolia.yonetici.AsistanActivity;
import com.ixnolia.yonetici.AyarlarActivity;
import com.ixnolia.yonetici.CalisanlarActivity;
import com.ixnolia.yonetici.FirmalarActivity;
import com.ixnolia.yonetici.GecmisActivity;
import com.ixnolia.yonetici.GunlukLogActivity;
import com.ixnolia.yonetici.HavuzlarActivity;
import com.ixnolia.yonetici.IlanVerActivity;
import com.ixnolia.yonetici.KiralamaActivity;
import com.ixnolia.yonetici.KuryelerActivity;
import com.ixnolia.yonetici.MakinelerActivity;
import com.ixnolia.yonetici.MasalarActivity;
import com.ixnolia.yonetici.MesaiPlaniActivity;
import com.ixnolia.yonetici.MuhasebeActivity;
import com.ixnolia.yonetici.MutfakActivity;
import com.ixnolia.yonetici.OzetActivity;
import com.ixnolia.yonetici.PaketYonetimActivity;
import com.ixnolia.yonetici.PatronActivity;
import com.ixnolia.yonetici.PerformansActivity;
import com.ixnolia.yonetici.RezerveActivity;
import com.ixnolia.yonetici.SiparislerActivity;
import com.ixnolia.yonetici.SiteActivity;
import com.ixnolia.yonetici.StokActivity;
import com.ixnolia.yonetici.UrunlerActivity;
import com.ixnolia.yonetici.WebPencereActivity;
import com.ixnolia.yonetici.WhatsAppActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Panel menüsünü kurar ve menü yollarını ilgili ekranlara yönlendirir.
 */
public abstract class PanelNavigator {

    // küçük ekranda menüden gizlenen yollar
    public static final Set siteRoutes = SetHelper.singletonSet("/panel/site");
    // kasa başlığı alan profil türleri
    public static final Set shopTypes = SetHelper.setOf(new String[]{"market", "toptanci", "uretici", "hirdavat", "eczane", "", ""});
    // kurye kapalıyken gizlenen yollar
    public static final Set kuryeRoutes = SetHelper.setOf(new String[]{"/panel/kuryeler", "/panel/paketler", "/panel/dagitim"});

    /** Menü satırına basılınca: önce yerel ekranın intent'i denenir,
     *  yoksa yol WebView penceresinde açılır. */
    public static final void navigate(PatronActivity activity, String code, String path, String fallbackTitle) {
        if (path.equals("/panel/ayarlar") && settingsClosed(activity)) {
            return;
        }

        Intent intent = createRouteIntent(activity, code, path, fallbackTitle);
        if (intent == null) {
            intent = new Intent(activity, WebPencereActivity.class).putExtra("", path).putExtra("baslik", fallbackTitle);
            intent.getClass();
        }
        activity.startActivity(intent);
    }

    /** Ortak ağ girişinde Ayarlar kapalıdır: bunu söyler ve true döner
     *  (menü ve Ayarlar'ı açan diğer düğmeler aynı denetimden geçer). */
    public static final boolean settingsClosed(Activity activity) {
        boolean ortakAg = ValueChecks.equal(activity.getSharedPreferences("oturum", android.content.Context.MODE_PRIVATE).getString("girisTuru", "normal"), "ortakAg");
        if (ortakAg) {
            Toast.makeText(activity, "Ayarlar, ortak ağ girişinde kullanılamaz", Toast.LENGTH_LONG).show();
        }
        return ortakAg;
    }

    /** Ana kapsayıcıyı ve yan menüyü profile, izinlere, gizli ve ek
     *  yollara göre yeniden kurar. */
    public static final void buildPanelMenu(PatronActivity activity, String code) {
        PanelState state = activity.scope;

        if (!activity.isFinishing()) {
            Set set_allowedTypes = state.allowedTypes;
            ArrayList list_addedViews = state.addedViews;

            if (set_allowedTypes != null) {
                Map map_data = state.data;
                Object profilObje = map_data != null ? map_data.get("profil") : null;
                String profil = profilObje instanceof String ? (String) profilObje : null;
                if (profil == null) {
                    profil = "";
                }
                boolean kuryeAcik = map_data != null ? ValueChecks.equal(map_data.get("kurye"), false) : false;
                Object gizliObje = map_data != null ? map_data.get("gizli") : null;
                List gizliListe = !(gizliObje instanceof List) ? null : (List) gizliObje;
                if (gizliListe == null) {
                    gizliListe = EmptyList.EMPTY;
                }
                Iterable list = (Iterable) gizliListe;
                ArrayList collection = new ArrayList(CollectionSizes.capacityOf(list));
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    ExceptionFactory.addNext(it, collection);
                }
                Set gizliYollar = ListOps.toSet((List) collection);
                Object eklerObje = map_data != null ? map_data.get("ekler") : null;
                List qb;
                if (!(eklerObje instanceof List)) {
                    qb = null;
                } else {
                    qb = (List) eklerObje;
                }
                List qb2 = qb != null ? qb : EmptyList.EMPTY;
                Iterable list2 = (Iterable) qb2;
                ArrayList collection2 = new ArrayList(CollectionSizes.capacityOf(list2));
                Iterator it2 = list2.iterator();
                while (it2.hasNext()) {
                    ExceptionFactory.addNext(it2, collection2);
                }
                Set ekYollar = ListOps.toSet((List) collection2);
                Object cevaplarObje = map_data != null ? map_data.get("cevaplar") : null;
                Map map;
                if (!(cevaplarObje instanceof Map)) {
                    map = null;
                } else {
                    map = (Map) cevaplarObje;
                }
                Object baglantiObje;
                if (map != null) {
                    baglantiObje = map.get("baglanti");
                } else {
                    baglantiObje = null;
                }
                Map map2;
                if (!(baglantiObje instanceof Map)) {
                    map2 = null;
                } else {
                    map2 = (Map) baglantiObje;
                }
                Object durumObje;
                if (map2 != null) {
                    durumObje = map2.get("durum");
                } else {
                    durumObje = null;
                }
                String durum;
                if (!(durumObje instanceof String)) {
                    durum = null;
                } else {
                    durum = (String) durumObje;
                }
                boolean posKapali = ValueChecks.equal(durum, "pos_platform");
                Set set;
                if (posKapali) {
                    set = SetHelper.setOf(new String[]{"/panel/masalar", "/panel/siparisler"});
                } else {
                    boolean posKapali2 = ValueChecks.equal(durum, "pos");
                    if (posKapali2) {
                        set = SetHelper.singletonSet("/panel/masalar");
                    } else {
                        set = EmptySetHolder.EMPTY;
                    }
                }
                boolean kucuk = SetupGate.isSmallScreen(activity);
                String anaBaslik;

                if (shopTypes.contains(profil)) {
                    if (kucuk) {
                        anaBaslik = "";
                    } else {
                        anaBaslik = null;
                    }
                } else {
                    if (!profil.equals("restoran")) {
                        anaBaslik = null;
                    } else {
                        if (kucuk) {
                            anaBaslik = "";
                        } else {
                            anaBaslik = null;
                        }
                    }
                }
                if (anaBaslik == null) {
                    if (shopTypes.contains(profil)) {
                        anaBaslik = "Kasa";
                    } else {
                        if (profil.equals("restoran")) {
                            anaBaslik = "Kasa";
                        } else {
                            Set set2 = null;
                            if (profil.length() > 0) {
                                set2 = SetHelper.setOf(new String[]{"", "kiralama", "kurye_firma"});
                                if (!set2.contains(profil)) {
                                    anaBaslik = "Bugün";
                                } else {
                                    anaBaslik = null;
                                }
                            } else {
                                anaBaslik = null;
                            }
                        }
                    }
                }
                Map map3 = new LinkedHashMap();
                if (anaBaslik != null) {
                    map3.put("/panel", anaBaslik);
                }

                Object adlarObje = map_data != null ? map_data.get("adlar") : null;
                Map map4;
                if (!(adlarObje instanceof Map)) {
                    map4 = null;
                } else {
                    map4 = (Map) adlarObje;
                }
                if (map4 != null) {
                    Iterator it3 = map4.entrySet().iterator();
                    while (it3.hasNext()) {
                        Map.Entry entry = (Map.Entry) it3.next();
                        Object key = entry.getKey();
                        Object value = entry.getValue();
                        if ((key instanceof String) && (value instanceof String)) {
                            map3.put(key, value);
                        }
                    }
                }
                List list_allowedPaths = state.allowedPaths;
                boolean ortakAg = ValueChecks.equal(activity.getSharedPreferences("oturum", android.content.Context.MODE_PRIVATE).getString("girisTuru", "normal"), "ortakAg");
                Iterable list3 = (Iterable) PanelRoutes.routes;
                ArrayList collection5 = new ArrayList();
                Iterator it4 = list3.iterator();
                while (it4.hasNext()) {
                    Object object4 = it4.next();
                    PanelRoute panelRoute = (PanelRoute) object4;

                    if (kucuk && siteRoutes.contains(panelRoute.path)) continue;
                    if (ortakAg && panelRoute.path.equals("/panel/ayarlar")) continue;
                    String routePath = panelRoute.path;
                    if (set.contains(routePath)) continue;
                    if (kuryeRoutes.contains(routePath) && kuryeAcik) continue;

                    if (gizliYollar.contains(routePath)) continue;
                    if (panelRoute.restricted && !ekYollar.contains(routePath)) continue;

                    String routeType = panelRoute.shopType;
                    if (routeType != null && !set_allowedTypes.contains(routeType)) continue;

                    if (list_allowedPaths != null && !routePath.equals("/panel") && !list_allowedPaths.contains(routePath)) continue;

                    collection5.add(object4);
                }

                Iterable iterable = ListOps.sortedWith((List) collection5, new OrderTimeComparator((byte) 24));

                ViewGroup viewGroup = activity.containerAna;
                if (viewGroup == null) {
                    ValueChecks.fail("containerAna");
                    throw null;
                }

                viewGroup.removeAllViews();
                float density = activity.getResources().getDisplayMetrics().density;

                TextView tw = new TextView(activity);
                TextView tw_menuFirma = activity.txtMenuFirmaAdi;
                if (tw_menuFirma == null) {
                    ValueChecks.fail("txtMenuFirmaAdi");
                    throw null;
                }

                tw.setText(tw_menuFirma.getText());
                tw.setTextSize(2, 20.0F);
                tw.setTypeface(tw.getTypeface(), 1);
                tw.setPadding(0, 0, 0, (int) (12.0F * density));
                viewGroup.addView(tw);

                String kasaBaslik = (String) map3.get("/panel");
                if (ValueChecks.equal(kasaBaslik, "Kasa")) {
                    Button btnKasa = new Button(activity);
                    btnKasa.setText("");
                    btnKasa.setAllCaps(false);
                    btnKasa.setTextSize(2, 17.0F);
                    btnKasa.setMinHeight((int) (54.0F * density));

                    btnKasa.setOnClickListener(new KasaClickListener((byte) 3, activity, code));

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                    layoutParams.bottomMargin = (int) (10.0F * density);
                    viewGroup.addView(btnKasa, layoutParams);
                }

                Formats.showSummary = ValueChecks.equal(kasaBaslik, "Kasa") || ValueChecks.equal(kasaBaslik, "Bugün") || ValueChecks.equal(kasaBaslik, "");

                LinearLayout linearLayout = new LinearLayout(activity);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setTag("patron_ozeti");
                Formats.fillSummary(activity, code, linearLayout);
                viewGroup.addView(linearLayout);

                View vDestek = activity.findViewById(R.id.btnMenuKuryelerListesi);
                if (vDestek != null) {
                    ViewParent parent = vDestek.getParent();
                    ViewGroup menu;
                    if (parent instanceof ViewGroup) {
                        menu = (ViewGroup) parent;
                    } else {
                        menu = null;
                    }
                    if (menu != null) {
                        Iterator it5 = list_addedViews.iterator();
                        while (it5.hasNext()) {
                            menu.removeView((View) it5.next());
                        }

                        list_addedViews.clear();
                        int okunanYer = menu.indexOfChild(vDestek);
                        float density2 = activity.getResources().getDisplayMetrics().density;
                        SharedPreferences sharedPreferences = activity.getSharedPreferences("panel_menu", android.content.Context.MODE_PRIVATE);
                        Set kapali = sharedPreferences.getStringSet("kapaliGruplar", EmptySetHolder.EMPTY);
                        if (kapali == null) {
                            kapali = EmptySetHolder.EMPTY;
                        }
                        Iterable list4 = (Iterable) PanelRoutes.routeGroups;
                        Iterator it6 = list4.iterator();
                        while (it6.hasNext()) {
                            RouteGroup routeGroup = (RouteGroup) it6.next();
                            Iterable list5 = iterable;

                            ArrayList collection6 = new ArrayList();
                            Iterator it7 = list5.iterator();
                            while (it7.hasNext()) {
                                Object object3 = it7.next();
                                PanelRoute panelRoute2 = (PanelRoute) object3;

                                if (routeGroup.paths.contains(panelRoute2.path)) {
                                    collection6.add(object3);
                                }
                            }

                            List list6 = (List) collection6;
                            if (list6.isEmpty()) continue;
                            // tek satırlık gruplar başlıksız gösterilir ve kapatılamaz
                            boolean grupKapali = list6.size() > 1 && kapali.contains(routeGroup.key);
                            if (list6.size() > 1) {
                                int girintili = okunanYer + 1;
                                TextView TextView = new TextView(activity);
                                TextView.setText((grupKapali ? "" : "") + "  " + routeGroup.title);
                                TextView.setTextSize(2, 13.0F);
                                TextView.setTypeface(TextView.getTypeface(), 1);
                                TextView.setTextColor(-9342598);

                                int padding_dp = (int) (12.0F * density2);
                                int padding_dp2 = (int) (10.0F * density2);
                                TextView.setPadding(padding_dp, padding_dp2, padding_dp, (int) (6.0F * density2));

                                TextView.setClickable(true);
                                TextView.setFocusable(true);
                                TextView.setContentDescription(routeGroup.title + " grubu, " + (grupKapali ? "kapalı" : ""));

                                TextView.setOnClickListener(new ActionClickListener(kapali, routeGroup, sharedPreferences, activity, code, (byte) 4));

                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                                menu.addView(TextView, okunanYer, layoutParams);
                                list_addedViews.add(TextView);

                                okunanYer = girintili;
                            }

                            if (grupKapali) continue;

                            Iterator it8 = list6.iterator();
                            while (it8.hasNext()) {
                                Object object2 = it8.next();
                                PanelRoute panelRoute3 = (PanelRoute) object2;

                                String title = (String) map3.get(panelRoute3.path);
                                if (title == null) {
                                    title = panelRoute3.title;
                                }

                                Button button = new Button(activity, null, 0, R.style.YoneticiMenuDugme);
                                button.setText(title);
                                button.setOnClickListener(new RouteClickListener(activity, code, panelRoute3, title, (byte) 13));

                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                                params.bottomMargin = (int) (2.0F * density2);
                                menu.addView(button, okunanYer, params);
                                list_addedViews.add(button);

                                okunanYer++;
                            }
                        }

                        TextView TextView2 = new TextView(activity);
                        TextView2.setText("Tezgahsoft");
                        TextView2.setTextSize(12.0F);
                        TextView2.setTextColor(-6511697);
                        int padding_dp3 = (int) (12.0F * density2);
                        int padding_dp5 = (int) (8.0F * density2);
                        TextView2.setPadding(padding_dp3, (int) (16.0F * density2), padding_dp3, padding_dp5);
                        menu.addView(TextView2, okunanYer, new LinearLayout.LayoutParams(-1, -2));
                        okunanYer++;
                        list_addedViews.add(TextView2);

                        if (kucuk) {
                            TextView TextView3 = new TextView(activity);
                            TextView3.setText("Satış, sipariş girme, ödeme ve site tasarımı: tablet ya da bilgisayarda Tezgahsoft");
                            TextView3.setTextSize(11.0F);
                            TextView3.setTextColor(-6511697);
                            TextView3.setPadding(padding_dp3, 0, padding_dp3, padding_dp5);
                            menu.addView(TextView3, okunanYer, new LinearLayout.LayoutParams(-1, -2));
                            list_addedViews.add(TextView3);
                        }

                        // firma seviyesini sunucudan iste
                        try {
                            JSONObject body = new JSONObject().put("", code);
                            body.getClass();
                            ApiClient.post("firma_seviyem", body).enqueue(new CallbackDispatcher(activity, TextView2, (byte) 26));
                        } catch (JSONException e) {
                            throw sneakyThrow(e);
                        }
                    }
                }
            }
        }
    }

    public static final Intent createRouteIntent(
            Activity source,
            String firmaKodu,
            String gam,
            String baslik) {

        source.getClass();
        firmaKodu.getClass();
        gam.getClass();
        baslik.getClass();

        // sorgu ve parça ayrılmış yol
        String route = StringOps.cutAt('?', StringOps.cutAt('#', gam));
        int indexOfFirst = StringOps.indexOf(gam, '#', 0, 6);

        String fragment;
        if (indexOfFirst == -1) {
            fragment = "";
        } else {
            fragment = gam.substring(indexOfFirst + 1, gam.length());
        }

        String ssc;
        if (fragment.length() == 0) {
            ssc = null;
        } else {
            ssc = fragment;
        }

        int indexOfFirst2 = StringOps.indexOf(gam, '?', 0, 6);

        String query;
        if (indexOfFirst2 != -1) {
            query = gam.substring(indexOfFirst2 + 1, gam.length());
        } else {
            query = "";
        }

        Iterable queryParts = (Iterable) StringOps.split(
                StringOps.cutAt('#', query),
                new char[]{},
                6);

        ArrayList pairs = new ArrayList();

        Iterator iterator = queryParts.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();

            int limit = 2;
            List keyValue = StringOps.split((String) next, new char[]{}, limit);
            if (keyValue.size() != limit) {
                keyValue = null;
            }

            ValuePair pair;
            if (keyValue != null) {
                String key = (String) keyValue.get(0);
                String value = Uri.decode((String) keyValue.get(1));
                pair = new ValuePair(key, value);
            } else {
                pair = null;
            }
            if (pair != null) {
                pairs.add(pair);
            }
        }
        Map params = MapOps.toMap(pairs);

        switch (route) {
            case "/panel":
                Intent putExtra = JsonHelper
                        .createIntent(source, OzetActivity.class, "", firmaKodu)
                        .putExtra("baslik", baslik);
                putExtra.getClass();
                return putExtra;

            case "/panel/ayarlar":
                Intent CalismaSaatleri = JsonHelper
                        .createIntent(source, AyarlarActivity.class, "", firmaKodu)
                        .putExtra("baslik", baslik);
                String hash = (String) params.get("sekme");
                if (hash != null) {
                    ssc = hash;
                }

                if (ssc != null) {
                    CalismaSaatleri.putExtra("sekme", ssc);
                }
                return CalismaSaatleri;

            case "/panel/site":
                Intent putExtra2 = JsonHelper
                        .createIntent(source, SiteActivity.class, "", firmaKodu)
                        .putExtra("baslik", baslik);
                putExtra2.getClass();
                return putExtra2;

            case "/panel/siparisler":
                Intent stok = JsonHelper.createIntent(source, SiparislerActivity.class, "", firmaKodu)
                        .putExtra("baslik", baslik);
                stok.getClass();
                return stok;

            case "/panel/rezerve":
                Intent urunler = JsonHelper.createIntent(source, RezerveActivity.class, "", firmaKodu)
                        .putExtra("baslik", baslik);
                urunler.getClass();
                return urunler;

            case "/panel/mutfak":
                Intent asistan = JsonHelper.createIntent(source, MutfakActivity.class, "", firmaKodu);
                asistan.getClass();
                return asistan;

            case "/panel/hareketler":
                Intent gecmis = JsonHelper.createIntent(source, GunlukLogActivity.class, "", firmaKodu);
                gecmis.getClass();
                return gecmis;

            case "/panel/ilan":
                Intent d= new Intent(source, IlanVerActivity.class);
                d.getClass();
                return d;

            case "/panel/araclar":
                Intent c = JsonHelper.createIntent(source, AraclarActivity.class, "", firmaKodu)
                        .putExtra("baslik", baslik);
                c.getClass();
                return c;

            case "/panel/gecmis":
                Intent biri = JsonHelper.createIntent(source, GecmisActivity.class, "", firmaKodu)
                        .putExtra("baslik", baslik)
                        .putExtra("sekme", (String) params.get("sekme"))
                        .putExtra("ilan", ValueChecks.equal(params.get("ilan"), "1"));
                biri.getClass();
                return biri;

            case "/panel/mesai-plani":
                Intent hizmetler = JsonHelper.createIntent(source, MesaiPlaniActivity.class, "", firmaKodu)
                        .putExtra("baslik", baslik);
                hizmetler.getClass();
                return hizmetler;

            case "/panel/muhasebe":
                Intent mutfak = JsonHelper.createIntent(source, MuhasebeActivity.class, "", firmaKodu)
                        .putExtra("baslik", baslik);
                mutfak.getClass();
                return mutfak;

            case "/panel/calisanlar":
                Intent stok2 = JsonHelper.createIntent(source, CalisanlarActivity.class, "", firmaKodu)
                        .putExtra("baslik", baslik);
                stok2.getClass();
                return stok2;

            case "/panel/masalar":
                Intent KategoriBolum = JsonHelper.createIntent(source, MasalarActivity.class, "", firmaKodu)
                        .putExtra("baslik", baslik);
                KategoriBolum.getClass();
                return KategoriBolum;

            case "/panel/dagitim":
                d = JsonHelper.createIntent(source, PaketYonetimActivity.class, "sekme", "dagitim");
                d.getClass();
                return d;

            case "/panel/havuzlar":
                hizmetler = JsonHelper.createIntent(source, HavuzlarActivity.class, "", firmaKodu)
                        .putExtra("baslik", baslik);
                hizmetler.getClass();
                return hizmetler;

            case "/panel/ortak-havuz":
                d = JsonHelper.createIntent(source, FirmalarActivity.class, "", firmaKodu)
                        .putExtra("baslik", baslik)
                        .putExtra("firma", (String) params.get("firma"))
                        .putExtra("gorunum", (String) params.get("gorunum"));
                d.getClass();
                return d;

            case "/panel/kiralama":
                d = JsonHelper.createIntent(source, KiralamaActivity.class, "", firmaKodu)
                        .putExtra("baslik", baslik);
                d.getClass();
                return d;

            case "/panel/makineler":
                d = JsonHelper.createIntent(source, MakinelerActivity.class, "", firmaKodu)
                        .putExtra("baslik", baslik);
                d.getClass();
                return d;

            case "/panel/performans":
                d = new Intent(source, PerformansActivity.class);
                d.getClass();
                return d;

            case "/panel/kuryeler":
                Intent KuryeAnaKategori = new Intent(source, KuryelerActivity.class);
                return KuryeAnaKategori;

            case "/panel/paketler":
                KuryeAnaKategori = new Intent(source, PaketYonetimActivity.class);

                return KuryeAnaKategori;

            case "/panel/stok":
                stok = JsonHelper.createIntent(source, StokActivity.class, "", firmaKodu)
                        .putExtra("baslik", baslik);
                stok.getClass();
                return stok;

            case "/panel/urunler":
                urunler = JsonHelper.createIntent(source, UrunlerActivity.class, "", firmaKodu)
                        .putExtra("baslik", baslik);
                urunler.getClass();
                return urunler;

            case "/panel/whatsapp":
                d = JsonHelper.createIntent(source, WhatsAppActivity.class, "", firmaKodu)
                        .putExtra("baslik", baslik);
                d.getClass();
                return d;

            case "/panel/asistan":
                asistan = JsonHelper.createIntent(source, AsistanActivity.class, "", firmaKodu).putExtra("baslik", baslik);
                asistan.getClass();
                return asistan;

            default:
                return null;
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
