/*
 * Tests the firms screen: partner firms of the same patron, suppliers, and the shared pool with
 * its invitations, border requests, view choice and work area. open signs in and writes a second
 * firm owned by the same patron straight to the tree. It then seeds a stock item in the test firm
 * and a product in the partner by RPC and opens the screen by its panel route. Pool tests build a
 * pool with seedPool and then call reopen to start the screen again as either firm. Steps click
 * visible labels, answer prompts through the latest dialog's view, and wait for toasts or lines
 * before checking the server's rows or tree.
 */
package com.ixnolia.yonetici;

import static com.ixnolia.yonetici.AsistanActivityTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.PanelNavigator;

/** "Firmalar", opened as the drawer's "/panel/ortak-havuz" route opens it, against stubs/server.py. */
@RunWith(RobolectricTestRunner.class)
public class FirmalarActivityTest {
    /**
     * The partner firm's code, also typed into the invitation prompt.
     */
    private static final String PARTNER = "654321";
    private final Context context = RuntimeEnvironment.getApplication();

    /** Signs in, makes a second firm of the same patron ("Deneme Kafe") and seeds both, then opens the screen. */
    private FirmalarActivity open(StubServer server) throws Exception {
        server.signIn(context);
        // The patron stored on the test firm is copied onto the partner, so both count as the same
        // owner's firms.
        String patron = String.valueOf(server.tree("firmalar/" + StubServer.FIRM + "/patron"));
        java.util.Map firm = new java.util.HashMap();
        firm.put("ad", "Deneme Kafe");
        firm.put("patron", patron);
        StubServer.await(new unnamed.Api(java.util.Arrays.asList("firmalar", PARTNER), null).setValue(firm)::isComplete);
        // Un, with 10 kg of starting stock in the test firm, is used by the stock-transfer and
        // supplier-order tests.
        server.rpc("stok_barkodlu_kaydet", new JSONObject().put("f", StubServer.FIRM).put("ad", "Un").put("birim", "kg").put("baslangic", 10));
        // Simit, priced 5 in the partner firm, is used by the product-request test.
        server.rpc("urun_kaydet", new JSONObject().put("f", PARTNER).put("ad", "Simit").put("fiyat", 5));
        Intent intent = PanelNavigator.createRouteIntent(Robolectric.buildActivity(android.app.Activity.class).get(),
                StubServer.FIRM, "/panel/ortak-havuz", "Firmalar");
        FirmalarActivity activity = Robolectric.buildActivity(FirmalarActivity.class, intent).setup().get();
        // The partner's name showing means the list has loaded.
        StubServer.await(() -> find(activity.content(), "Deneme Kafe") != null);
        return activity;
    }

    /** Taps the view whose text starts so (a firm's name taps its card). */
    static void click(View root, String start) {
        TextView view = find(root, start);
        assertTrue("no view " + start, view != null);
        (view.hasOnClickListeners() || view instanceof CheckBox ? view : (View) view.getParent()).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The content of the dialog shown last (null before any). */
    private static View dialogView() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // shadowOf(dialog).getView() gives the custom content view set on the dialog.
        return dialog == null ? null : shadowOf(dialog).getView();
    }

    private static void awaitToast(String start) throws InterruptedException {
        // A prefix match, since several toasts append details after a fixed opening.
        StubServer.await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith(start));
    }

    /** The amount field beside the item whose label starts so, in the open sheet. */
    private static void amount(String item, String value) {
        // Each item row has its label first and the amount field as its second child. A label that
        // is not found throws NullPointerException.
        TextView label = find(dialogView(), item);
        ViewGroup row = (ViewGroup) label.getParent();
        ((EditText) row.getChildAt(1)).setText(value);
    }

    /**
     * Three corners, the fewest a border request accepts; the one-point area used below is
     * refused.
     */
    private static final String AREA = "[{\"lat\":41.0,\"lng\":29.0},{\"lat\":41.01,\"lng\":29.0},{\"lat\":41.01,\"lng\":29.01}]";

    /** FIRM's pool, with PARTNER taken in by an accepted border request; returns the pool's id. */
    private static String seedPool(StubServer server) throws Exception {
        // Creates the test firm's pool and takes its id from the reply.
        String id = ((JSONObject) server.rpc("kurye_firmasi_kurumu", new JSONObject().put("f", StubServer.FIRM).put("olustur", true))).getString("id");
        // The partner asks to join with AREA as its border. The reply holds the request under
        // "talep", with its id.
        JSONObject asked = (JSONObject) server.rpc("ortak_havuz_sinir_talep", new JSONObject().put("f", PARTNER).put("h", id).put("cizgi", new JSONArray(AREA)));
        // Accepting the request brings the partner in, so the pool then has two firms.
        server.rpc("ortak_havuz_sinir_talebi_yanitla", new JSONObject().put("f", StubServer.FIRM).put("h", id)
                .put("talep", asked.getJSONObject("talep").getLong("id")).put("kabul", true));
        return id;
    }

    /** The screen again, as the given firm and with the route's "gorunum" extra, once its pool is in. */
    private static FirmalarActivity reopen(FirmalarActivity first, String firm, String view) throws InterruptedException {
        // Copies the first screen's route intent, so its other extras carry over. It swaps in the
        // firm to act as and the view extra, or null for none.
        Intent intent = new Intent(first.getIntent()).putExtra("firmaKodu", firm).putExtra("gorunum", view);
        FirmalarActivity activity = Robolectric.buildActivity(FirmalarActivity.class, intent).setup().get();
        // The pool's name line showing means the pool data has loaded.
        StubServer.await(() -> find(activity.content(), "Deneme Büfe havuzu") != null);
        return activity;
    }

    /** Types into the input dialog shown last and confirms it. */
    private static void answer(String text) {
        // The prompt's content view is the edit text itself.
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(input).getView()).setText(text);
        input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void jHavuz_opensThePoolFiltersItsFirmsAndInvites() throws Exception {
        try (StubServer server = new StubServer()) {
            FirmalarActivity first = open(server);
            // Before seedPool runs, the test firm has no pool.
            assertTrue(find(first.content(), "Ortak havuzda değilsiniz.") != null);
            seedPool(server);
            java.util.Map firm = new java.util.HashMap();
            firm.put("ad", "Deneme Pastane");
            // A third firm with no patron, used as an invitation target from outside the pool.
            StubServer.await(new unnamed.Api(java.util.Arrays.asList("firmalar", "111111"), null).setValue(firm)::isComplete);
            FirmalarActivity pool = reopen(first, StubServer.FIRM, null);
            // "(sizin)" marks the pool owned by the acting firm; tapping it opens the member list.
            click(pool.content(), "Deneme Büfe havuzu (sizin)");
            StubServer.await(() -> find(pool.content(), "• Deneme Kafe") != null);
            for (TextView text : StubServer.texts(pool.content())) {
                // The search field is found by its hint, since it has no text yet.
                if ("Havuzda firma adı ara".equals(String.valueOf(text.getHint()))) {
                    text.setText("kafe");
                }
            }
            // Filtering on "kafe" hides the owner's own Deneme Büfe entry and keeps Deneme Kafe.
            StubServer.await(() -> find(pool.content(), "• Deneme Büfe") == null && find(pool.content(), "• Deneme Kafe") != null);
            click(pool.content(), "Davet et");
            // An empty firm number is refused at once, so the toast is checked without waiting.
            answer("");
            assertEquals("Firma No yazın.", ShadowToast.getTextOfLatestToast());
            click(pool.content(), "Davet et");
            // A firm already in the pool is refused by name.
            answer(PARTNER);
            awaitToast("Deneme Kafe zaten havuzda");
            click(pool.content(), "Davet et");
            answer("111111");
            awaitToast("Davet gönderildi.");
            StubServer.await(() -> find(pool.content(), "Davet bekliyor: Deneme Pastane") != null);
            // Exactly one invitation row exists for the third firm.
            assertEquals(1, server.rows("havuz_davetleri?firma_kod=eq.111111").length());
        }
    }

    @Test
    public void jHavuz_savesTheViewFromTheLinkAndTheButtons() throws Exception {
        try (StubServer server = new StubServer()) {
            FirmalarActivity first = open(server);
            String id = seedPool(server);
            // Opened as the partner with gorunum "alanim", the screen saves that view on arrival,
            // hence the toast with no tap.
            FirmalarActivity pool = reopen(first, PARTNER, "alanim");
            awaitToast("Kaydedildi.");
            StubServer.await(() -> find(pool.content(), "2 firma · görünüm: Çalışma alanım") != null);
            // The view is stored per pool, under the pool id in the partner's havuzGorunum.
            assertEquals("alanim", server.tree("firmalar/" + PARTNER + "/havuzGorunum/" + id));
            click(pool.content(), "Deneme Büfe havuzu");
            StubServer.await(() -> find(pool.content(), "Tüm havuz") != null);
            // The button switches the view back, and the header follows.
            click(pool.content(), "Tüm havuz");
            StubServer.await(() -> find(pool.content(), "2 firma · görünüm: Tüm havuz") != null);
        }
    }

    @Test
    public void jHavuz_sendsABorderRequestWithANote() throws Exception {
        try (StubServer server = new StubServer()) {
            FirmalarActivity first = open(server);
            seedPool(server);
            FirmalarActivity pool = reopen(first, PARTNER, null);
            click(pool.content(), "Deneme Büfe havuzu");
            StubServer.await(() -> find(pool.content(), "Sınır isteği") != null);
            click(pool.content(), "Sınır isteği");
            Intent map = shadowOf(pool).getNextStartedActivity();
            // The map activity's "sonuc" result is a JSON list of points. One point is too few,
            // and the refusal comes once the note prompt is answered.
            shadowOf(pool).receiveResult(map, android.app.Activity.RESULT_OK, new Intent().putExtra("sonuc", "[{\"lat\":41,\"lng\":29}]"));
            answer("");
            awaitToast("alan en az üç noktadan oluşmalı");
            click(pool.content(), "Sınır isteği");
            // A second request takes the newly started map intent and answers it with the
            // three-corner area.
            shadowOf(pool).receiveResult(shadowOf(pool).getNextStartedActivity(), android.app.Activity.RESULT_OK, new Intent().putExtra("sonuc", AREA));
            answer("Köprü tarafı");
            awaitToast("\"Deneme Büfe havuzu\" havuzuna sınır isteği gönderildi.");
            StubServer.await(() -> find(pool.content(), "Deneme Büfe havuzu · sınır isteği bekliyor") != null);
            // The note typed in the prompt is stored with the pending request.
            assertEquals("Köprü tarafı", server.rows("sinir_talepleri?durum=eq.bekliyor").getJSONObject(0).getString("notu"));
        }
    }

    @Test
    public void jHavuzDaveti_rejectsThenAcceptsAnInvitation() throws Exception {
        try (StubServer server = new StubServer()) {
            FirmalarActivity first = open(server);
            // A pool without seedPool, so the partner is only invited and not yet a member.
            String id = ((JSONObject) server.rpc("kurye_firmasi_kurumu", new JSONObject().put("f", StubServer.FIRM).put("olustur", true))).getString("id");
            JSONObject invite = new JSONObject().put("f", StubServer.FIRM).put("h", id).put("kod", PARTNER);
            server.rpc("ortak_havuz_davet_et", invite);
            FirmalarActivity pool = reopen(first, PARTNER, null);
            // The button view is kept so it can be tapped again after the list stops showing it.
            TextView reject = find(pool.content(), "Reddet");
            reject.performClick();
            awaitToast("Davet reddedildi.");
            StubServer.await(() -> find(pool.content(), "Reddet") == null);
            // The button of an invitation already answered is refused by the server.
            reject.performClick();
            // The server's answer appears as the toast.
            awaitToast("bekleyen davet ya da istek bulunamadı");
            // A fresh invitation; refresh reloads the screen so the accept button shows.
            server.rpc("ortak_havuz_davet_et", invite);
            pool.refresh();
            StubServer.await(() -> find(pool.content(), "Kabul et") != null);
            click(pool.content(), "Kabul et");
            awaitToast("Havuza katıldınız.");
            StubServer.await(() -> find(pool.content(), "2 firma") != null);
            // The first invitation, id 1, stays rejected, and the accepted one is a separate row.
            assertEquals("reddedildi", server.rows("havuz_davetleri?id=eq.1").getJSONObject(0).getString("durum"));
        }
    }

    @Test
    public void jHavuz_withdrawsAPendingBorderRequest() throws Exception {
        try (StubServer server = new StubServer()) {
            FirmalarActivity first = open(server);
            String id = seedPool(server);
            // A second request from the partner, still pending, alongside the one seedPool
            // accepted.
            server.rpc("ortak_havuz_sinir_talep", new JSONObject().put("f", PARTNER).put("h", id).put("cizgi", new JSONArray(AREA)));
            FirmalarActivity pool = reopen(first, PARTNER, null);
            StubServer.await(() -> find(pool.content(), "Geri al") != null);
            click(pool.content(), "Geri al");
            awaitToast("İstek geri alındı.");
            StubServer.await(() -> find(pool.content(), "Deneme Büfe havuzu · sınır isteği bekliyor") == null);
            // Withdrawing marks the request geri_alindi rather than deleting it.
            assertEquals(1, server.rows("sinir_talepleri?durum=eq.geri_alindi").length());
        }
    }

    @Test
    public void jHavuz_savesTheWorkAreaDrawnOnTheMap() throws Exception {
        try (StubServer server = new StubServer()) {
            FirmalarActivity first = open(server);
            seedPool(server);
            FirmalarActivity pool = reopen(first, PARTNER, null);
            assertTrue(find(pool.content(), "Çalışma alanı çizilmedi.") != null);
            click(pool.content(), "Alanı çiz");
            Intent map = shadowOf(pool).getNextStartedActivity();
            // The map opens in the "cokgen" mode.
            assertEquals("cokgen", map.getStringExtra("kip"));
            shadowOf(pool).receiveResult(map, android.app.Activity.RESULT_OK, new Intent().putExtra("sonuc", AREA));
            awaitToast("Çalışma alanı kaydedildi.");
            StubServer.await(() -> find(pool.content(), "Çalışma alanı: 3 köşe") != null);
            // The three corners are stored as a JSON array under the partner's calismaAlani.
            assertEquals(3, ((JSONArray) server.tree("firmalar/" + PARTNER + "/calismaAlani")).length());
        }
    }

    @Test
    public void jFirmalar_listsPartnersAndSuppliersAndFilters() throws Exception {
        try (StubServer server = new StubServer()) {
            FirmalarActivity activity = open(server);
            assertTrue(find(activity.content(), "Henüz tedarikçi yok.") != null);
            // The search field is the content's second child.
            EditText search = (EditText) ((ViewGroup) activity.content()).getChildAt(1);
            search.setText("fırın");
            // Idling lets the filter, which runs on text change, redraw the list before it is
            // read.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertNull(find(activity.content(), "Deneme Kafe"));
            // With no partner or supplier matching, the list shows its no-match line.
            assertTrue(find(activity.content(), "Aramaya uyan firma yok.") != null);
            // The route's "firma" extra opens that firm's detail once the list is in.
            Robolectric.buildActivity(FirmalarActivity.class, new Intent(activity.getIntent()).putExtra("firma", PARTNER)).setup();
            StubServer.await(() -> find(dialogView(), "Stok aktar") != null);
        }
    }

    @Test
    public void jFirmalar_movesStockAndRequestsProducts() throws Exception {
        try (StubServer server = new StubServer()) {
            FirmalarActivity activity = open(server);
            // Tapping the firm's name taps its card, which opens the detail dialog.
            click(activity.content(), "Deneme Kafe");
            StubServer.await(() -> find(dialogView(), "Stok aktar") != null);
            // Kept because dialogView() moves on to each newer dialog.
            View detail = dialogView();
            click(detail, "Stok aktar");
            // Asking for 20 kg against 10 kg in stock is refused, and the toast shows the stock.
            amount("Un", "20");
            click(dialogView(), "Aktar");
            awaitToast("Un için stokta 10 kg var");
            amount("Un", "3");
            click(dialogView(), "Aktar");
            awaitToast("Aktarıldı.");
            JSONArray moved = server.rows("raf_kalemleri?firma_kod=eq." + PARTNER);
            // The partner gets a shelf row for the 3 kg moved.
            assertEquals(3.0, moved.getJSONObject(0).getDouble("miktar"), 0.001);

            click(detail, "Ürün iste");
            amount("Simit", "4");
            click(dialogView(), "İste");
            awaitToast("Talep gönderildi");
            JSONObject order = server.rows("siparisler?firma_kod=eq." + PARTNER).getJSONObject(0);
            assertEquals("tedarik", order.getString("kaynak"));
            // 4 Simit at 5 each gives a total of 20.0. It is recorded as a supply order in the
            // partner and as one purchase in the test firm.
            assertEquals(20.0, order.getDouble("toplam"), 0.001);
            assertEquals(1, server.rows("satin_almalar?firma_kod=eq." + StubServer.FIRM).length());
        }
    }

    @Test
    public void jFirmalar_takesAVehicleAndAssignsStaff() throws Exception {
        try (StubServer server = new StubServer()) {
            FirmalarActivity activity = open(server);
            // The plate is typed in lower case and shown upper case, as 34 ABC 12.
            server.rpc("arac_kaydet", new JSONObject().put("f", PARTNER).put("plaka", "34 abc 12"));
            server.rpc("calisan_kaydet", new JSONObject().put("f", PARTNER).put("c", new JSONObject().put("adSoyad", "Veli Kaya").put("telefon", "05551112233")));
            server.rpc("calisan_kaydet", new JSONObject().put("f", PARTNER).put("c", new JSONObject().put("adSoyad", "Ece Tan").put("telefon", "05554445566")));
            // Ece Tan is staff in both firms, so the picker shows her disabled, marked
            // "(listenizde)".
            server.rpc("calisan_kaydet", new JSONObject().put("f", StubServer.FIRM).put("c", new JSONObject().put("adSoyad", "Ece Tan").put("telefon", "05554445566")));
            click(activity.content(), "Deneme Kafe");
            StubServer.await(() -> find(dialogView(), "34 ABC 12") != null);
            AlertDialog detailDialog = (AlertDialog) ShadowDialog.getLatestDialog();
            View detail = dialogView();
            click(detail, "Çalışan görevlendir");
            assertTrue(!((CheckBox) find(dialogView(), "Ece Tan (listenizde)")).isEnabled());
            click(dialogView(), "Görevlendir");
            // Assigning with nothing ticked is refused at once.
            assertEquals("Çalışan seçin.", ShadowToast.getTextOfLatestToast());
            click(dialogView(), "Veli Kaya");
            click(dialogView(), "Görevlendir");
            awaitToast("Görevlendirildi; Çalışanlar listenizde.");
            // The test firm now holds Ece Tan and Veli Kaya.
            assertEquals(2, server.rows("calisanlar?firma_kod=eq." + StubServer.FIRM).length());

            // The second child of the plate's row takes the vehicle over, after which the detail
            // dialog closes.
            TextView plate = find(detail, "34 ABC 12");
            ((ViewGroup) plate.getParent()).getChildAt(1).performClick();
            awaitToast("Araç profilinize geçti.");
            // The vehicle now counts under the test firm.
            assertEquals(1, server.rows("araclar?firma_kod=eq." + StubServer.FIRM).length());
            assertTrue(!detailDialog.isShowing());
        }
    }

    @Test
    public void jFirmalar_suppliersItemsSiteAndOrder() throws Exception {
        try (StubServer server = new StubServer()) {
            FirmalarActivity activity = open(server);
            click(activity.content(), "Tedarikçi ekle");
            // Adding a supplier with an empty name is refused.
            click(dialogView(), "Ekle");
            assertEquals("Tedarikçi adını yazın.", ShadowToast.getTextOfLatestToast());
            ViewGroup form = (ViewGroup) dialogView();
            ((EditText) form.getChildAt(0)).setText("Toptancı Ali");
            ((EditText) form.getChildAt(1)).setText("0532 111 22 33");
            // Field 0 took the name and field 1 the phone.
            click(form, "Ekle");
            StubServer.await(() -> find(activity.content(), "Toptancı Ali") != null);

            click(activity.content(), "Kalem bağla");
            StubServer.await(() -> find(dialogView(), "Un") != null);
            click(dialogView(), "Un");
            click(dialogView(), "Bağla");
            // The link dialog lists stock items; ticking Un and binding it reports one item.
            awaitToast("1 kalem Toptancı Ali tedarikçisine bağlandı.");
            StubServer.await(() -> find(activity.content(), "0532 111 22 33 · 1 kalem") != null);

            click(activity.content(), "Sipariş ver");
            // The first order finds nothing short, since Un has no critical level yet.
            awaitToast("Eksilen kalem yok");
            long item = server.rows("raf_kalemleri?firma_kod=eq." + StubServer.FIRM).getJSONObject(0).getLong("id");
            // A critical level of 12, above the 10 kg in stock, leaves Un short, so the next order
            // has content.
            server.rpc("stok_barkodlu_kaydet", new JSONObject().put("f", StubServer.FIRM).put("id", item).put("ad", "Un").put("birim", "kg").put("kritik", 12));
            click(activity.content(), "Sipariş ver");
            awaitToast("WhatsApp açıldı; mesajı gönderin.");
            Intent sent = shadowOf(activity).getNextStartedActivity();
            // The phone's spaces are dropped in the wa.me link, and the message lists Un with its
            // order quantity.
            assertTrue(sent.getDataString().startsWith("https://wa.me/05321112233?text="));
            assertTrue(sent.getData().getQueryParameter("text").contains("- Un: 14 kg"));

            StubServer.await(() -> find(activity.content(), "Site") != null);
            click(activity.content(), "Site");
            AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) shadowOf(input).getView()).setText("ali.com");
            // Confirms the site prompt; the supplier's line then shows phone and site.
            input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            StubServer.await(() -> find(activity.content(), "0532 111 22 33 · ali.com") != null);
        }
    }
    @Test
    public void jFirmalar_makesAPartnerASupplierAndDeletesIt() throws Exception {
        try (StubServer server = new StubServer()) {
            FirmalarActivity activity = open(server);
            click(activity.content(), "Deneme Kafe");
            StubServer.await(() -> find(dialogView(), "Tedarikçi yap") != null);
            click(dialogView(), "Tedarikçi yap");
            awaitToast("Deneme Kafe tedarikçilerinize eklendi.");
            StubServer.await(() -> find(dialogView(), "Çalışan görevlendir") != null && find(dialogView(), "Tedarikçi yap") == null
                    && find(activity.content(), "0 kalem") != null);
            // The partner appears as a supplier record holding its firm code.
            assertEquals(PARTNER, server.rows("cariler?firma_kod=eq." + StubServer.FIRM).getJSONObject(0).getString("firma"));
            ((AlertDialog) ShadowDialog.getLatestDialog()).dismiss();
            click(activity.content(), "Sil");
            // Deleting asks first and names the supplier.
            assertEquals("Deneme Kafe silinsin mi?", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            awaitToast("Deneme Kafe silindi.");
            StubServer.await(() -> find(activity.content(), "Henüz tedarikçi yok.") != null);
        }
    }

    @Test
    public void jHavuz_membersBlankNamedCalls() throws Exception {
        try (StubServer server = new StubServer()) {
            FirmalarActivity first = open(server);
            seedPool(server);
            FirmalarActivity own = reopen(first, StubServer.FIRM, null);
            click(own.content(), "Deneme Büfe havuzu (sizin)");
            StubServer.await(() -> find(own.content(), "Çıkar") != null);
            click(own.content(), "Çıkar");
            // The test expects this toast both for removing a member as owner and, below, for
            // leaving as a member.
            awaitToast("Desteklenmeyen istek");
            FirmalarActivity member = reopen(first, PARTNER, null);
            click(member.content(), "Deneme Büfe havuzu");
            StubServer.await(() -> find(member.content(), "Havuzdan ayrıl") != null);
            click(member.content(), "Havuzdan ayrıl");
            awaitToast("Desteklenmeyen istek");
        }
    }
}
