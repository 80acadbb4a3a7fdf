/*
 * Builds the owner panel's main area and side menu from the panel state held on PatronActivity,
 * and turns menu paths into screen intents. buildPanelMenu filters the static route list by
 * profile, hidden and extra paths, point-of-sale status, courier flag, shop types, allowed paths
 * and login kind, sorts it, then fills the main container and inserts grouped buttons above a
 * fixed anchor in the side menu. navigate checks settingsClosed for the settings path, asks
 * createRouteIntent for a native screen and otherwise opens the path in the web window activity.
 * Views added to the side menu are kept in the state's addedViews list so the next rebuild removes
 * them first.
 */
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
        // Returning here skips starting any screen; settingsClosed has already shown the toast.
        if (path.equals("/panel/ayarlar") && settingsClosed(activity)) {
            return;
        }

        // A null intent means the route has no native screen, so the web window is started with
        // the full path, query and fragment included, and the fallback title.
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
        // The login kind comes from the private "oturum" preferences; a missing value counts as
        // "normal", so only a stored "ortakAg" closes settings.
        boolean ortakAg = ValueChecks.equal(activity.getSharedPreferences("oturum", android.content.Context.MODE_PRIVATE).getString("girisTuru", "normal"), "ortakAg");
        if (ortakAg) {
            Toast.makeText(activity, "Ayarlar, ortak ağ girişinde kullanılamaz", Toast.LENGTH_LONG).show();
        }
        return ortakAg;
    }

    /** Ana kapsayıcıyı ve yan menüyü profile, izinlere, gizli ve ek
     *  yollara göre yeniden kurar. */
    public static final void buildPanelMenu(PatronActivity activity, String code) {
        // Nothing is built for a finishing activity or while allowedTypes is still null, so a call
        // made before the state is loaded does nothing.
        PanelState state = activity.scope;

        if (!activity.isFinishing()) {
            Set set_allowedTypes = state.allowedTypes;
            ArrayList list_addedViews = state.addedViews;

            if (set_allowedTypes != null) {
                Map map_data = state.data;
                // Missing or wrongly typed values fall back to defaults here, so a partial data
                // map never throws; a missing profile becomes an empty string.
                Object profilObje = map_data != null ? map_data.get("profil") : null;
                String profil = profilObje instanceof String ? (String) profilObje : null;
                if (profil == null) {
                    profil = "";
                }
                // kuryeAcik is true only when the "kurye" entry equals false and is false when
                // data or the entry is missing; courier routes are hidden only while it is true.
                boolean kuryeAcik = map_data != null ? ValueChecks.equal(map_data.get("kurye"), false) : false;
                Object gizliObje = map_data != null ? map_data.get("gizli") : null;
                List gizliListe = !(gizliObje instanceof List) ? null : (List) gizliObje;
                if (gizliListe == null) {
                    gizliListe = EmptyList.EMPTY;
                }
                Iterable gizliOgeler = (Iterable) gizliListe;
                // The hidden and extra path lists are copied element by element and turned into
                // sets for the membership checks in the route filter; a value that is not a list
                // counts as empty.
                ArrayList gizliKopya = new ArrayList(CollectionSizes.capacityOf(gizliOgeler));
                Iterator gizliIter = gizliOgeler.iterator();
                while (gizliIter.hasNext()) {
                    ExceptionFactory.addNext(gizliIter, gizliKopya);
                }
                Set gizliYollar = ListOps.toSet((List) gizliKopya);
                Object eklerObje = map_data != null ? map_data.get("ekler") : null;
                List eklerHam;
                if (!(eklerObje instanceof List)) {
                    eklerHam = null;
                } else {
                    eklerHam = (List) eklerObje;
                }
                List eklerListe = eklerHam != null ? eklerHam : EmptyList.EMPTY;
                Iterable ekOgeler = (Iterable) eklerListe;
                ArrayList ekKopya = new ArrayList(CollectionSizes.capacityOf(ekOgeler));
                Iterator ekIter = ekOgeler.iterator();
                while (ekIter.hasNext()) {
                    ExceptionFactory.addNext(ekIter, ekKopya);
                }
                Set ekYollar = ListOps.toSet((List) ekKopya);
                Object cevaplarObje = map_data != null ? map_data.get("cevaplar") : null;
                Map cevaplar;
                if (!(cevaplarObje instanceof Map)) {
                    cevaplar = null;
                } else {
                    cevaplar = (Map) cevaplarObje;
                }
                Object baglantiObje;
                // The point-of-sale status is read from data.cevaplar.baglanti.durum with each
                // level type-checked; "pos_platform" hides the tables and orders paths, "pos"
                // hides only tables, and anything else, including a missing value, hides nothing.
                if (cevaplar != null) {
                    baglantiObje = cevaplar.get("baglanti");
                } else {
                    baglantiObje = null;
                }
                Map baglanti;
                if (!(baglantiObje instanceof Map)) {
                    baglanti = null;
                } else {
                    baglanti = (Map) baglantiObje;
                }
                Object durumObje;
                if (baglanti != null) {
                    durumObje = baglanti.get("durum");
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
                Set posGizliYollar;
                if (posKapali) {
                    posGizliYollar = SetHelper.setOf(new String[]{"/panel/masalar", "/panel/siparisler"});
                } else {
                    boolean posBagli = ValueChecks.equal(durum, "pos");
                    if (posBagli) {
                        posGizliYollar = SetHelper.singletonSet("/panel/masalar");
                    } else {
                        posGizliYollar = EmptySetHolder.EMPTY;
                    }
                }
                boolean kucuk = SetupGate.isSmallScreen(activity);
                String anaBaslik;

                // For shop-type and "restoran" profiles, a small screen takes the inner literal
                // heading and a larger one is left null so the next step sets "Kasa"; other
                // profiles get "Bugün" when non-empty and outside the untitled set, otherwise no
                // "/panel" heading is stored. For example "restoran" on a large screen passes null
                // here and then receives "Kasa".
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
                            Set basliksizProfiller = null;
                            if (profil.length() > 0) {
                                basliksizProfiller = SetHelper.setOf(new String[]{"", "kiralama", "kurye_firma"});
                                if (!basliksizProfiller.contains(profil)) {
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
                // Insertion order is kept, and the default "/panel" heading goes in first so a
                // string entry in "adlar" for the same path replaces it.
                Map basliklar = new LinkedHashMap();
                if (anaBaslik != null) {
                    basliklar.put("/panel", anaBaslik);
                }

                Object adlarObje = map_data != null ? map_data.get("adlar") : null;
                Map adlar;
                if (!(adlarObje instanceof Map)) {
                    adlar = null;
                } else {
                    adlar = (Map) adlarObje;
                }
                if (adlar != null) {
                    Iterator adIter = adlar.entrySet().iterator();
                    while (adIter.hasNext()) {
                        Map.Entry entry = (Map.Entry) adIter.next();
                        Object key = entry.getKey();
                        Object value = entry.getValue();
                        // Only String-to-String pairs are taken; other entries are skipped without
                        // error.
                        if ((key instanceof String) && (value instanceof String)) {
                            basliklar.put(key, value);
                        }
                    }
                }
                List list_allowedPaths = state.allowedPaths;
                // Login kind is read again with the same rule as settingsClosed but without the
                // toast, only to drop the settings route from the menu.
                boolean ortakAg = ValueChecks.equal(activity.getSharedPreferences("oturum", android.content.Context.MODE_PRIVATE).getString("girisTuru", "normal"), "ortakAg");
                Iterable allRoutes = (Iterable) PanelRoutes.routes;
                ArrayList visibleRoutes = new ArrayList();
                Iterator routeIter = allRoutes.iterator();
                while (routeIter.hasNext()) {
                    Object routeObj = routeIter.next();
                    PanelRoute panelRoute = (PanelRoute) routeObj;

                    // A route is dropped by the first rule that matches; routes that pass every
                    // rule are kept in their original list order until sorting.
                    if (kucuk && siteRoutes.contains(panelRoute.path)) continue;
                    if (ortakAg && panelRoute.path.equals("/panel/ayarlar")) continue;
                    String routePath = panelRoute.path;
                    if (posGizliYollar.contains(routePath)) continue;
                    if (kuryeRoutes.contains(routePath) && kuryeAcik) continue;

                    if (gizliYollar.contains(routePath)) continue;
                    // Restricted routes appear only when their path is listed in the extra paths.
                    if (panelRoute.restricted && !ekYollar.contains(routePath)) continue;

                    String routeType = panelRoute.shopType;
                    // A route with a shop type needs that type in allowedTypes; a null type
                    // passes.
                    if (routeType != null && !set_allowedTypes.contains(routeType)) continue;

                    // When allowedPaths is set, only listed paths pass, except "/panel", which is
                    // always kept.
                    if (list_allowedPaths != null && !routePath.equals("/panel") && !list_allowedPaths.contains(routePath)) continue;

                    visibleRoutes.add(routeObj);
                }

                // Routes are sorted once here; groups are later walked in group-list order, while
                // the buttons inside each group keep this sorted order.
                Iterable sortedRoutes = ListOps.sortedWith((List) visibleRoutes, new OrderTimeComparator((byte) 24));

                ViewGroup anaKapsayici = activity.containerAna;
                if (anaKapsayici == null) {
                    // A missing container is a hard error; the throw null only runs if fail
                    // returns.
                    ValueChecks.fail("containerAna");
                    throw null;
                }

                // Clearing first makes repeated calls replace the main area instead of stacking
                // copies.
                anaKapsayici.removeAllViews();
                // Density turns dp sizes into pixels, for example 12 dp at density 2.0 gives 24 px
                // of bottom padding under the title.
                float density = activity.getResources().getDisplayMetrics().density;

                TextView tw = new TextView(activity);
                TextView tw_menuFirma = activity.txtMenuFirmaAdi;
                if (tw_menuFirma == null) {
                    ValueChecks.fail("txtMenuFirmaAdi");
                    throw null;
                }

                // The title copies the firm name already shown in the side menu; size unit 2 is
                // scaled sp and typeface style 1 is bold.
                tw.setText(tw_menuFirma.getText());
                tw.setTextSize(2, 20.0F);
                tw.setTypeface(tw.getTypeface(), 1);
                tw.setPadding(0, 0, 0, (int) (12.0F * density));
                anaKapsayici.addView(tw);

                String kasaBaslik = (String) basliklar.get("/panel");
                // The register button appears only when the final "/panel" heading is exactly
                // "Kasa", which an "adlar" override can change; it spans the width (-1) and wraps
                // its height (-2).
                if (ValueChecks.equal(kasaBaslik, "Kasa")) {
                    Button btnKasa = new Button(activity);
                    btnKasa.setText("");
                    btnKasa.setAllCaps(false);
                    btnKasa.setTextSize(2, 17.0F);
                    btnKasa.setMinHeight((int) (54.0F * density));

                    btnKasa.setOnClickListener(new KasaClickListener((byte) 3, activity, code));

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                    layoutParams.bottomMargin = (int) (10.0F * density);
                    anaKapsayici.addView(btnKasa, layoutParams);
                }

                // The static flag is reassigned on every rebuild and set before fillSummary runs
                // below, so the summary is filled with the latest heading's setting.
                Formats.showSummary = ValueChecks.equal(kasaBaslik, "Kasa") || ValueChecks.equal(kasaBaslik, "Bugün") || ValueChecks.equal(kasaBaslik, "");

                LinearLayout ozetKutusu = new LinearLayout(activity);
                ozetKutusu.setOrientation(LinearLayout.VERTICAL);
                ozetKutusu.setTag("patron_ozeti");
                Formats.fillSummary(activity, code, ozetKutusu);
                anaKapsayici.addView(ozetKutusu);

                // The side menu is reached through this anchor's parent; without the anchor or a
                // ViewGroup parent, the side menu, footer and firm level request are all skipped.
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
                        // Views from the previous build are removed before the list is cleared, so
                        // rebuilding never duplicates entries.
                        Iterator addedIter = list_addedViews.iterator();
                        while (addedIter.hasNext()) {
                            menu.removeView((View) addedIter.next());
                        }

                        list_addedViews.clear();
                        // New views are inserted at the anchor's current index and the index
                        // advances after each insert, pushing the anchor down so items end up
                        // above it in insertion order.
                        int okunanYer = menu.indexOfChild(vDestek);
                        float menuDensity = activity.getResources().getDisplayMetrics().density;
                        SharedPreferences sharedPreferences = activity.getSharedPreferences("panel_menu", android.content.Context.MODE_PRIVATE);
                        // Collapsed group keys persist in the "panel_menu" preferences; a missing
                        // set means every group is open.
                        Set kapali = sharedPreferences.getStringSet("kapaliGruplar", EmptySetHolder.EMPTY);
                        if (kapali == null) {
                            kapali = EmptySetHolder.EMPTY;
                        }
                        Iterable groups = (Iterable) PanelRoutes.routeGroups;
                        Iterator groupIter = groups.iterator();
                        while (groupIter.hasNext()) {
                            RouteGroup routeGroup = (RouteGroup) groupIter.next();
                            Iterable routesToGroup = sortedRoutes;

                            // Only visible routes whose path is in the group's paths are taken; a
                            // group with none adds nothing at all.
                            ArrayList groupMatches = new ArrayList();
                            Iterator candidateIter = routesToGroup.iterator();
                            while (candidateIter.hasNext()) {
                                Object candidateObj = candidateIter.next();
                                PanelRoute candidate = (PanelRoute) candidateObj;

                                if (routeGroup.paths.contains(candidate.path)) {
                                    groupMatches.add(candidateObj);
                                }
                            }

                            List groupRoutes = (List) groupMatches;
                            if (groupRoutes.isEmpty()) continue;
                            // tek satırlık gruplar başlıksız gösterilir ve kapatılamaz
                            boolean grupKapali = groupRoutes.size() > 1 && kapali.contains(routeGroup.key);
                            // With the anchor at index 5, an open three-route group puts its
                            // header at 5 and buttons at 6, 7 and 8, leaving the anchor at 9;
                            // collapsed, only the header is added and the anchor moves to 6.
                            if (groupRoutes.size() > 1) {
                                int girintili = okunanYer + 1;
                                TextView groupHeader = new TextView(activity);
                                // Both the header text and its content description are chosen by
                                // grupKapali, so the state is part of what is announced.
                                groupHeader.setText((grupKapali ? "" : "") + "  " + routeGroup.title);
                                groupHeader.setTextSize(2, 13.0F);
                                groupHeader.setTypeface(groupHeader.getTypeface(), 1);
                                groupHeader.setTextColor(-9342598);

                                int headerSidePadding = (int) (12.0F * menuDensity);
                                int headerTopPadding = (int) (10.0F * menuDensity);
                                groupHeader.setPadding(headerSidePadding, headerTopPadding, headerSidePadding, (int) (6.0F * menuDensity));

                                groupHeader.setClickable(true);
                                groupHeader.setFocusable(true);
                                groupHeader.setContentDescription(routeGroup.title + " grubu, " + (grupKapali ? "kapalı" : ""));

                                // The listener receives the live collapsed set, the group, the
                                // preferences and the activity with the firm code.
                                groupHeader.setOnClickListener(new ActionClickListener(kapali, routeGroup, sharedPreferences, activity, code, (byte) 4));

                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                                menu.addView(groupHeader, okunanYer, layoutParams);
                                list_addedViews.add(groupHeader);

                                okunanYer = girintili;
                            }

                            // A collapsed group keeps its header but none of its buttons.
                            if (grupKapali) continue;

                            Iterator groupRouteIter = groupRoutes.iterator();
                            while (groupRouteIter.hasNext()) {
                                Object groupRouteObj = groupRouteIter.next();
                                PanelRoute groupRoute = (PanelRoute) groupRouteObj;

                                // A title from basliklar wins over the route's own title, and the
                                // same chosen title is given to the click listener.
                                String title = (String) basliklar.get(groupRoute.path);
                                if (title == null) {
                                    title = groupRoute.title;
                                }

                                Button button = new Button(activity, null, 0, R.style.YoneticiMenuDugme);
                                button.setText(title);
                                button.setOnClickListener(new RouteClickListener(activity, code, groupRoute, title, (byte) 13));

                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                                params.bottomMargin = (int) (2.0F * menuDensity);
                                menu.addView(button, okunanYer, params);
                                list_addedViews.add(button);

                                okunanYer++;
                            }
                        }

                        // The footer label goes right after the last group, followed by the
                        // small-screen note; both are tracked so the next rebuild removes them.
                        TextView brandLabel = new TextView(activity);
                        brandLabel.setText("Tezgahsoft");
                        brandLabel.setTextSize(12.0F);
                        brandLabel.setTextColor(-6511697);
                        int footerSidePadding = (int) (12.0F * menuDensity);
                        int footerBottomPadding = (int) (8.0F * menuDensity);
                        brandLabel.setPadding(footerSidePadding, (int) (16.0F * menuDensity), footerSidePadding, footerBottomPadding);
                        menu.addView(brandLabel, okunanYer, new LinearLayout.LayoutParams(-1, -2));
                        // The index advances past the label so the optional note lands below it.
                        okunanYer++;
                        list_addedViews.add(brandLabel);

                        if (kucuk) {
                            TextView smallScreenNote = new TextView(activity);
                            smallScreenNote.setText("Satış, sipariş girme, ödeme ve site tasarımı: tablet ya da bilgisayarda Tezgahsoft");
                            smallScreenNote.setTextSize(11.0F);
                            smallScreenNote.setTextColor(-6511697);
                            smallScreenNote.setPadding(footerSidePadding, 0, footerSidePadding, footerBottomPadding);
                            menu.addView(smallScreenNote, okunanYer, new LinearLayout.LayoutParams(-1, -2));
                            list_addedViews.add(smallScreenNote);
                        }

                        // firma seviyesini sunucudan iste
                        try {
                            // The firm level request carries only the firm code; its callback is
                            // given the activity and the footer label.
                            JSONObject body = new JSONObject().put("", code);
                            body.getClass();
                            ApiClient.post("firma_seviyem", body).enqueue(new CallbackDispatcher(activity, brandLabel, (byte) 26));
                        } catch (JSONException e) {
                            // JSONException is checked, so it is rethrown unchanged through
                            // sneakyThrow instead of being wrapped.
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

        // These getClass() calls throw NullPointerException on any null argument before parsing
        // starts.
        source.getClass();
        firmaKodu.getClass();
        gam.getClass();
        baslik.getClass();

        // sorgu ve parça ayrılmış yol
        String route = StringOps.cutAt('?', StringOps.cutAt('#', gam));
        // fragment is the text after the first '#'; an empty fragment becomes null so it adds no
        // "sekme" extra.
        int fragmentStart = StringOps.indexOf(gam, '#', 0, 6);

        String fragment;
        if (fragmentStart == -1) {
            fragment = "";
        } else {
            fragment = gam.substring(fragmentStart + 1, gam.length());
        }

        String ssc;
        if (fragment.length() == 0) {
            ssc = null;
        } else {
            ssc = fragment;
        }

        // The query runs from the first '?' to the end and is cut at '#' before splitting, so the
        // fragment never reaches parameter values.
        int queryStart = StringOps.indexOf(gam, '?', 0, 6);

        String query;
        if (queryStart != -1) {
            query = gam.substring(queryStart + 1, gam.length());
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

            // Each part is split into at most two pieces and parts that do not yield exactly two
            // are dropped; only the value is decoded with Uri.decode, keys are used raw.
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
        // The cases below look up params by name; an absent key gives a null extra.
        Map params = MapOps.toMap(pairs);

        // Matching uses the cut route, so the query and fragment do not affect which case runs.
        switch (route) {
            case "/panel":
                Intent ozet = JsonHelper
                        .createIntent(source, OzetActivity.class, "", firmaKodu)
                        .putExtra("baslik", baslik);
                ozet.getClass();
                return ozet;

            case "/panel/ayarlar":
                Intent CalismaSaatleri = JsonHelper
                        .createIntent(source, AyarlarActivity.class, "", firmaKodu)
                        .putExtra("baslik", baslik);
                // A "sekme" query value takes precedence over the fragment; with neither, no tab
                // extra is added.
                String hash = (String) params.get("sekme");
                if (hash != null) {
                    ssc = hash;
                }

                if (ssc != null) {
                    CalismaSaatleri.putExtra("sekme", ssc);
                }
                return CalismaSaatleri;

            case "/panel/site":
                Intent site = JsonHelper
                        .createIntent(source, SiteActivity.class, "", firmaKodu)
                        .putExtra("baslik", baslik);
                site.getClass();
                return site;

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
                // The "/panel/mutfak" and "/panel/hareketler" screens get the firm code but no
                // title extra.
                Intent asistan = JsonHelper.createIntent(source, MutfakActivity.class, "", firmaKodu);
                asistan.getClass();
                return asistan;

            case "/panel/hareketler":
                Intent gecmis = JsonHelper.createIntent(source, GunlukLogActivity.class, "", firmaKodu);
                gecmis.getClass();
                return gecmis;

            case "/panel/ilan":
                // Some routes start their screen with a plain intent that carries neither firm
                // code nor title.
                Intent d= new Intent(source, IlanVerActivity.class);
                d.getClass();
                return d;

            case "/panel/araclar":
                Intent c = JsonHelper.createIntent(source, AraclarActivity.class, "", firmaKodu)
                        .putExtra("baslik", baslik);
                c.getClass();
                return c;

            case "/panel/gecmis":
                // "ilan" becomes a boolean that is true only for the exact value "1", while
                // "sekme" is passed even when null.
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
                Intent calisanlar = JsonHelper.createIntent(source, CalisanlarActivity.class, "", firmaKodu)
                        .putExtra("baslik", baslik);
                calisanlar.getClass();
                return calisanlar;

            case "/panel/masalar":
                Intent KategoriBolum = JsonHelper.createIntent(source, MasalarActivity.class, "", firmaKodu)
                        .putExtra("baslik", baslik);
                KategoriBolum.getClass();
                return KategoriBolum;

            case "/panel/dagitim":
                // This route passes a fixed "dagitim" tab instead of the firm code.
                d = JsonHelper.createIntent(source, PaketYonetimActivity.class, "sekme", "dagitim");
                d.getClass();
                return d;

            case "/panel/havuzlar":
                hizmetler = JsonHelper.createIntent(source, HavuzlarActivity.class, "", firmaKodu)
                        .putExtra("baslik", baslik);
                hizmetler.getClass();
                return hizmetler;

            case "/panel/ortak-havuz":
                // firma and gorunum are copied straight from the query and may be null.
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
                // Null makes navigate fall back to the web window for any route not listed.
                return null;
        }
    }

    /**
     * Rethrows the given Throwable unchanged past the compile-time checked-exception rule; the
     * return type only lets callers write throw sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
