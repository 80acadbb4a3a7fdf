/*
 * Handles OzetActivity's server answers and one view test, picking the branch by the kind byte set
 * at construction; first must be the activity. The answer is cast to Map once, as null when it is
 * not one, and the branches share that map. Kinds 0, 1, 2, 3 and 6 store what arrived on the
 * activity and redraw. Kind 1 can chain an isletme_gostergesi request answered as kind 8, and kind
 * 6 chains kasa_urunleri answered as kind 2. Kinds 7 and 8 refill courierBox from scratch. Kinds 4
 * and 5 return a Boolean; the others return Unit.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.ixnolia.yonetici.AppUtils;
import com.ixnolia.yonetici.OzetActivity;

import java.util.ArrayList;
import java.util.Map;

/** OzetActivity's loads: screen choice (0), sections (1), products (2), cart panel (3), view cleanup (4, 5), the cancelled sale (6), dashboards (7, 8). */
public final class OzetCallback implements Callback3 {
    public final Object first;
    public final byte kind;

    public OzetCallback(java.lang.Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        OzetActivity activity = (OzetActivity) this.first;
        // Branches expecting a Map get null for any other answer instead of throwing.
        Map map = value instanceof Map ? (Map) value : null;
        switch (this.kind) {
            case 0: {
                // The screen follows the drawer's title for the profile: shops and restaurants get
                // the till ("Kasa") when this device may sell, other profiles today's dashboard
                // ("Bugün"), a courier company its own dashboard, and a firm without a profile the
                // courier board.
                String profile = AppUtils.asString(map != null ? map.get("profil") : null);
                // The profile is stored even when it is null.
                activity.businessType = profile;
                String screen;
                // The order of the tests matters: shops must be caught before the general non-null
                // branch, or they would get gosterge. For example, "restoran" gives "kasa" when
                // sSatis is allowed and "gosterge" when it is not, while "kiralama" or no profile
                // gives "kurye".
                if ("kurye_firma".equals(profile)) {
                    screen = "kuryeFirma";
                } else if (PanelNavigator.shopTypes.contains(profile) || "restoran".equals(profile)) {
                    screen = SetupGate.isScreenAllowed("sSatis") ? "kasa" : "gosterge";
                } else if (profile != null && !"kiralama".equals(profile)) {
                    screen = "gosterge";
                } else {
                    screen = "kurye";
                }
                activity.currentScreen = screen;
                activity.rebuildScreen();
                return Unit.INSTANCE;
            }
            case 1:
                // The answer is cast to Iterable, so one of another type throws
                // ClassCastException. As a set, the module checks below are lookups.
                activity.enabledModules = CollectionUtils.toSet((Iterable) value);
                // The board is drawn at once; kind 8 draws it again once the figures arrive.
                activity.renderCourierDashboard();
                // The board's order and table sections show today's figures.
                if (activity.enabledModules.contains("siparisler") || activity.enabledModules.contains("masa")) {
                    activity.request("isletme_gostergesi", new org.json.JSONObject(), new OzetCallback(activity, (byte) 8));
                }
                return Unit.INSTANCE;
            case 2:
                activity.products = AppUtils.toList(value);
                activity.renderProductGrid();
                return Unit.INSTANCE;
            case 3:
                // The customer panel changed what the sale is worth (a loyalty discount).
                activity.discount = AppUtils.toDouble(map != null ? map.get("indirim") : null);
                activity.refreshCart();
                return Unit.INSTANCE;
            case 4:
            case 5: {
                // A label stays registered only while it is still inside the POS layout or the
                // cart panel; labels of a cleared cart panel hang off a detached parent.
                for (ViewParent parent = ((View) value).getParent(); parent != null; parent = parent.getParent()) {
                    if (parent == activity.posRoot || parent == activity.cartPanel) {
                        return Boolean.TRUE;
                    }
                }
                return Boolean.FALSE;
            }
            case 6:
                // The last sale was cancelled; its products are back, so the counts reload.
                activity.lastSale = null;
                // The id is read as a double and cast to long, so 42.0 shows as "42".
                activity.statusMessage = new KeyValuePair("Sat\u0131\u015f " + (long) AppUtils.toDouble(map != null ? map.get("id") : null) + " iptal edildi.", Boolean.FALSE);
                activity.refreshCart();
                // The answer comes back as kind 2, which replaces the product list and redraws the
                // grid.
                activity.request("kasa_urunleri", new org.json.JSONObject(), new OzetCallback(activity, (byte) 2));
                return Unit.INSTANCE;
            case 7:
                // Nothing is drawn when the answer is not a map or there is no courier box.
                if (map != null && activity.courierBox != null) {
                    LinearLayout box = activity.courierBox;
                    // Clearing first keeps repeated answers from stacking their cards.
                    box.removeAllViews();
                    box.addView(activity.createText("Kuryeler", 14.0f, -9342598, true));
                    // Only the two top cards take a click listener (ButtonClickListener kind 1).
                    box.addView(activity.createPairRow(OzetActivity.createStatCard(activity, "Kay\u0131tl\u0131 kurye", count(map.get("kurye")), null, 0, 0, new ButtonClickListener(activity, (byte) 1), 28),
                            OzetActivity.createStatCard(activity, "Mesaideki kurye", count(map.get("mesaide")), null, 0, 0, new ButtonClickListener(activity, (byte) 1), 28)));
                    box.addView(activity.createPairRow(OzetActivity.createStatCard(activity, "Da\u011f\u0131t\u0131mdaki kurye", count(map.get("dagitimda")), null, 0, 0, null, 60),
                            OzetActivity.createStatCard(activity, "Da\u011f\u0131t\u0131mdaki paket", count(map.get("canliPaket")), null, 0, 0, null, 60)));
                    box.addView(activity.createText("Bug\u00fcn", 14.0f, -9342598, true));
                    box.addView(activity.createPairRow(OzetActivity.createStatCard(activity, "Teslim edilen paket", count(map.get("bugunPaket")), null, 0, 0, null, 60),
                            OzetActivity.createStatCard(activity, "Paket tutar\u0131", ErrorContext.formatCurrency(map.get("bugunTutar")), null, 0, 0, null, 60)));
                }
                return Unit.INSTANCE;
            case 8: {
                // The same figures feed the courier board's order and table sections.
                activity.summary = map;
                activity.renderCourierDashboard();
                if (map == null || activity.courierBox == null) {
                    return Unit.INSTANCE;
                }
                LinearLayout box = activity.courierBox;
                box.removeAllViews();
                box.addView(activity.createText("Bug\u00fcn", 14.0f, -9342598, true));
                // Payments are listed per method, e.g. "Nakit 120,00 TL · Kart 45,00 TL".
                Object payments = map.get("odemeler");
                StringBuilder note = new StringBuilder();
                // When odemeler is not a map, Defaults.INSTANCE is iterated instead.
                for (Object entry : (payments instanceof Map ? (Map) payments : Defaults.INSTANCE).entrySet()) {
                    Map.Entry payment = (Map.Entry) entry;
                    // The separator goes only before the second and later entries. With no entries
                    // the note stays empty and the card gets a null subtitle.
                    note.append(note.length() == 0 ? "" : " \u00b7 ").append(payment.getKey()).append(' ').append(ErrorContext.formatCurrency(payment.getValue()));
                }
                box.addView(activity.createPairRow(OzetActivity.createStatCard(activity, "Ciro", ErrorContext.formatCurrency(map.get("ciro")), note.length() == 0 ? null : note.toString(), 0, 0, null, 56),
                        OzetActivity.createStatCard(activity, "Sat\u0131\u015f", count(map.get("satis")), "iptal " + count(map.get("iptal")), 0, 0, null, 56)));
                Object orders = map.get("siparis");
                // A missing or non-map siparis passes null to count for both cards.
                Map orderMap = orders instanceof Map ? (Map) orders : null;
                box.addView(activity.createPairRow(OzetActivity.createStatCard(activity, "Bug\u00fcnk\u00fc sipari\u015f", count(orderMap != null ? orderMap.get("toplam") : null), null, 0, 0, new ButtonClickListener(activity, (byte) 2), 28),
                        OzetActivity.createStatCard(activity, "Onay bekleyen sipari\u015f", count(orderMap != null ? orderMap.get("bekleyen") : null), null, 0, 0, new ButtonClickListener(activity, (byte) 2), 28)));
                ArrayList best = AppUtils.toList(map.get("enCok"));
                // The heading is added only when there is at least one best seller.
                if (!best.isEmpty()) {
                    box.addView(activity.createText("En \u00e7ok satanlar", 14.0f, -9342598, true));
                    for (Object item : best) {
                        Map row = (Map) item;
                        // Each row is cast to Map; adet goes through formatAmount and tutar
                        // through formatCurrency.
                        box.addView(activity.createStatRow(-15198181, String.valueOf(row.get("ad")), OzetActivity.formatAmount(row.get("adet")) + " adet \u00b7 " + ErrorContext.formatCurrency(row.get("tutar"))));
                    }
                }
                return Unit.INSTANCE;
            }
            default:
                // Any kind above 8 ends here.
                throw new IllegalArgumentException("kind " + this.kind);
        }
    }

    /**
     * The int cast truncates toward zero, so 3.9 gives "3"; NaN gives "0", and values beyond int
     * range clamp to Integer.MAX_VALUE or MIN_VALUE.
     */
    private static String count(Object value) {
        return String.valueOf((int) AppUtils.toDouble(value));
    }
}
