package com.ixnolia.yonetici;

import static com.ixnolia.yonetici.StubServer.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The orders panel, opened as the drawer's "/panel/siparisler" route opens it, against stubs/server.py. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw800dp")
public class SiparislerActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private ActivityController<SiparislerActivity> controller;

    /** Ends the screen, so answers still on their way from a closed server are not shown. */
    @After
    public void close() {
        if (controller != null) {
            controller.get().finish();
            controller.pause().stop().destroy();
        }
    }

    private SiparislerActivity open(StubServer server, Intent extra) throws Exception {
        server.signIn(context);
        Intent intent = new Intent(context, SiparislerActivity.class).putExtra("firmaKodu", StubServer.FIRM)
                .putExtra("baslik", "Sipari\u015fler");
        if (extra != null) {
            intent.putExtras(extra);
        }
        controller = Robolectric.buildActivity(SiparislerActivity.class, intent);
        return controller.setup().get();
    }

    /** An order through the till's own server function, as the order till saves it. */
    private static long order(StubServer server, JSONObject body) throws Exception {
        Object reply = server.rpc("siparis_gir", body.put("f", StubServer.FIRM));
        return ((JSONObject) reply).getJSONObject("siparis").getLong("id");
    }

    /** Products Lahmacun (60 TL, id 1) and Ayran (20 TL, id 2) and table "Bahçe 1" (id 1). */
    private static void seedCatalogue(StubServer server) throws Exception {
        server.rpc("urun_kaydet", new JSONObject().put("f", StubServer.FIRM).put("ad", "Lahmacun").put("fiyat", 60)
                .put("kategori", "Yemek"));
        server.rpc("urun_kaydet", new JSONObject().put("f", StubServer.FIRM).put("ad", "Ayran").put("fiyat", 20)
                .put("kategori", "İçecek"));
        server.rpc("masa_ekle", new JSONObject().put("f", StubServer.FIRM).put("ad", "Bahçe 1"));
    }

    /** Order lines as the till sends them: product id and count pairs. */
    private static JSONArray lines(int... idCount) throws Exception {
        JSONArray lines = new JSONArray();
        for (int i = 0; i < idCount.length; i += 2) {
            lines.put(new JSONObject().put("urunId", idCount[i]).put("adet", idCount[i + 1]));
        }
        return lines;
    }


    /** The view showing exactly this text, else the first whose text starts with it. */
    static TextView find(View root, String text) {
        TextView first = null;
        for (TextView view : texts(root)) {
            if (view.getText().toString().equals(text)) {
                return view;
            }
            if (first == null && view.getText().toString().startsWith(text)) {
                first = view;
            }
        }
        assertNotNull(text, first);
        return first;
    }

    static boolean shows(View root, String part) {
        for (TextView view : texts(root)) {
            if (view.getText().toString().contains(part)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void jS1LoadAndLiveUpdateTheOrderList() throws Exception {
        try (StubServer server = new StubServer()) {
            SiparislerActivity activity = open(server, null);
            View list = activity.content();
            StubServer.await(() -> shows(list, "Bug\u00fcn sipari\u015f yok."));
            seedCatalogue(server);
            order(server, new JSONObject().put("kalemler", lines(1, 2, 2, 1)).put("musteri", new JSONObject()
                    .put("ad", "Ali")).put("odeme", "Nakit").put("kaynak", "elle").put("gelal", true));
            // The live update on "siparis" polls again: the new order's card appears.
            StubServer.await(() -> shows(list, "2 \u00d7 Lahmacun, 1 \u00d7 Ayran"));
            assertTrue(shows(list, "140,00"));
            assertTrue(shows(list, "Bug\u00fcnk\u00fc sipari\u015fler (1)"));
            assertTrue(shows(list, "Tahmini haz\u0131rlanma \u015fu an ~"));
        }
    }

    /** A reservation due within the hour shows as a card on the list; "Geldi" marks it and the list drops it. */
    @Test
    public void jS1ReservationDueWithinTheHourShowsOnTheList() throws Exception {
        try (StubServer server = new StubServer()) {
            seedCatalogue(server);
            String due = java.time.Instant.now().plusSeconds(30 * 60).toString();
            server.rpc("rezerve_masa", new JSONObject().put("f", StubServer.FIRM).put("masa", 1).put("ad", "Ay\u015fe")
                    .put("kisi", 4).put("zaman", due).put("kalemler", lines(1, 2)));
            SiparislerActivity activity = open(server, null);
            View list = activity.content();
            StubServer.await(() -> shows(list, "Masa Bah\u00e7e 1 \u00b7 Rezervasyon"));
            assertTrue(shows(list, "Ay\u015fe \u00b7 4 ki\u015fi"));
            assertTrue(shows(list, "\u00d6n sipari\u015f: 2\u00d7 Lahmacun (mutfa\u011fa verilmedi)"));
            assertTrue(shows(list, " dk sonra"));
            find(list, "Geldi").performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            StubServer.await(() -> "geldi".equals(row(server, "rezervasyonlar?id=eq.1").optString("durum")));
            StubServer.await(() -> !shows(list, "Rezervasyon"));
        }
    }

    @Test
    public void jS8QuickAmountPayment() throws Exception {
        try (StubServer server = new StubServer()) {
            SiparislerActivity activity = open(server, null);
            View list = activity.content();
            StubServer.await(() -> shows(list, "Num"));
            find(list, "Num").performClick();
            View dialog = ((AlertDialog) ShadowDialog.getLatestDialog()).getWindow().getDecorView();
            for (String key : new String[]{"1", "2", "5", ",", "5", "0", "\u232b"}) {
                find(dialog, key).performClick();
            }
            assertTrue(shows(dialog, "125,5 TL"));
            // Without a method the button does nothing.
            find(dialog, "\u00d6deme al \u00b7 125,50").performClick();
            find(dialog, "Kart").performClick();
            find(dialog, "\u00d6deme al \u00b7 125,50").performClick();
            StubServer.await(() -> "teslim_edildi".equals(row(server, "siparisler?id=eq.1").optString("durum")));
            JSONObject saved = row(server, "siparisler?id=eq.1");
            assertEquals(125.5, saved.getDouble("toplam"), 0.001);
            assertEquals("Kart", saved.getString("odeme"));
            assertEquals(125.5, saved.getDouble("odenen"), 0.001);
            StubServer.await(() -> !ShadowDialog.getLatestDialog().isShowing());
            StubServer.await(() -> shows(list, "Tamamlananlar (1)"));
        }
    }

    @Test
    public void jS6PickupJob() throws Exception {
        try (StubServer server = new StubServer()) {
            SiparislerActivity activity = open(server, null);
            View list = activity.content();
            StubServer.await(() -> shows(list, "\u21a9 Al\u0131m"));
            String[][] tries = {{"Trendyol", "2 koli iade", "Ali", "05551112233", ""},
                    {"Trendyol", "2 koli iade", "Ali", "05551112233", "Ata Cad. 5"}};
            for (String[] typed : tries) {
                find(list, "\u21a9 Al\u0131m").performClick();
                AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
                int i = 0;
                for (TextView view : texts(dialog.getWindow().getDecorView())) {
                    if (view instanceof android.widget.EditText) {
                        view.setText(typed[i++]);
                    }
                }
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                if (typed[4].isEmpty()) {
                    // Without an address the server refuses the job and says why; the form stays open.
                    StubServer.await(() -> ShadowToast.getLatestToast() != null);
                    assertEquals("Al\u0131nacaklar ve adres gerekli", ShadowToast.getTextOfLatestToast());
                    assertTrue(dialog.isShowing());
                    dialog.dismiss();
                } else {
                    // Saved: the form closes and says where the package went (ActionTask 23).
                    StubServer.await(() -> !dialog.isShowing());
                    assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                            "\u2713 Al\u0131m paketi Havuz'a d\u00fc\u015ft\u00fc; kurye adresten al\u0131p getirecek."));
                }
            }
            StubServer.await(() -> shows(list, "Trendyol: 2 koli iade"));
            JSONObject saved = row(server, "siparisler?id=eq.1");
            assertEquals("alim", saved.getString("tur"));
            assertEquals("Ata Cad. 5", saved.getString("adres"));
            assertEquals("Ata Cad. 5", ((JSONObject) server.tree("firmalar/" + StubServer.FIRM + "/havuz/1")).getString("adres"));
        }
    }

    @Test
    public void jS7Customers() throws Exception {
        try (StubServer server = new StubServer()) {
            server.rpc("musteri_kaydet", new JSONObject().put("f", StubServer.FIRM).put("telefon", "05554443322")
                    .put("ad", "Veli").put("adres", "Eski Sk. 1"));
            SiparislerActivity activity = open(server, null);
            View list = activity.content();
            StubServer.await(() -> shows(list, "\ud83d\udc65 M\u00fc\u015fteriler"));
            find(list, "\ud83d\udc65 M\u00fc\u015fteriler").performClick();
            View dialog = ((AlertDialog) ShadowDialog.getLatestDialog()).getWindow().getDecorView();
            List<TextView> inputs = new ArrayList<>();
            for (TextView view : texts(dialog)) {
                if (view instanceof android.widget.EditText) {
                    inputs.add(view);
                }
            }
            inputs.get(0).setText("vel");
            StubServer.await(() -> shows(dialog, "Veli \u00b7 05554443322 \u00b7 Eski Sk. 1"));
            find(dialog, "Veli \u00b7 05554443322").performClick();
            assertEquals("Eski Sk. 1", inputs.get(3).getText().toString());
            inputs.get(3).setText("Yeni Cad. 7");
            find(dialog, "Kaydet").performClick();
            StubServer.await(() -> "Yeni Cad. 7".equals(row(server, "musteriler?ad=eq.Veli").optString("adres")));
            assertEquals("M\u00fc\u015fteri kaydedildi.", ShadowToast.getTextOfLatestToast());
        }
    }

    /** A table order on "Bah\u00e7e 1" (2 Lahmacun) and a Gel-Al order (1 Ayran); answers their ids. */
    private static long[] tableAndTakeaway(StubServer server) throws Exception {
        seedCatalogue(server);
        long table = order(server, new JSONObject().put("kalemler", lines(1, 2)).put("masa", 1).put("kaynak", "elle")
                .put("musteri", new JSONObject()));
        long takeaway = order(server, new JSONObject().put("kalemler", lines(2, 1)).put("gelal", true)
                .put("kaynak", "elle").put("musteri", new JSONObject().put("ad", "Ali")));
        return new long[] {table, takeaway};
    }

    @Test
    public void jS2FilterOrders() throws Exception {
        try (StubServer server = new StubServer()) {
            tableAndTakeaway(server);
            SiparislerActivity activity = open(server, null);
            View list = activity.content();
            StubServer.await(() -> shows(list, "1 \u00d7 Ayran") && shows(list, "Masa se\u00e7\u2026 (dolu 1/1)"));
            find(list, "Gel-Al").performClick();
            assertTrue(shows(list, "1 \u00d7 Ayran"));
            assertFalse(shows(list, "2 \u00d7 Lahmacun"));
            find(list, "Masa").performClick();
            assertTrue(shows(list, "2 \u00d7 Lahmacun"));
            assertFalse(shows(list, "1 \u00d7 Ayran"));
            find(list, "D\u0131\u015f sipari\u015f").performClick();
            assertFalse(shows(list, "Lahmacun") || shows(list, "Ayran"));
            find(list, "T\u00fcm\u00fc").performClick();
            // The table picker limits the list to that table's open orders; its chip clears it.
            find(list, "Masa se\u00e7").performClick();
            AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
            shadowOf(picker).clickOnItem(0);
            assertTrue(shows(list, "Masa Bah\u00e7e 1 \u00b7 a\u00e7\u0131k sipari\u015fler"));
            assertFalse(shows(list, "Ayran"));
            find(list, "Masa: Bah\u00e7e 1 \u2715").performClick();
            assertTrue(shows(list, "1 \u00d7 Ayran"));
        }
    }

    @Test
    public void jS5NewOrderOpensTheTillOnTheChosenTable() throws Exception {
        try (StubServer server = new StubServer()) {
            tableAndTakeaway(server);
            Intent table = new Intent().putExtra("masaId", 1L);
            SiparislerActivity activity = open(server, table);
            View list = activity.content();
            StubServer.await(() -> shows(list, "2 \u00d7 Lahmacun"));
            find(list, "\uff0b Yeni sipari\u015f").performClick();
            Intent till = shadowOf(activity).getNextStartedActivity();
            assertEquals(SiparisKasasiActivity.class.getName(), till.getComponent().getClassName());
            assertEquals(StubServer.FIRM, till.getStringExtra("firmaKodu"));
            assertEquals(1L, till.getLongExtra("masaId", 0L));
        }
    }

    @Test
    public void jS20OpenOnOneTable() throws Exception {
        try (StubServer server = new StubServer()) {
            tableAndTakeaway(server);
            SiparislerActivity activity = open(server, new Intent().putExtra("masaId", 1L));
            View list = activity.content();
            StubServer.await(() -> shows(list, "Masa Bah\u00e7e 1 \u00b7 a\u00e7\u0131k sipari\u015fler")
                    && shows(list, "2 \u00d7 Lahmacun"));
            // The Gel-Al order is not this table's.
            assertFalse(shows(list, "Ayran"));
        }
    }

    /** The stored row of an order, as the server keeps it. */
    private static JSONObject row(StubServer server, long id) {
        return row(server, "siparisler?id=eq." + id);
    }

    /** The first stored row a table query answers; none yet is an empty row. */
    private static JSONObject row(StubServer server, String query) {
        try {
            JSONObject found = server.rows(query).optJSONObject(0);
            return found != null ? found : new JSONObject();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the card of the order whose list line starts with this text; answers the dialog's views. */
    private static View openDetail(View list, String line) {
        View card = (View) find(list, line).getParent();
        while (!card.hasOnClickListeners()) {
            card = (View) card.getParent();
        }
        card.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    @Test
    public void jS11MarkAnOrderReady() throws Exception {
        try (StubServer server = new StubServer()) {
            long[] ids = tableAndTakeaway(server);
            SiparislerActivity activity = open(server, null);
            View list = activity.content();
            StubServer.await(() -> shows(list, "1 \u00d7 Ayran") && shows(list, "\u23f1"));
            find(list, "\u23f1").performClick();
            StubServer.await(() -> !row(server, ids[0]).isNull("hazirZamani") || !row(server, ids[1]).isNull("hazirZamani"));
            StubServer.await(() -> shows(list, "\u2713 haz\u0131r"));
        }
    }

    @Test
    public void jS12OrderDetailDialog() throws Exception {
        try (StubServer server = new StubServer()) {
            long[] ids = tableAndTakeaway(server);
            SiparislerActivity activity = open(server, null);
            View list = activity.content();
            StubServer.await(() -> shows(list, "2 \u00d7 Lahmacun") && shows(list, "Masa se\u00e7\u2026 (dolu 1/1)"));
            View dialog = openDetail(list, "2 \u00d7 Lahmacun");
            StubServer.await(() -> shows(dialog, "Masa de\u011fi\u015ftir (\u015fu an Bah\u00e7e 1)"));
            assertTrue(shows(dialog, "120,00"));
            assertTrue(shows(dialog, "Bu sipari\u015f \u00b7 120,00"));
            assertTrue(shows(dialog, "\uff0b Ekle"));
            find(dialog, "Kapat").performClick();
            // A Gel-Al order's dialog hands it over: it is closed and listed as done.
            View takeaway = openDetail(list, "1 \u00d7 Ayran");
            StubServer.await(() -> shows(takeaway, "\ud83e\udd61 Teslim edildi"));
            find(takeaway, "\ud83e\udd61 Teslim edildi").performClick();
            StubServer.await(() -> "teslim_edildi".equals(row(server, ids[1]).optString("durum")));
            StubServer.await(() -> shows(list, "Tamamlananlar (1)"));
        }
    }

    @Test
    public void jS13TakePaymentForTheWholeTable() throws Exception {
        try (StubServer server = new StubServer()) {
            long[] ids = tableAndTakeaway(server);
            long second = order(server, new JSONObject().put("kalemler", lines(2, 2)).put("masa", 1).put("kaynak", "elle")
                    .put("musteri", new JSONObject()));
            SiparislerActivity activity = open(server, null);
            View list = activity.content();
            StubServer.await(() -> shows(list, "2 \u00d7 Ayran") && shows(list, "Masa se\u00e7\u2026 (dolu 1/1)"));
            View dialog = openDetail(list, "2 \u00d7 Lahmacun");
            StubServer.await(() -> shows(dialog, "Masan\u0131n t\u00fcm\u00fc \u00b7 160,00") && shows(dialog, "\ud83c\udf81 \u0130kram"));
            // Paying without a method is refused on the spot.
            dialog.findViewWithTag("al").performClick();
            assertTrue(shows(dialog, "\u00d6deme \u015feklini se\u00e7in."));
            // The order's Lahmacun line is a treat (ikram): the table pays 160 - 120.
            find(dialog, "\ud83c\udf81 \u0130kram").performClick();
            find(dialog, "2 \u00d7 Lahmacun").performClick();
            assertTrue(shows(dialog, "\ud83c\udf81 \u0130kram (1)"));
            find(dialog, "Nakit").performClick();
            dialog.findViewWithTag("al").performClick();
            StubServer.await(() -> "kapandi".equals(row(server, second).optString("durum")));
            assertEquals(40.0, ((JSONObject) server.rpc("kapanan_hesaplar", new JSONObject().put("f", StubServer.FIRM)))
                    .getDouble("toplam"), 0.001);
            assertEquals("Nakit", row(server, ids[0]).getString("odeme"));
            assertEquals("kapandi", row(server, ids[0]).getString("durum"));
            assertEquals("yeni", row(server, ids[1]).getString("durum"));
            // The dialog closes and both table orders move under "Tamamlananlar".
            StubServer.await(() -> shows(list, "Tamamlananlar (2)"));
        }
    }

    @Test
    public void jS16SplitTheTableBillByItems() throws Exception {
        try (StubServer server = new StubServer()) {
            seedCatalogue(server);
            long id = order(server, new JSONObject().put("kalemler", lines(1, 3, 2, 1)).put("masa", 1).put("kaynak", "elle")
                    .put("musteri", new JSONObject()));
            SiparislerActivity activity = open(server, null);
            View list = activity.content();
            StubServer.await(() -> shows(list, "3 \u00d7 Lahmacun"));
            View dialog = openDetail(list, "3 \u00d7 Lahmacun");
            StubServer.await(() -> shows(dialog, "\u2611 Ayr\u0131 ayr\u0131 \u00f6de"));
            find(dialog, "\u2611 Ayr\u0131 ayr\u0131 \u00f6de").performClick();
            StubServer.await(() -> shows(dialog, "Kalan: 200,00"));
            for (TextView view : texts(dialog)) {
                if (view instanceof android.widget.CheckBox && view.getText().toString().equals("3 \u00d7 Lahmacun")) {
                    view.performClick();
                }
            }
            // The whole line is chosen; the count button narrows it to one piece.
            find(dialog, "3 adet").performClick();
            assertTrue(shows(dialog, "se\u00e7ilen ara toplam 60,00"));
            find(dialog, "Nakit").performClick();
            find(dialog, "Se\u00e7ilileri \u00f6de \u00b7 60,00").performClick();
            StubServer.await(() -> shows(dialog, "Bu ekranda \u00f6denen 60,00"));
            assertTrue(shows(dialog, "Kalan: 140,00"));
            assertEquals(140.0, row(server, id).getDouble("toplam"), 0.001);
            assertEquals(60.0, row(server, "siparisler?id=eq.2").getDouble("odenen"), 0.001);
            find(dialog, "Son \u00f6de \u00b7 kalan\u0131n tamam\u0131 140,00").performClick();
            StubServer.await(() -> shows(dialog, "\u2713 Masan\u0131n \u00f6demesi bitti"));
            assertEquals("kapandi", row(server, id).getString("durum"));
            find(dialog, "Tamam").performClick();
            StubServer.await(() -> shows(list, "Tamamlananlar (2)"));
        }
    }

    @Test
    public void jS17PlatformOrders() throws Exception {
        try (StubServer server = new StubServer()) {
            server.rpc("platform_siparis_gir", new JSONObject().put("f", StubServer.FIRM).put("platform", "trendyol")
                    .put("kalemler", new JSONArray().put(new JSONObject().put("ad", "D\u00fcr\u00fcm").put("adet", 2).put("fiyat", 75)))
                    .put("musteri", new JSONObject().put("ad", "Can").put("adres", "Deniz Sk. 3")).put("odeme", "Online"));
            SiparislerActivity activity = open(server, null);
            View list = activity.content();
            StubServer.await(() -> shows(list, "2 \u00d7 D\u00fcr\u00fcm"));
            assertEquals("Trendyol Yemek", find(list, "TY").getContentDescription());
            View dialog = openDetail(list, "2 \u00d7 D\u00fcr\u00fcm");
            StubServer.await(() -> shows(dialog, "Trendyol Yemek sipari\u015fi"));
            find(dialog, "+ Numara ekle").performClick();
            AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
            input(ask).setText("4440000");
            ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            StubServer.await(() -> shows(dialog, "\ud83d\udcde 4440000"));
            assertEquals("4440000", context.getSharedPreferences("kasa", 0).getString("platformDestek:trendyol", null));
            find(dialog, "\ud83d\udcde 4440000").performClick();
            assertEquals("tel:4440000", shadowOf(activity).getNextStartedActivity().getData().toString());
            find(dialog, "de\u011fi\u015ftir").performClick();
            ask = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("4440000", input(ask).getText().toString());
            input(ask).setText("");
            ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            StubServer.await(() -> shows(dialog, "+ Numara ekle"));
            find(dialog, "\u21bb Yenile").performClick();
            StubServer.await(() -> !ShadowDialog.getLatestDialog().isShowing() || shows(list, "TY"));
        }
    }

    /** The text field of an input dialog. */
    private static TextView input(AlertDialog dialog) {
        for (TextView view : texts(dialog.getWindow().getDecorView())) {
            if (view instanceof android.widget.EditText) {
                return view;
            }
        }
        throw new AssertionError("no input");
    }

    /** The amount field in the same row as this view. */
    private static TextView beside(View view) {
        for (TextView other : texts((View) view.getParent())) {
            if (other instanceof android.widget.EditText) {
                return other;
            }
        }
        throw new AssertionError("no field beside " + ((TextView) view).getText());
    }

    @Test
    public void jS13TakePaymentForOneOrderWithSplitParts() throws Exception {
        try (StubServer server = new StubServer()) {
            long[] ids = tableAndTakeaway(server);
            SiparislerActivity activity = open(server, null);
            View list = activity.content();
            StubServer.await(() -> shows(list, "1 \u00d7 Ayran") && shows(list, "Masa se\u00e7\u2026 (dolu 1/1)"));
            View dialog = openDetail(list, "1 \u00d7 Ayran");
            StubServer.await(() -> shows(dialog, "Par\u00e7al\u0131 \u00f6de"));
            find(dialog, "Par\u00e7al\u0131 \u00f6de").performClick();
            beside(find(dialog, "Nakit")).setText("5");
            beside(find(dialog, "Kredi Kart\u0131")).setText("10");
            dialog.findViewWithTag("al").performClick();
            assertTrue(shows(dialog, "Par\u00e7alar\u0131n toplam\u0131 20,00"));
            // "Kalanı yaz" fills the card part with what the cash part leaves.
            find((View) find(dialog, "Kredi Kart\u0131").getParent(), "Kalan\u0131 yaz").performClick();
            assertEquals("15.00", beside(find(dialog, "Kredi Kart\u0131")).getText().toString());
            // The cash part is taken at once; the card part asks whether the terminal approved it.
            dialog.findViewWithTag("al").performClick();
            AlertDialog terminal = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(shows(terminal.getWindow().getDecorView(), "Terminal kart\u0131 onaylad\u0131 m\u0131?"));
            terminal.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals("Kart onaylanmad\u0131; \u00f6deme kaydedilmedi.", ShadowToast.getTextOfLatestToast());
            assertTrue(row(server, ids[1]).isNull("odendi"));
            dialog.findViewWithTag("al").performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            StubServer.await(() -> "kapandi".equals(row(server, ids[1]).optString("durum")));
            assertEquals("Nakit + Kredi Kart\u0131", row(server, ids[1]).getString("odeme"));
            assertEquals("yeni", row(server, ids[0]).getString("durum"));
        }
    }

    /** Loyalty (LoyaltyPanel, musteri_puani): a tenth of what the phone's earlier orders paid comes off; a new phone, none. */
    @Test
    public void jS13LoyaltyComesOffAReturningCustomersPayment() throws Exception {
        try (StubServer server = new StubServer()) {
            seedCatalogue(server);
            long past = order(server, new JSONObject().put("kalemler", lines(1, 2)).put("gelal", true).put("kaynak", "elle")
                    .put("musteri", new JSONObject().put("ad", "Ali").put("telefon", "05321112233")));
            server.rpc("siparis_odeme_al_ayrintili", new JSONObject().put("f", StubServer.FIRM).put("siparis", past)
                    .put("odemeler", new JSONArray()).put("ekler", new JSONObject().put("sekil", "Nakit")));
            long again = order(server, new JSONObject().put("kalemler", lines(1, 1)).put("gelal", true).put("kaynak", "elle")
                    .put("musteri", new JSONObject().put("ad", "Ali").put("telefon", "0532 111 22 33")));
            long fresh = order(server, new JSONObject().put("kalemler", lines(2, 2)).put("gelal", true).put("kaynak", "elle")
                    .put("musteri", new JSONObject().put("ad", "Can").put("telefon", "05449998877")));
            SiparislerActivity activity = open(server, null);
            View list = activity.content();
            StubServer.await(() -> shows(list, "1 \u00d7 Lahmacun") && shows(list, "2 \u00d7 Ayran"));
            assertTrue(shows(list, "Ali \u00b7 tan\u0131d\u0131k m\u00fc\u015fteri (2. sipari\u015f)"));
            assertTrue(shows(list, "Can \u00b7 yeni m\u00fc\u015fteri"));
            // Ali paid 120,00 before: 12,00 comes off his 60,00 order.
            View dialog = openDetail(list, "1 \u00d7 Lahmacun");
            StubServer.await(() -> shows(dialog, "Kupon / puan"));
            assertTrue(shows((View) find(dialog, "Kupon / puan").getParent(), "12,00"));
            find(dialog, "Nakit").performClick();
            dialog.findViewWithTag("al").performClick();
            StubServer.await(() -> "kapandi".equals(row(server, again).optString("durum")));
            assertEquals(48.0, row(server, again).getDouble("odenen"), 0.001);
            // A paid Gel-Al order stays on the list until handed over; its dialog is closed by hand.
            ShadowDialog.getLatestDialog().dismiss();
            View other = openDetail(list, "2 \u00d7 Ayran");
            find(other, "Nakit").performClick();
            other.findViewWithTag("al").performClick();
            StubServer.await(() -> "kapandi".equals(row(server, fresh).optString("durum")));
            assertEquals(40.0, row(server, fresh).getDouble("odenen"), 0.001);
            assertFalse(shows(other, "Kupon / puan"));
        }
    }

    /** A till sale is a closed, paid sale, listed under "Tamamlananlar" rather than as an open pick-up. */
    @Test
    public void jS1ATillSaleIsListedAsCompletedAndPaid() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(context);
            seedCatalogue(server);
            server.rpc("kasa_ac", new JSONObject().put("f", StubServer.FIRM).put("nakit", 0));
            server.rpc("kasa_satisi", new JSONObject().put("f", StubServer.FIRM).put("odeme", "Kart").put("kalemler", lines(2, 1)));
            View list = open(server, null).content();
            StubServer.await(() -> shows(list, "Tamamlananlar (1)"));
            find(list, "\u25b8 Tamamlananlar (1)").performClick();
            StubServer.await(() -> shows(list, "\u00f6dendi (Kart)"));
        }
    }

    @Test
    public void jS14ChangeOrUndoARecordedPayment() throws Exception {
        try (StubServer server = new StubServer()) {
            long[] ids = tableAndTakeaway(server);
            server.rpc("siparis_odeme_al_ayrintili", new JSONObject().put("f", StubServer.FIRM).put("siparis", ids[0])
                    .put("masa_kapat", false).put("odemeler", new JSONArray()).put("ekler", new JSONObject().put("sekil", "Nakit")));
            SiparislerActivity activity = open(server, null);
            View list = activity.content();
            StubServer.await(() -> shows(list, "Tamamlananlar (1)"));
            find(list, "\u25b8 Tamamlananlar (1)").performClick();
            View dialog = openDetail(list, "2 \u00d7 Lahmacun");
            StubServer.await(() -> shows(dialog, "\u2713 \u00d6dendi \u00b7 Nakit"));
            find(dialog, "\u015eekli de\u011fi\u015ftir").performClick();
            find(dialog, "Kart").performClick();
            find(dialog, "\u015eekli kaydet").performClick();
            StubServer.await(() -> "Kart".equals(row(server, ids[0]).optString("odeme")));
            // The change reloads the list; the paid order opens again with the new method.
            StubServer.await(() -> !ShadowDialog.getLatestDialog().isShowing() || shows(list, "\u00f6dendi (Kart)"));
            StubServer.await(() -> shows(list, "\u00f6dendi (Kart)"));
            View again = openDetail(list, "2 \u00d7 Lahmacun");
            StubServer.await(() -> shows(again, "\u00d6demeyi geri al"));
            find(again, "\u00d6demeyi geri al").performClick();
            StubServer.await(() -> "yeni".equals(row(server, ids[0]).optString("durum")));
            assertTrue(row(server, ids[0]).isNull("odendi"));
            StubServer.await(() -> !shows(list, "Tamamlananlar"));
        }
    }

    @Test
    public void jS19PrintAnOrderReceipt() throws Exception {
        try (StubServer server = new StubServer();
                java.net.ServerSocket printer = new java.net.ServerSocket(0, 1,
                        java.net.InetAddress.getByName("127.0.0.1"))) {
            tableAndTakeaway(server);
            // A network receipt printer set up on this device (ReceiptPrinter.open keeps its address).
            context.getSharedPreferences("yazici", 0).edit().putString("adres", "127.0.0.1:" + printer.getLocalPort()).commit();
            SiparislerActivity activity = open(server, null);
            View list = activity.content();
            StubServer.await(() -> shows(list, "1 \u00d7 Ayran"));
            View dialog = openDetail(list, "1 \u00d7 Ayran");
            View print = null;
            for (TextView view : texts(dialog)) {
                if (shadowOf(view).getOnClickListener() instanceof unnamed.OrderActionListener
                        && ((unnamed.OrderActionListener) shadowOf(view).getOnClickListener()).kind == 0) {
                    print = view;
                }
            }
            print.performClick();
            byte[] sent;
            printer.setSoTimeout(5000);
            try (java.net.Socket socket = printer.accept()) {
                sent = socket.getInputStream().readAllBytes();
            }
            String text = new String(sent, java.nio.charset.Charset.forName("IBM857"));
            assertTrue(text.startsWith("\u001b@\u001bt\r"));
            assertTrue(text.contains("Deneme B\u00fcfe\n"));
            assertTrue(text.contains("No 2 \u00b7 Elle\n"));
            assertTrue(text.contains("Ali\n"));
            assertTrue(text.contains("1 x Ayran" + " ".repeat(15) + "20,00 TL\n"));
            assertTrue(text.contains("TOPLAM" + " ".repeat(18) + "20,00 TL\n"));
            assertTrue(text.endsWith("\u001dVB\u0000"));
        }
    }

    @Test
    public void jS10PrepTime() throws Exception {
        try (StubServer server = new StubServer()) {
            tableAndTakeaway(server);
            SiparislerActivity activity = open(server, null);
            View list = activity.content();
            // Base 15 min plus a minute for each of the two open kitchen orders.
            StubServer.await(() -> shows(list, "Tahmini haz\u0131rlanma \u015fu an ~17 dk (taban 15 dk + mutfak y\u00fck\u00fc)"));
            find(list, "taban s\u00fcreyi de\u011fi\u015ftir").performClick();
            AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
            ((android.widget.EditText) shadowOf(input).getView()).setText("20");
            input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            StubServer.await(() -> shows(list, "~22 dk (taban 20 dk"));
            // Out of range is refused by the server and the base stays.
            find(list, "taban s\u00fcreyi de\u011fi\u015ftir").performClick();
            input = (AlertDialog) ShadowDialog.getLatestDialog();
            ((android.widget.EditText) shadowOf(input).getView()).setText("500");
            input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            StubServer.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("1-240 dk"));
            assertEquals(20, ((JSONObject) server.rpc("hazirlik_ayari", new JSONObject().put("f", StubServer.FIRM)))
                    .getInt("tabanDk"));
        }
    }

    @Test
    public void jS15DoorPaymentMethodForAPackageOrder() throws Exception {
        try (StubServer server = new StubServer()) {
            seedCatalogue(server);
            long id = order(server, new JSONObject().put("kalemler", lines(1, 1)).put("odeme", "Nakit").put("kaynak", "elle")
                    .put("teslim_ucreti", 10).put("musteri", new JSONObject().put("ad", "Zeynep")
                    .put("telefon", "05551112233").put("adres", "Cumhuriyet Cad. 5")));
            SiparislerActivity activity = open(server, null);
            View list = activity.content();
            StubServer.await(() -> shows(list, "1 \u00d7 Lahmacun"));
            find(list, "D\u0131\u015f sipari\u015f").performClick();
            View dialog = openDetail(list, "1 \u00d7 Lahmacun");
            StubServer.await(() -> shows(dialog, "\u00d6deme \u015fekli \u00b7 kurye kap\u0131da al\u0131r \u00b7 70,00")
                    && shows(dialog, "Kart"));
            find(dialog, "Kart").performClick();
            StubServer.await(() -> "Kart".equals(row(server, id).optString("odeme")));
        }
    }

    @Test
    public void jS9TheAutoPoolSwitch() throws Exception {
        try (StubServer server = new StubServer()) {
            SiparislerActivity activity = open(server, null);
            View list = activity.content();
            StubServer.await(() -> shows(list, "Oto havuz: Kapal\u0131"));
            find(list, "Oto havuz: Kapal\u0131").performClick();
            StubServer.await(() -> shows(list, "Oto havuz: A\u00e7\u0131k"));
            JSONObject state = (JSONObject) server.rpc("siparis_otomatik_havuz_durumu", new JSONObject().put("f", StubServer.FIRM));
            assertTrue(state.getBoolean("acik"));
            find(list, "Oto havuz: A\u00e7\u0131k").performClick();
            StubServer.await(() -> shows(list, "Oto havuz: Kapal\u0131"));
        }
    }

    /** An order that came in from the web site or WhatsApp and awaits approval (the test plays that channel). */
    private static long incoming(StubServer server, String change) throws Exception {
        long id = order(server, new JSONObject().put("kalemler", lines(1, 1)).put("kaynak", "site")
                .put("musteri", new JSONObject().put("ad", "Elif").put("telefon", "05550001122")));
        String body = new JSONObject(change).put("durum", "bekliyor").toString();
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(server.url + "/rest/v1/siparisler?id=eq." + id)
                .header("Authorization", "Bearer " + server.token)
                .patch(okhttp3.RequestBody.create(body, okhttp3.MediaType.get("application/json"))).build()).execute().close();
        return id;
    }

    /** Picks the product whose label holds this name from the open product dialog. */
    private static void pick(String name) {
        org.robolectric.shadows.ShadowAlertDialog dialog = shadowOf((AlertDialog) ShadowDialog.getLatestDialog());
        for (int i = 0; i < dialog.getItems().length; i++) {
            if (dialog.getItems()[i].toString().contains(name)) {
                dialog.clickOnItem(i);
                return;
            }
        }
        throw new AssertionError(name);
    }

    @Test
    public void jS3ReviewAndApproveIncomingOrders() throws Exception {
        try (StubServer server = new StubServer()) {
            seedCatalogue(server);
            long rejected = incoming(server, "{}");
            long id = incoming(server, "{}"); // the newest, so its card comes first
            SiparislerActivity activity = open(server, null);
            View list = activity.content();
            StubServer.await(() -> shows(list, "Onayla, pakete ekle") && activity.products != null && !activity.products.isEmpty());
            find(list, "+").performClick();
            find(list, "＋ Ürün ekle").performClick();
            pick("Ayran");
            assertTrue(shows(list, "Toplam 140,00"));
            // No address yet: the approval is refused on the card and nothing reaches the server.
            find(list, "Onayla, pakete ekle").performClick();
            assertEquals("Adres gerekli", ShadowToast.getTextOfLatestToast());
            for (TextView view : texts(list)) {
                if ("Teslimat adresi (gerekli)".equals(String.valueOf(view.getHint())) && view.getText().length() == 0) {
                    view.setText("Atatürk Cad. 5");
                    break;
                }
            }
            find(list, "Onayla, pakete ekle").performClick();
            StubServer.await(() -> "yeni".equals(row(server, id).optString("durum")));
            JSONObject approved = row(server, id);
            assertEquals("dis", approved.getString("tur"));
            assertEquals("Atatürk Cad. 5", approved.getString("adres"));
            assertEquals(140.0, approved.getDouble("toplam"), 0.001);
            // Only the other order's card is left once the list is read again.
            StubServer.await(() -> texts(list).stream().filter(v -> v.getText().toString().equals("Reddet")).count() == 1);
            find(list, "Reddet").performClick();
            StubServer.await(() -> "reddedildi".equals(row(server, rejected).optString("durum")));
            StubServer.await(() -> !shows(list, "Onayla, pakete ekle"));
        }
    }

    @Test
    public void jS4AiHelpOnFreeTextOrders() throws Exception {
        try (StubServer server = new StubServer()) {
            seedCatalogue(server);
            long id = incoming(server, "{\"kalemler\": [], \"kaynak\": \"whatsapp\", \"metin\": \"2 lahmacun, bir ayran ve 1 künefe\"}");
            SiparislerActivity activity = open(server, null);
            View list = activity.content();
            StubServer.await(() -> shows(list, "Yapay zekâ ile çöz") && activity.products != null);
            find(list, "Yapay zekâ ile çöz").performClick();
            StubServer.await(() -> shows(list, "Yapay zekâ eşleştiremedi: \"1 künefe\""));
            assertTrue(shows(list, "Toplam 140,00"));
            // Linking the unmatched words to a product adds it and teaches the match for the next order.
            find(list, "Ürüne bağla").performClick();
            pick("Ayran");
            assertTrue(shows(list, "Toplam 160,00"));
            assertFalse(shows(list, "eşleştiremedi"));
            server.awaitRows("yz_eslesmeler", 1);
            long next = incoming(server, "{\"kalemler\": [], \"metin\": \"3 künefe\"}");
            JSONObject solved = (JSONObject) server.rpc("siparis_yz_coz", new JSONObject().put("f", StubServer.FIRM).put("siparis", next));
            assertEquals("Ayran", solved.getJSONArray("kalemler").getJSONObject(0).getString("ad"));
            assertEquals(3, solved.getJSONArray("kalemler").getJSONObject(0).getInt("adet"));
            assertEquals(0, solved.getJSONArray("eslesmeyen").length());
            assertTrue(id > 0);
        }
    }

    private static void patch(StubServer server, long id, String body) throws Exception {
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(server.url + "/rest/v1/siparisler?id=eq." + id)
                .header("Authorization", "Bearer " + server.token)
                .patch(okhttp3.RequestBody.create(body, okhttp3.MediaType.get("application/json"))).build()).execute().close();
    }

    /** The dialog button whose handler is this merged listener class with this kind (several labels are blank). */
    private static View handler(View root, Class<?> type, int kind) throws Exception {
        for (TextView view : texts(root)) {
            View.OnClickListener listener = shadowOf(view).getOnClickListener();
            if (type.isInstance(listener) && type.getField("kind").getByte(listener) == kind) {
                return view;
            }
        }
        throw new AssertionError(type.getSimpleName() + " " + kind);
    }

    @Test
    public void jS12DialogSeatsMovesDeletesAndAnswersTheKitchen() throws Exception {
        try (StubServer server = new StubServer()) {
            long[] ids = tableAndTakeaway(server);
            server.rpc("masa_ekle", new JSONObject().put("f", StubServer.FIRM).put("ad", "Salon 2"));
            long seated = order(server, new JSONObject().put("kalemler", lines(1, 1)).put("gelal", true).put("kaynak", "elle")
                    .put("musteri", new JSONObject()));
            long parcel = order(server, new JSONObject().put("kalemler", lines(2, 4)).put("kaynak", "elle")
                    .put("musteri", new JSONObject().put("adres", "Deniz Sok. 3")));
            server.rpc("siparis_hazir", new JSONObject().put("f", StubServer.FIRM).put("siparis", parcel));
            // The kitchen's own panel writes its warning on the row; an order is marked as waiting for a table.
            patch(server, ids[0], "{\"mutfakUyarilari\": [{\"nedenler\": [\"Lahmacun yok\"], \"kalemler\": [\"Lahmacun\"], \"zaman\": 1}]}");
            patch(server, seated, "{\"masasiz\": true}");
            SiparislerActivity activity = open(server, null);
            View list = activity.content();
            StubServer.await(() -> shows(list, "\ud83c\udf7d Masa se\u00e7ilmedi") && shows(list, "\u26a0 Mutfak: Lahmacun yok"));
            handler(openDetail(list, "1 \u00d7 Lahmacun"), unnamed.KitchenActionListener.class, 0).performClick();
            pick("Bah\u00e7e 1");
            StubServer.await(() -> "masa".equals(row(server, seated).optString("tur")) && row(server, seated).optInt("masa") == 1);
            View table = openDetail(list, "2 \u00d7 Lahmacun");
            TextView reply = texts(table).stream().filter(v -> String.valueOf(v.getHint()).startsWith("Mutfa\u011fa bildir")).findFirst().get();
            reply.setText("Yar\u0131m saate gelir");
            handler(table, unnamed.InvoiceClickListener.class, 4).performClick();
            find(table, "Depodan g\u00f6nderiyorum").performClick();
            StubServer.await(() -> row(server, ids[0]).optJSONArray("mutfakCevaplar") != null
                    && row(server, ids[0]).optJSONArray("mutfakCevaplar").toString().contains("Yar\u0131m saate gelir")
                    && row(server, ids[0]).optJSONArray("mutfakCevaplar").length() == 2);
            assertEquals("Mutfa\u011fa bildirildi", ShadowToast.getTextOfLatestToast());
            // The sent reply leaves the field (CartLoader 26).
            StubServer.await(() -> reply.getText().length() == 0);
            handler(table, unnamed.KitchenActionListener.class, 5).performClick();
            assertEquals("\u00dcr\u00fcnleri d\u00fczenle", shadowOf(activity).getNextStartedActivity().getStringExtra("baslik"));
            find(openDetail(list, "2 \u00d7 Lahmacun"), "Masa de\u011fi\u015ftir").performClick();
            pick("Salon 2");
            StubServer.await(() -> row(server, ids[0]).optInt("masa") == 2);
            handler(openDetail(list, "1 \u00d7 Ayran"), unnamed.ReadyActionListener.class, 1).performClick();
            AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
            texts(confirm.getWindow().getDecorView()).stream().filter(v -> v instanceof android.widget.EditText).findFirst().get()
                    .setText("M\u00fc\u015fteri vazge\u00e7ti");
            confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            StubServer.await(() -> "iptal".equals(row(server, ids[1]).optString("durum")));
            assertEquals("M\u00fc\u015fteri vazge\u00e7ti", row(server, ids[1]).getString("iptalNotu"));
            // "Paketlendi" shows only for a package state whose name is blanked in the code: its handler runs directly.
            StubServer.await(() -> activity.orders.stream().anyMatch(o -> ((java.util.Map) o).get("hazirZamani") != null));
            Object ready = activity.orders.stream().filter(o -> ((java.util.Map) o).get("hazirZamani") != null).findFirst().get();
            new unnamed.KitchenActionListener(activity, (java.util.Map) ready, new unnamed.Task() {
                @Override
                public Object invoke() {
                    return null;
                }
            }, (byte) 2).invoke();
            StubServer.await(() -> row(server, parcel).optBoolean("paketHazir"));
        }
    }

    @Test
    public void jS12KitchenWarningChecksTheStockAndOrdersWhatIsMissing() throws Exception {
        try (StubServer server = new StubServer()) {
            long[] ids = tableAndTakeaway(server);
            // One Lahmacun uses 1 dough and 0.1 kg mince: for two, the dough is there, 0.1 kg mince is missing.
            for (Object[] item : new Object[][] {{"Hamur", "adet", 5, 1}, {"K\u0131yma", "kg", 0.1, 0.1}}) {
                JSONObject kalem = ((JSONObject) server.rpc("stok_barkodlu_kaydet", new JSONObject().put("f", StubServer.FIRM)
                        .put("ad", item[0]).put("birim", item[1]).put("baslangic", item[2]))).getJSONObject("kalem");
                server.rpc("stok_recetesi", new JSONObject().put("f", StubServer.FIRM).put("stok", kalem.getLong("id"))
                        .put("urun", 1).put("miktar", item[3]));
            }
            patch(server, ids[0], "{\"mutfakUyarilari\": [{\"nedenler\": [\"Lahmacun yok\"], \"kalemler\": [\"Lahmacun\"], \"zaman\": 1}]}");
            SiparislerActivity activity = open(server, null);
            View list = activity.content();
            StubServer.await(() -> shows(list, "\u26a0 Mutfak: Lahmacun yok"));
            View dialog = openDetail(list, "2 \u00d7 Lahmacun");
            handler(dialog, unnamed.StockActionListener.class, 0).performClick();
            StubServer.await(() -> shows(dialog, "Stokta var: Hamur 5 adet\nEksik: K\u0131yma 0.1 kg"));
            assertTrue(row(server, ids[0]).optBoolean("mutfakStoklu"));
            StubServer.await(() -> activity.orders.stream().anyMatch(o -> Boolean.TRUE.equals(((java.util.Map) o).get("mutfakStoklu"))));
            View again = openDetail(list, "2 \u00d7 Lahmacun");
            assertTrue(shows(again, "\ud83d\udce6 Stokta var: Hamur"));
            find(again, "Sipari\u015f et").performClick();
            StubServer.await(() -> shows(again, "Sipari\u015f verildi: K\u0131yma 0.1 kg"));
            JSONObject purchase = row(server, "satin_almalar?musteriSiparisi=eq." + ids[0]);
            assertEquals(0.1, purchase.getJSONArray("kalemler").getJSONObject(0).getDouble("miktar"), 1e-9);
            // A second tap orders nothing twice.
            find(again, "Sipari\u015f et").performClick();
            StubServer.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("zaten sipari\u015f edildi"));
        }
    }

    /** Deleting a table order with no note (DispatchCallback 28): the note goes as null, the list drops the order. */
    @Test
    public void deleteATableOrderWithoutANote() throws Exception {
        try (StubServer server = new StubServer()) {
            long[] ids = tableAndTakeaway(server);
            SiparislerActivity activity = open(server, null);
            View list = activity.content();
            StubServer.await(() -> shows(list, "2 \u00d7 Lahmacun"));
            handler(openDetail(list, "2 \u00d7 Lahmacun"), unnamed.ReadyActionListener.class, 1).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            StubServer.await(() -> "iptal".equals(row(server, ids[0]).optString("durum")) && !shows(list, "Lahmacun"));
            assertTrue(row(server, ids[0]).isNull("iptalNotu"));
            assertTrue(shows(list, "1 \u00d7 Ayran"));
        }
    }
}
