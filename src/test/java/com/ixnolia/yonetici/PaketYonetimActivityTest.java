/*
 * Tests the package-management screen under Robolectric on its pool and delivery tabs. Each test
 * signs in against a fresh StubServer and seeds couriers and pool orders through prepare. Some
 * tests also mark a package as already taken through assigned before opening the screen by a route
 * intent. The tests poll with StubServer.await until the screen's packageRows map holds or drops
 * the expected cards. Interaction goes through visible text only: shows matches a TextView by
 * prefix and click presses the TextView whose text equals a label. Outcomes are checked on screen,
 * in the server tree and in the siparislerim RPC answer.
 */
package com.ixnolia.yonetici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.PanelNavigator;

/** Package management, opened by the drawer's "/panel/paketler" and "/panel/dagitim" routes, against stubs/server.py. */
@RunWith(RobolectricTestRunner.class)
public class PaketYonetimActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Every tree path these tests write or read lies under this firm node, so paths are built as
     * FIRM plus a child path.
     */
    private static final String FIRM = "firmalar/" + StubServer.FIRM + "/";
    /**
     * Phone of the courier that is on shift; it is that courier's key under kuryeler and the
     * kuryeTel expected after an assignment.
     */
    private static final String ALI = "05551112233";

    /**
     * The throwaway plain Activity only serves as the Context that createRouteIntent needs.
     * setup() runs the screen through create, start and resume before the test reads it. The route
     * picks the tab: "/panel/paketler" opens the pool and "/panel/dagitim" the deliveries, as the
     * tests show.
     */
    private PaketYonetimActivity open(String route) throws Exception {
        Intent intent = PanelNavigator.createRouteIntent(Robolectric.buildActivity(android.app.Activity.class).get(),
                StubServer.FIRM, route, "Paketler");
        return Robolectric.buildActivity(PaketYonetimActivity.class, intent).setup().get();
    }

    /** Two couriers, and package orders as the till's "Havuza gönder" records them (ids 1, 2). */
    private static void prepare(StubServer server, int orders) throws Exception {
        // Both courier records go out in one multi-path update, and the wait on isComplete ensures
        // the screen's first load already finds them.
        Map<String, Object> tree = new HashMap<>();
        // Only this courier carries mesaideMi; both couriers still count in couriers(), which the
        // tests expect to have size 2.
        tree.put(FIRM + "kuryeler/" + ALI, Map.of("ad", "Ali Kurye", "mesaideMi", true));
        tree.put(FIRM + "kuryeler/05554445566", Map.of("ad", "Veli"));
        StubServer.await(unnamed.RemoteDb.INSTANCE.update(tree)::isComplete);
        // Indexed by the loop counter, so orders must stay between 0 and 2.
        String[] names = {"Ayşe", "Mehmet"};
        for (int i = 0; i < orders; i++) {
            // Each call adds one order. ek_ucret is 50 + i, so order 1 costs 50 and order 2 costs
            // 51, which is the "51 TL" the first test reads on card 2.
            server.rpc("siparis_gir", new JSONObject().put("f", StubServer.FIRM).put("ek_ucret", 50 + i).put("odeme", "nakit")
                    .put("musteri", new JSONObject().put("ad", names[i]).put("telefon", "0532000000" + i).put("adres", "Çiçek sk. " + i)));
        }
    }

    /** The package as assigned to Ali (what ActionTask4 11 writes), for the live-delivery jobs. */
    private static void assigned(String id) throws Exception {
        // The live-delivery node and the courier's atananPaketler entry are written in one update,
        // so both sides appear together. With hazir true and genelToplam 50, the delivery card
        // reads "hazır · 50 TL".
        Map<String, Object> tree = new HashMap<>();
        tree.put(FIRM + "canliTeslimatlar/" + id, Map.of("kuryeTel", ALI, "kuryeAd", "Ali Kurye", "adisyonNo", id,
                "hazir", true, "genelToplam", 50, "atanmaZamani", System.currentTimeMillis()));
        tree.put(FIRM + "kuryeler/" + ALI + "/atananPaketler/" + id, Map.of("adisyonNo", id));
        StubServer.await(unnamed.RemoteDb.INSTANCE.update(tree)::isComplete);
    }

    /**
     * packageRows is keyed by the package id as a string; a null result means the current tab
     * shows no card for that id, which tests use to detect removal.
     */
    private static View card(PaketYonetimActivity screen, String id) {
        return (View) screen.packageRows.get(id);
    }

    /**
     * Returns true on the first TextView under view whose text starts with start, and false when
     * none does, including when view holds no TextView.
     */
    static boolean shows(View view, String start) {
        for (TextView text : StubServer.texts(view)) {
            if (text.getText().toString().startsWith(start)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the first exact match is clicked. A missing label throws an AssertionError naming it,
     * so an absent button fails the test instead of being skipped.
     */
    static void click(View view, String label) {
        for (TextView text : StubServer.texts(view)) {
            if (text.getText().toString().equals(label)) {
                text.performClick();
                return;
            }
        }
        throw new AssertionError("no " + label);
    }

    /**
     * Reads whichever AlertDialog was shown last, so it must be called after the click that opens
     * the wanted dialog.
     */
    private static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void jPK1_poolListsPackageOrdersAndAssignsACourier() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(context);
            prepare(server, 2);
            PaketYonetimActivity screen = open("/panel/paketler");
            // Couriers load separately from the cards. Waiting for both keeps the assignment list
            // complete before item 0, the on-shift courier per the asserts below, is chosen.
            StubServer.await(() -> card(screen, "1") != null && card(screen, "2") != null && screen.couriers().size() == 2);
            assertTrue(shows(card(screen, "1"), "Adisyon 1 · Ayşe"));
            assertTrue(shows(card(screen, "2"), "51 TL · nakit"));
            click(card(screen, "1"), "Kuryeye ata");
            shadowOf(dialog()).clickOnItem(0);
            // The courier board's nodes: the live delivery and Ali's assignment, with the payment type.
            StubServer.await(() -> card(screen, "1") == null);
            JSONObject live = (JSONObject) server.tree(FIRM + "canliTeslimatlar/1");
            assertEquals(ALI, live.getString("kuryeTel"));
            assertEquals("Ali Kurye", live.getString("kuryeAd"));
            assertEquals("nakit", ((JSONObject) server.tree(FIRM + "kuryeler/" + ALI + "/atananPaketler/1")).getString("odemeTuru"));
            // The orders screen shows the package on its way; the other one stays in the pool.
            JSONArray orders = (JSONArray) server.rpc("siparislerim", new JSONObject().put("f", StubServer.FIRM));
            for (int i = 0; i < orders.length(); i++) {
                assertEquals(orders.getJSONObject(i).getInt("id") == 1 ? "yolda" : "null",
                        String.valueOf(orders.getJSONObject(i).opt("paketDurum")));
            }
            // The tab button lies outside the list, so it is searched from the root view. After
            // the switch, card 1 is back in packageRows as a delivery card.
            click(screen.list.getRootView(), "Dağıtım");
            assertTrue(shows(card(screen, "1"), "Ali Kurye · Adisyon 1"));
            assertTrue(shows(card(screen, "1"), "hazır · 50 TL"));
        }
    }

    @Test
    public void jPK1_aPackageTakenMeanwhileIsNotAssignedAgain() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(context);
            prepare(server, 1);
            PaketYonetimActivity screen = open("/panel/paketler");
            StubServer.await(() -> card(screen, "1") != null && screen.couriers().size() == 2);
            // The courier list is opened while the package is still in the pool. The package is
            // then given to the on-shift courier before item 1, the other courier, is picked.
            click(card(screen, "1"), "Kuryeye ata");
            assigned("1");
            shadowOf(dialog()).clickOnItem(1);
            StubServer.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Paket artık havuzda değil ya da"));
            // The live entry still names the first courier, and the second courier's
            // atananPaketler was never created.
            assertEquals(ALI, ((JSONObject) server.tree(FIRM + "canliTeslimatlar/1")).getString("kuryeTel"));
            assertEquals(JSONObject.NULL, server.tree(FIRM + "kuryeler/05554445566/atananPaketler"));
        }
    }

    @Test
    public void jPK2_takesADeliveryBackToThePool() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(context);
            prepare(server, 1);
            assigned("1");
            PaketYonetimActivity screen = open("/panel/dagitim");
            StubServer.await(() -> card(screen, "1") != null);
            // The confirmation message combines the courier's name and the order number.
            click(card(screen, "1"), "Havuza geri al");
            assertEquals("Ali Kurye yola çıkmış - Adisyon 1 paketini havuza geri almak istediğinize emin misiniz?",
                    shadowOf(dialog()).getMessage().toString());
            dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            StubServer.await(() -> "Paket havuza geri alındı".equals(ShadowToast.getTextOfLatestToast()));
            // Both the whole canliTeslimatlar node and the courier's assignment list are gone, not
            // just emptied.
            assertEquals(JSONObject.NULL, server.tree(FIRM + "canliTeslimatlar"));
            assertEquals(JSONObject.NULL, server.tree(FIRM + "kuryeler/" + ALI + "/atananPaketler"));
            // The header counter and the empty-list text update from the live data without
            // reopening the screen.
            StubServer.await(() -> "Yolda 0 paket".equals(screen.message.getText().toString()) && shows(screen.list, "Yolda paket yok"));
            click(screen.list.getRootView(), "Havuz");
            // Back in the pool, the card carries the original fee and payment plus a note that it
            // was taken back from the courier.
            StubServer.await(() -> card(screen, "1") != null && shows(card(screen, "1"), "50 TL · nakit · kuryeden geri alındı"));
        }
    }

    @Test
    public void jPK3_writesADeliveryToTheHistory() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(context);
            prepare(server, 1);
            assigned("1");
            PaketYonetimActivity screen = open("/panel/dagitim");
            StubServer.await(() -> card(screen, "1") != null);
            // No dialog is pressed here; the click alone records the delivery.
            click(card(screen, "1"), "Teslim edildi");
            StubServer.await(() -> "Paket geçmişe kaydedildi".equals(ShadowToast.getTextOfLatestToast()) && card(screen, "1") == null
                    && "Yolda 0 paket".equals(screen.message.getText().toString()));
            JSONObject done = (JSONObject) server.tree(FIRM + "paketGecmisi/1");
            assertEquals("teslimEdildi", done.getString("durum"));
            assertEquals(ALI, done.getString("kuryeTel"));
            // No havuz node is left behind by a delivery.
            assertEquals(JSONObject.NULL, server.tree(FIRM + "havuz"));
            // The order of the package is closed as delivered.
            JSONObject order = ((JSONArray) server.rpc("siparislerim", new JSONObject().put("f", StubServer.FIRM))).getJSONObject(0);
            assertEquals("teslimEdildi", order.getString("paketDurum"));
        }
    }

    @Test
    public void jPK3_aPackageAlreadyInTheHistoryKeepsItsRecord() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(context);
            prepare(server, 1);
            assigned("1");
            // The courier delivered it meanwhile; the live entry is still listed.
            StubServer.await(unnamed.RemoteDb.INSTANCE.update(Map.of(FIRM + "paketGecmisi/1",
                    Map.of("durum", "teslimEdildi", "kuryeTel", ALI, "teslimZamani", 123)))::isComplete);
            PaketYonetimActivity screen = open("/panel/dagitim");
            StubServer.await(() -> card(screen, "1") != null);
            click(card(screen, "1"), "Teslim edildi");
            StubServer.await(() -> "Paket zaten teslim edilmişti, geçmişte bırakıldı.".equals(ShadowToast.getTextOfLatestToast()));
            // The card, every list row and the screen's pendingPackages entry are all cleared even
            // though nothing new was written.
            assertTrue(card(screen, "1") == null && screen.list.getChildCount() == 0 && screen.pendingPackages.isEmpty());
            assertEquals(123, ((JSONObject) server.tree(FIRM + "paketGecmisi/1")).getInt("teslimZamani"));
        }
    }

    @Test
    public void jPK4_deletesAPoolPackage() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(context);
            prepare(server, 2);
            PaketYonetimActivity screen = open("/panel/paketler");
            StubServer.await(() -> card(screen, "2") != null);
            // Deleting package 2 must touch only havuz/2: havuz/1 stays and no history entry is
            // created.
            click(card(screen, "2"), "Sil");
            assertEquals("Paketi Sil", shadowOf(dialog()).getTitle().toString());
            dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            StubServer.await(() -> card(screen, "2") == null);
            assertEquals(JSONObject.NULL, server.tree(FIRM + "havuz/2"));
            assertFalse(server.tree(FIRM + "havuz/1") == JSONObject.NULL);
            assertEquals(JSONObject.NULL, server.tree(FIRM + "paketGecmisi"));
        }
    }

    @Test
    public void jPK5_showsAPlatformOrderAndMarksItReady() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(context);
            prepare(server, 0);
            // The two platform orders get ids 1 and 2 in call order. Each has one line of 2 × 60,
            // which is the 120 TL on card 1.
            for (String platform : new String[] {"trendyol", "yemeksepeti"}) {
                server.rpc("platform_siparis_gir", new JSONObject().put("f", StubServer.FIRM).put("platform", platform)
                        .put("kalemler", new JSONArray().put(new JSONObject().put("ad", "Lahmacun").put("adet", 2).put("fiyat", 60)))
                        .put("musteri", new JSONObject().put("ad", "Can").put("adres", "Gül sk. 1")));
            }
            // The platform rejected the second order meanwhile (as its connection records it).
            new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(server.url + "/rest/v1/siparisler?id=eq.2")
                    .header("Authorization", "Bearer " + server.token).patch(okhttp3.RequestBody.create("{\"durum\":\"reddedildi\"}",
                            okhttp3.MediaType.parse("application/json"))).build()).execute().close();
            PaketYonetimActivity screen = open("/panel/paketler");
            StubServer.await(() -> card(screen, "1") != null && card(screen, "2") != null);
            // For the rejected order, Ayrıntı only shows a toast.
            click(card(screen, "2"), "Ayrıntı");
            StubServer.await(() -> "Sipariş platformda reddedildi.".equals(ShadowToast.getTextOfLatestToast()));
            click(card(screen, "1"), "Ayrıntı");
            // The detail dialog's message is filled asynchronously, so the wait requires a showing
            // dialog with a message.
            StubServer.await(() -> dialog() != null && dialog().isShowing() && shadowOf(dialog()).getMessage() != null);
            assertTrue(shadowOf(dialog()).getMessage().toString().contains("2 × Lahmacun"));
            assertTrue(shadowOf(dialog()).getMessage().toString().endsWith("trendyol · platformda reddedilmemiş"));
            // The positive button moves the package to ready, and the card then shows 120 TL, the
            // platform and "hazır".
            dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            StubServer.await(() -> "Paket hazır durumuna getirildi".equals(ShadowToast.getTextOfLatestToast()));
            StubServer.await(() -> shows(card(screen, "1"), "120 TL · trendyol · hazır"));
        }
    }
    @Test
    public void jPK6_searchesShowsTabCountsAndMessagesACourier() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(context);
            prepare(server, 2);
            PaketYonetimActivity screen = open("/panel/paketler");
            StubServer.await(() -> card(screen, "1") != null && card(screen, "2") != null);
            // The search field is found by its hint; if several match, the last one wins.
            android.widget.EditText search = null;
            for (TextView text : StubServer.texts(screen.list.getRootView())) {
                if ("Paket ara".equals(String.valueOf(text.getHint()))) {
                    search = (android.widget.EditText) text;
                }
            }
            // The lowercase query still matches the second order's customer and hides card 1.
            search.setText("mehmet");
            assertTrue(card(screen, "1") == null && card(screen, "2") != null);
            // A query that matches no package shows an empty-result text instead of cards.
            search.setText("Çınar");
            assertTrue(shows(screen.list, "Aramaya uyan paket yok"));
            search.setText("");
            // After the search is cleared, assigned removes card 1 from the pool while the screen
            // stays open, so the screen follows live changes.
            assigned("1");
            StubServer.await(() -> card(screen, "1") == null);
            click(screen.list.getRootView(), "Dağıtım");
            assertEquals("Yolda 1 paket", screen.message.getText().toString());
            click(card(screen, "1"), "Mesaj");
            AlertDialog input = dialog();
            ((android.widget.EditText) shadowOf(input).getView()).setText("Dükkana dön");
            input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Draining the main looper runs the work the click posted before the toast is polled.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            StubServer.await(() -> "Mesaj gönderildi.".equals(ShadowToast.getTextOfLatestToast()));
            // Only the end of the stored message is compared with the typed text.
            assertTrue(String.valueOf(server.tree(FIRM + "kuryeler/" + ALI + "/mesaj")).endsWith("Dükkana dön"));
        }
    }
}
