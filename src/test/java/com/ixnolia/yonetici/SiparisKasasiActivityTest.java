/*
 * Drives the order till through Robolectric on a wide landscape tablet configuration, with one
 * test per feature: catalogue and draft loading, basket edits, tables, saving to a table, delivery
 * and Gel-Al orders, reservations, editing a saved order, voice input, the cash drawer, invoicing,
 * navigation, device settings and live refresh. Each test opens a StubServer in
 * try-with-resources, seeds it with seed or seedClosed, and starts the till with start. It then
 * acts only through findAll, find, tap, type and pickMenu, which idle the main looper after
 * acting. Results are checked in the till's fields and in server rows read back through orders or
 * rows, and two @After methods reset the static device settings and pause every screen that start
 * opened.
 */
package com.ixnolia.yonetici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.os.Looper;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import static org.robolectric.Shadows.shadowOf;

import unnamed.CartLine;

/** The order till, opened as the orders screen's "＋ Yeni sipariş" opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
public class SiparisKasasiActivityTest {
    /**
     * The Robolectric application context, used to build intents and to seed and read the
     * SharedPreferences that hold the till's basket draft, printer address and sound choice.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Signs in and seeds two products in two groups (one with a paid extra) and two tables. */
    private static void seed(StubServer server, Context context) throws Exception {
        // Everything except the drawer comes from seedClosed, so jK11, which needs the drawer
        // closed, calls seedClosed directly.
        seedClosed(server, context);
        // The drawer is open, so its bar shows the shift instead of asking to open it.
        server.rpc("kasa_ac", new JSONObject().put("f", StubServer.FIRM).put("nakit", 100));
    }

    /** As seed, with the drawer closed. */
    private static void seedClosed(StubServer server, Context context) throws Exception {
        // The sign-in runs before all of the seed's rpc calls.
        server.signIn(context);
        // This tablet takes orders but has no receipt printer (the device's features as cihaz_yetkim gives them).
        java.util.Map features = new java.util.HashMap();
        features.put("sSiparisGir", true);
        features.put("sFis", false);
        java.util.Map device = new java.util.HashMap();
        device.put("ozellikler", features);
        // SetupGate.settings is static and outlives the test, so forgetTheDevice sets it back to
        // null after each test.
        unnamed.SetupGate.settings = device;
        // The tests rely on this save order: urunId 1 is Lahmacun (80) and urunId 2 is Ayran (20),
        // masa 1 and 2 are Masa 1 and Masa 2, and the till's table list holds them at index 0 and
        // 1.
        server.rpc("urun_kaydet", new JSONObject().put("f", StubServer.FIRM).put("ad", "Lahmacun").put("fiyat", 80)
                .put("kategori", "Pide").put("ekstralar", new JSONArray().put(new JSONObject().put("ad", "Peynir").put("fiyat", 15))));
        // Ayran has no extras, so repeated taps add to one line instead of opening a new one
        // (jK2).
        server.rpc("urun_kaydet", new JSONObject().put("f", StubServer.FIRM).put("ad", "Ayran").put("fiyat", 20).put("kategori", "İçecek"));
        // The area name follows the table name in the table menu, as in "Masa 2 · Bahçe  —  boş".
        server.rpc("masa_ekle", new JSONObject().put("f", StubServer.FIRM).put("ad", "Masa 1").put("alan", "Salon"));
        server.rpc("masa_ekle", new JSONObject().put("f", StubServer.FIRM).put("ad", "Masa 2").put("alan", "Bahçe"));
    }

    /**
     * Runs after each test, so one test's device features cannot reach the next through the static
     * field.
     */
    @org.junit.After
    public void forgetTheDevice() {
        unnamed.SetupGate.settings = null;
    }

    /**
     * The base intent for every test; tests add extras such as rezerve, duzenle, kalemler or
     * masaId, and jK9 overrides baslik.
     */
    private Intent newOrder() {
        return new Intent(context, SiparisKasasiActivity.class).putExtra("firmaKodu", StubServer.FIRM).putExtra("baslik", "Kasa");
    }

    /**
     * Every controller that start builds is kept here so closeTheScreens can pause it. JUnit
     * creates a new instance per test, so the list starts empty each time, and screens built
     * directly (aPhoneCannotTakeOrders, leavingTheTillDropsItsCartListener) are never added.
     */
    private final java.util.List<org.robolectric.android.controller.ActivityController<SiparisKasasiActivity>> opened = new java.util.ArrayList<>();

    /** Pausing ends the screens' live polls, so they do not outlive their server. */
    @org.junit.After
    public void closeTheScreens() {
        for (org.robolectric.android.controller.ActivityController<SiparisKasasiActivity> screen : opened) {
            screen.pause();
        }
    }

    /**
     * setup() takes the activity through create, start and resume, so the screen is live when it
     * returns.
     */
    private SiparisKasasiActivity start(Intent intent) throws Exception {
        org.robolectric.android.controller.ActivityController<SiparisKasasiActivity> screen =
                Robolectric.buildActivity(SiparisKasasiActivity.class, intent).setup();
        opened.add(screen);
        SiparisKasasiActivity till = screen.get();
        // The tests act only after products is set and tables is non-empty, the state that the
        // seed's two products and two tables lead to.
        StubServer.await(() -> till.products != null && !till.tables.isEmpty());
        return till;
    }

    /** The views under root whose text (or, for fields, hint) equals the given text, skipping hidden parts. */
    static java.util.List<TextView> findAll(View root, String text) {
        java.util.List<TextView> found = new java.util.ArrayList<>();
        // Any view that is not VISIBLE, whether INVISIBLE or GONE, is skipped together with its
        // whole subtree, so controls on hidden panels never match.
        if (root.getVisibility() != View.VISIBLE) return found;
        // A TextView matches on its exact text, so "Ayran" does not match "Ayran ▾". An EditText
        // also matches when its hint equals the text, which is how type finds fields such as "Ürün
        // ara".
        if (root instanceof TextView && (((TextView) root).getText().toString().equals(text)
                || (root instanceof EditText && text.equals(String.valueOf(((EditText) root).getHint()))))) {
            found.add((TextView) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(findAll(((ViewGroup) root).getChildAt(i), text));
        }
        return found;
    }

    /**
     * Returns the first match in tree order, and fails the test with "no view " plus the text when
     * nothing matches.
     */
    static TextView find(View root, String text) {
        java.util.List<TextView> found = findAll(root, text);
        assertTrue("no view " + text, !found.isEmpty());
        return found.get(0);
    }

    /** Taps the view with this text in the till's window (the click may sit on its card). */
    static void tap(View root, String text) {
        View view = find(root, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        // Idling the main looper runs the work the click posted, so the test reads the state after
        // the screen has settled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(View root, String hint, String text) {
        ((EditText) find(root, hint)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the popup menu's item at this position (a table's index, -1 removes the table). */
    static void pickMenu(int id) {
        // Takes the most recent popup, so it must follow the tap that opened the menu. The item is
        // looked up with findItem, so the id decides the pick: with the seeded tables, 0 is Masa
        // 1, 1 is Masa 2, and -1 clears the choice.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The item's listener is called directly instead of clicking a menu view.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static CartLine line(SiparisKasasiActivity till, int index) {
        // The cast is needed because basket holds untyped entries; the index follows basket order,
        // in which a product with extras goes after the existing lines (jK2).
        return (CartLine) till.basket.get(index);
    }

    JSONArray orders(StubServer server) throws Exception {
        // Rows come sorted by id, so index 0 is the first order saved in the test and later saves
        // follow it (jK6 reads index 1 and 2).
        return server.rows("siparisler?firma_kod=eq." + StubServer.FIRM + "&order=id");
    }

    @Test
    public void jK1_loadsTheCatalogueAndTheBasketDraft() throws Exception {
        try (StubServer server = new StubServer()) {
            seed(server, context);
            // The draft sits under sepet_ plus the firm code in the kasa preferences and holds
            // three of urunId 2 (Ayran) and an ekUcret of 5. commit writes it synchronously,
            // before the till starts.
            context.getSharedPreferences("kasa", 0).edit().putString("sepet_" + StubServer.FIRM,
                    new JSONObject().put("kalemler", new JSONArray().put(new JSONObject().put("urunId", 2).put("adet", 3)))
                            .put("ekUcret", 5).toString()).commit();
            // The firm's own payment method (as its payment settings write it) joins the built-in two.
            unnamed.ApiTask written = unnamed.RemoteDb.INSTANCE.update(java.util.Map.of("firmalar/" + StubServer.FIRM + "/odemeYontemleri/Havale", true));
            // The till is started only after this write completes.
            StubServer.await(written::isComplete);
            SiparisKasasiActivity till = start(newOrder());
            StubServer.await(() -> till.paymentOptions.contains("Havale"));
            // The two built-in methods come first and the firm's own follows; the assertion covers
            // the order.
            assertEquals(java.util.Arrays.asList("Nakit", "Kapıda kart", "Havale"), till.paymentOptions);
            assertEquals(2, till.products.size());
            find(till.productBox, "Lahmacun");
            find(till.groupBox, "Hepsi");
            assertEquals(1, till.basket.size());
            assertEquals("Ayran", ((CartLine) till.basket.get(0)).product.name);
            assertEquals(3, ((CartLine) till.basket.get(0)).quantity);
            // 3 × 20 for Ayran plus the draft's ekUcret of 5 gives 65, so the extra charge counts
            // in basketTotal.
            assertEquals(65.0, till.basketTotal(), 0.001);
        }
    }

    @Test
    public void jK2_browsesAndPicksProducts() throws Exception {
        try (StubServer server = new StubServer()) {
            seed(server, context);
            SiparisKasasiActivity till = start(newOrder());
            View window = till.getWindow().getDecorView();
            // Choosing a group filters the product grid to that group; "Hepsi" shows every group
            // again.
            tap(window, "İçecek");
            assertEquals("İçecek", till.selectedGroup);
            assertTrue(findAll(till.productBox, "Lahmacun").isEmpty());
            tap(window, "Hepsi");
            // The search matches part of a name regardless of case: "lahm" keeps Lahmacun and
            // hides Ayran.
            type(window, "Ürün ara", "lahm");
            assertTrue(findAll(till.productBox, "Ayran").isEmpty());
            // When nothing matches, the grid shows "Ürün bulunamadı." instead of products.
            type(window, "Ürün ara", "xyz");
            find(till.productBox, "Ürün bulunamadı.");
            // Clearing the search brings every product back before the taps below.
            type(window, "Ürün ara", "");
            tap(till.productBox, "Ayran");
            tap(till.productBox, "Ayran");
            // A plain product adds to its line; one with extras gets its own line, opened for them.
            tap(till.productBox, "Lahmacun");
            // Two Ayran at 20 plus one Lahmacun at 80 give 120, and selectedLineId holds the id of
            // the new Lahmacun line.
            assertEquals(2, till.basket.size());
            assertEquals(2, line(till, 0).quantity);
            assertEquals(Integer.valueOf(line(till, 1).id), till.selectedLineId);
            assertEquals(120.0, till.basketTotal(), 0.001);
        }
    }

    @Test
    public void jK3_editsTheBasket() throws Exception {
        try (StubServer server = new StubServer()) {
            seed(server, context);
            SiparisKasasiActivity till = start(newOrder());
            View window = till.getWindow().getDecorView();
            tap(till.productBox, "Lahmacun");
            tap(till.productBox, "Ayran");
            // The Ayran line is second in the basket, so its "+" is at index 1: + + − takes it
            // from 1 to 3 and back to 2.
            findAll(till.basketBox, "+").get(1).performClick();
            findAll(till.basketBox, "+").get(1).performClick();
            findAll(till.basketBox, "−").get(1).performClick();
            assertEquals(2, line(till, 1).quantity);
            // The opened Lahmacun line shows its extra; choosing it prices the line.
            tap(till.basketBox, "Lahmacun ▾");
            tap(till.basketBox, "+ Peynir 15,00 TL");
            assertTrue(line(till, 0).extras.contains("Peynir"));
            // Lahmacun 80 + Peynir 15 = 95 and Ayran 2 × 20 = 40, 135 in all; the basket writes it
            // with a comma as the decimal mark.
            assertEquals(95.0 + 40.0, till.basketTotal(), 0.001);
            find(till.basketBox, "135,00 TL");
            // The first "✕" in tree order belongs to the Lahmacun line, so only Ayran remains.
            tap(till.basketBox, "✕");
            assertEquals(1, till.basket.size());
            assertEquals("Ayran", line(till, 0).product.name);
            // The basket is kept as this device's draft for the firm.
            assertTrue(context.getSharedPreferences("kasa", 0).getString("sepet_" + StubServer.FIRM, "").contains("\"adet\":2"));
        }
    }

    @Test
    public void jK4_choosesATable() throws Exception {
        try (StubServer server = new StubServer()) {
            seed(server, context);
            SiparisKasasiActivity till = start(newOrder());
            View window = till.getWindow().getDecorView();
            tap(window, "Masalar ▾");
            PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
            // Menu item 1 is the second seeded table, titled with its name, its area and the state
            // boş, since it has no open order.
            assertEquals("Masa 2 · Bahçe  —  boş", popup.getMenu().findItem(1).getTitle().toString());
            pickMenu(1);
            // tableId holds "2" for Masa 2 as a string, and becomes the empty string, not null,
            // once the table is cleared.
            assertEquals("2", till.tableId);
            find(window, "🍽 Masa 2 ▾");
            // The button's label follows the choice, and tapping it reopens the menu, where -1
            // removes the table.
            tap(window, "🍽 Masa 2 ▾");
            pickMenu(-1);
            assertEquals("", till.tableId);
            find(window, "Masalar ▾");
        }
    }

    @Test
    public void jK5_savesAnOrderToATable() throws Exception {
        try (StubServer server = new StubServer()) {
            seed(server, context);
            SiparisKasasiActivity till = start(newOrder());
            View window = till.getWindow().getDecorView();
            tap(till.productBox, "Lahmacun");
            tap(till.basketBox, "+ Peynir 15,00 TL");
            tap(till.productBox, "Ayran");
            tap(till.productBox, "Ayran");
            tap(window, "Kayıt aç");
            // Without a table the order is not sent.
            tap(window, "🍽 Masaya");
            // This is checked right after the tap with no await, so the refusal is set during the
            // click itself.
            assertEquals("Masa seçin.", till.errorText);
            tap(window, "Masalar ▾");
            // Item 0 is Masa 1, which the saved order carries as masa 1.
            pickMenu(0);
            tap(window, "Kayıt aç");
            tap(window, "🍽 Masaya");
            // A successful save empties the basket and clears saving; the test waits for both
            // before reading the server.
            StubServer.await(() -> till.basket.isEmpty() && !till.saving);
            JSONObject order = orders(server).getJSONObject(0);
            assertEquals(1, order.getInt("masa"));
            assertEquals("masa", order.getString("tur"));
            // Lahmacun with Peynir (95) plus two Ayran (40) gives 135, and a new order's durum is
            // yeni.
            assertEquals(135.0, order.getDouble("toplam"), 0.001);
            assertEquals("yeni", order.getString("durum"));
            // The tables read back the open account, and so does the orders screen's list.
            StubServer.await(() -> ((unnamed.TableItem) till.tables.get(0)).total != null);
            assertEquals(135.0, ((unnamed.TableItem) till.tables.get(0)).total, 0.001);
            // The order also appears in siparislerim, with its items stored.
            assertTrue(server.rpc("siparislerim", new JSONObject().put("f", StubServer.FIRM)).toString().contains("Lahmacun"));
        }
    }

    /** An Ayran in the cart, then "Kayıt aç" and "🛵 Dış sipariş": the delivery sheet opens. */
    private static void toDelivery(SiparisKasasiActivity till) {
        View window = till.getWindow().getDecorView();
        tap(till.productBox, "Ayran");
        tap(window, "Kayıt aç");
        tap(window, "🛵 Dış sipariş");
    }

    @Test
    public void jK5_savesADeliveryAndAGelAlOrder() throws Exception {
        try (StubServer server = new StubServer()) {
            seed(server, context);
            SiparisKasasiActivity till = start(newOrder());
            toDelivery(till);
            View sheet = till.deliverySheet.body;
            type(sheet, "Müşteri adı", "Ayşe Kaya");
            type(sheet, "Telefon", "0555 111 22 33");
            // A courier order needs its address first.
            tap(sheet, "Havuza gönder");
            // The basket still holding its line shows that nothing was sent.
            assertEquals(1, till.basket.size());
            type(sheet, "Teslimat adresi", "Çiçek Sk. 4");
            // The fee is typed with a comma and read as 12.5: Ayran 20 + 12.5 = 32.5 below.
            type(sheet, "+ Teslimat ücreti (TL)", "12,5");
            // The payment option tapped on the sheet becomes the order's odeme.
            tap(sheet, "Kapıda kart");
            tap(sheet, "Havuza gönder");
            StubServer.await(() -> till.basket.isEmpty() && !till.saving);
            JSONObject order = orders(server).getJSONObject(0);
            assertEquals("dis", order.getString("tur"));
            assertEquals("Çiçek Sk. 4", order.getString("adres"));
            assertEquals("Kapıda kart", order.getString("odeme"));
            assertEquals(32.5, order.getDouble("toplam"), 0.001);
            // Gel-Al needs no address.
            toDelivery(till);
            sheet = till.deliverySheet.body;
            // In Gel-Al mode the save button becomes "Gel-Al kaydet", and a name alone is enough
            // to save.
            tap(sheet, "🥡 Gel-Al (gelip alır)");
            type(sheet, "Müşteri adı", "Can");
            tap(sheet, "Gel-Al kaydet");
            StubServer.await(() -> till.basket.isEmpty() && !till.saving);
            // Row 1 is the test's second order; its total is the single Ayran's 20, with no
            // delivery fee.
            order = orders(server).getJSONObject(1);
            assertEquals("gelal", order.getString("tur"));
            assertEquals("Can", order.getString("musteri"));
            assertEquals(20.0, order.getDouble("toplam"), 0.001);
        }
    }

    @Test
    public void jK6_updatesTheCustomerRecordWhenItDiffers() throws Exception {
        try (StubServer server = new StubServer()) {
            seed(server, context);
            // An earlier delivery recorded the customer.
            server.rpc("siparis_gir", new JSONObject().put("f", StubServer.FIRM).put("kalemler", new JSONArray()
                    .put(new JSONObject().put("urunId", 2).put("adet", 1))).put("musteri", new JSONObject()
                    .put("ad", "Ayşe Kaya").put("telefon", "05551112233").put("adres", "Eski Sk. 1")));
            SiparisKasasiActivity till = start(newOrder());
            toDelivery(till);
            View sheet = till.deliverySheet.body;
            // Typing part of a name brings up matching recorded customers, each shown as name,
            // phone and address joined with " · ".
            type(sheet, "Müşteri adı", "Ayş");
            StubServer.await(() -> !findAll(sheet, "Ayşe Kaya · 05551112233 · Eski Sk. 1").isEmpty());
            tap(sheet, "Ayşe Kaya · 05551112233 · Eski Sk. 1");
            // Picking the suggestion fills the address from the record.
            assertEquals("Eski Sk. 1", till.address);
            type(sheet, "Teslimat adresi", "Yeni Sk. 9");
            tap(sheet, "Havuza gönder");
            // An address that differs from the record raises a confirm dialog before sending; the
            // positive button sends the order and rewrites the record.
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            assertEquals("Ayşe Kaya: adres kayıttakinden farklı. Kayıt değiştirilsin mi?", shadowOf(dialog).getMessage().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            StubServer.await(() -> till.basket.isEmpty() && !till.saving);
            // Row 0 is the seeded earlier order, so this delivery is row 1.
            assertEquals("Yeni Sk. 9", orders(server).getJSONObject(1).getString("adres"));
            assertTrue(server.rpc("musteri_ara", new JSONObject().put("f", StubServer.FIRM).put("q", "Ayşe")).toString().contains("Yeni Sk. 9"));
            // "Kaydetme": this order goes to another address and the record stays.
            toDelivery(till);
            View sheet2 = till.deliverySheet.body;
            type(sheet2, "Müşteri adı", "Ayş");
            StubServer.await(() -> !findAll(sheet2, "Ayşe Kaya · 05551112233 · Yeni Sk. 9").isEmpty());
            tap(sheet2, "Ayşe Kaya · 05551112233 · Yeni Sk. 9");
            type(sheet2, "Teslimat adresi", "Ofis Cd. 2");
            tap(sheet2, "Havuza gönder");
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            StubServer.await(() -> till.basket.isEmpty() && !till.saving);
            // Row 2 is the third order, after the seeded one and the first delivery.
            assertEquals("Ofis Cd. 2", orders(server).getJSONObject(2).getString("adres"));
            assertTrue(server.rpc("musteri_ara", new JSONObject().put("f", StubServer.FIRM).put("q", "Ayşe")).toString().contains("Yeni Sk. 9"));
        }
    }

    @Test
    public void jK7_reservesATableWithAPreOrder() throws Exception {
        try (StubServer server = new StubServer()) {
            seed(server, context);
            // The rezerve extra opens the till in reservation mode, whose table button reads "🍽
            // Masa seçin ▾".
            SiparisKasasiActivity till = start(newOrder().putExtra("rezerve", true));
            View window = till.getWindow().getDecorView();
            tap(window, "🍽 Masa seçin ▾");
            pickMenu(1);
            type(window, "Ad", "Ali Veli");
            type(window, "Telefon", "05321112233");
            // One tap of "+" brings the party size to the 3 asserted below as kisi.
            tap(window, "+");
            // The "2 saat" duration is stored in minutes, as sure_dk 120.
            tap(window, "2 saat");
            tap(till.productBox, "Ayran");
            tap(window, "Masayı rezerve et + ön sipariş");
            // reservation turning false while saving is false marks the reservation as stored.
            StubServer.await(() -> !till.reservation && !till.saving);
            JSONObject reservation = server.rows("rezervasyonlar?firma_kod=eq." + StubServer.FIRM).getJSONObject(0);
            assertEquals(2, reservation.getInt("masa"));
            assertEquals("Ali Veli", reservation.getString("ad"));
            assertEquals(3, reservation.getInt("kisi"));
            assertEquals(120, reservation.getInt("sure_dk"));
            // The pre-ordered Ayran is stored by name inside the reservation's kalemler.
            assertEquals("Ayran", reservation.getJSONArray("kalemler").getJSONObject(0).getString("ad"));
            // The same table at the same time is refused, and the server's reason shows.
            tap(window, "Rezerve");
            // "Rezerve" in the top bar starts RezerveActivity (see jK13); this till is then
            // finished and a second one started in reservation mode.
            till.finish();
            SiparisKasasiActivity again = start(newOrder().putExtra("rezerve", true));
            View window2 = again.getWindow().getDecorView();
            tap(window2, "🍽 Masa seçin ▾");
            pickMenu(1);
            type(window2, "Ad", "Can");
            tap(window2, "2 saat");
            // With no items in the basket the button reads "Masayı rezerve et"; the table and
            // duration are the same as the first reservation's.
            tap(window2, "Masayı rezerve et");
            StubServer.await(() -> again.errorText.length() > 0);
            // The refusal names the guest already holding the table.
            assertEquals("Masa 2 bu saatte rezerve (Ali Veli)", again.errorText);
        }
    }

    @Test
    public void jK8_reservesAPackageOrder() throws Exception {
        try (StubServer server = new StubServer()) {
            seed(server, context);
            SiparisKasasiActivity till = start(newOrder().putExtra("rezerve", true));
            View window = till.getWindow().getDecorView();
            // Package mode brings up the customer, phone and address fields and a "Rezerve paket"
            // save button.
            tap(window, "🛵 Rezerve paket");
            tap(till.productBox, "Ayran");
            type(window, "Müşteri adı", "Deniz");
            type(window, "Telefon", "05320000000");
            type(window, "Teslimat adresi", "Deniz Cd. 3");
            tap(window, "Rezerve paket");
            StubServer.await(() -> !till.reservation && !till.saving);
            JSONObject order = orders(server).getJSONObject(0);
            assertEquals("dis", order.getString("tur"));
            // A package reservation is stored as a delivery order (tur dis) with durum rezerve and
            // a non-empty rezerve_zaman.
            assertEquals("rezerve", order.getString("durum"));
            assertTrue(order.getString("rezerve_zaman").length() > 0);
        }
    }

    @Test
    public void jK9_editsAnOrdersLines() throws Exception {
        try (StubServer server = new StubServer()) {
            seed(server, context);
            // An order on Masa 1 with one Lahmacun and two Ayran; its stored id and kalemler go to
            // the till as extras below.
            server.rpc("siparis_gir", new JSONObject().put("f", StubServer.FIRM).put("masa", 1).put("kalemler", new JSONArray()
                    .put(new JSONObject().put("urunId", 1).put("adet", 1)).put(new JSONObject().put("urunId", 2).put("adet", 2))));
            JSONObject saved = orders(server).getJSONObject(0);
            // As the orders screen's "Ürünleri düzenle" opens it: the order's id and its lines.
            SiparisKasasiActivity till = start(newOrder().putExtra("baslik", "Ürünleri düzenle")
                    .putExtra("duzenle", saved.getLong("id")).putExtra("kalemler", saved.getJSONArray("kalemler").toString()));
            View window = till.getWindow().getDecorView();
            // In edit mode the header names the order by its id.
            find(window, "Sipariş #" + saved.getLong("id") + " · ürünleri düzenle");
            assertEquals(2, till.basket.size());
            // Removing the first line (Lahmacun) and pressing + on the remaining Ayran line leaves
            // one line of 3: 3 × 20 = 60.
            findAll(till.basketBox, "✕").get(0).performClick();
            findAll(till.basketBox, "+").get(0).performClick();
            tap(window, "Değişikliği kaydet");
            // Saving an edit finishes the till and sets RESULT_OK for the caller.
            StubServer.await(till::isFinishing);
            JSONObject order = orders(server).getJSONObject(0);
            assertEquals(1, order.getJSONArray("kalemler").length());
            assertEquals(3, order.getJSONArray("kalemler").getJSONObject(0).getInt("adet"));
            assertEquals(60.0, order.getDouble("toplam"), 0.001);
            assertEquals(Activity.RESULT_OK, shadowOf(till).getResultCode());
        }
    }

    @Test
    public void jK10_voiceOrder() throws Exception {
        try (StubServer server = new StubServer()) {
            seed(server, context);
            SiparisKasasiActivity till = start(newOrder());
            View window = till.getWindow().getDecorView();
            tap(window, "🎤");
            Intent listen = shadowOf(till).getNextStartedActivityForResult().intent;
            // The mic button asks the system speech recogniser for a result.
            assertEquals("android.speech.action.RECOGNIZE_SPEECH", listen.getAction());
            // The recogniser can't run here: its answer is given as it would come back.
            java.util.ArrayList<String> heard = new java.util.ArrayList<>(java.util.Arrays.asList("iki lahmacun bir ayran ve çorba"));
            // The answer arrives as the standard RESULTS string list holding one phrase.
            shadowOf(till).receiveResult(listen, Activity.RESULT_OK, new Intent().putStringArrayListExtra("android.speech.extra.RESULTS", heard));
            shadowOf(Looper.getMainLooper()).idle();
            // Number words set the quantities, "iki" to 2 and "bir" to 1. Only "çorba", which
            // names no product, is reported back as not understood.
            assertEquals(2, till.basket.size());
            assertEquals("Lahmacun", line(till, 0).product.name);
            // Unlike a tap, the spoken Lahmacun goes on a single line of 2 even though it has an
            // extra.
            assertEquals(2, line(till, 0).quantity);
            assertEquals(1, line(till, 1).quantity);
            find(till.basketBox, "Anlaşılamayan: \"çorba\" — listeden ekleyin.");
            tap(window, "Masalar ▾");
            pickMenu(0);
            tap(window, "Kayıt aç");
            tap(window, "🍽 Masaya");
            StubServer.await(() -> till.basket.isEmpty() && !till.saving);
            // An order taken by voice is saved with yz set to true.
            assertTrue(orders(server).getJSONObject(0).getBoolean("yz"));
        }
    }

    @Test
    public void jK11_showsTheCashDrawerBar() throws Exception {
        try (StubServer server = new StubServer()) {
            seedClosed(server, context);
            // Sets 4321 as the cashier PIN that the opening dialog checks.
            server.rpc("isletme_ayarlari_kaydet", new JSONObject().put("f", StubServer.FIRM).put("kasaPin", "4321"));
            SiparisKasasiActivity till = start(newOrder());
            // A closed drawer asks to be opened with the cash in it; then the bar shows the shift.
            StubServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
            AlertDialog open = ShadowAlertDialog.getLatestAlertDialog();
            type(open.getWindow().getDecorView(), "Kasiyer PIN", "1111");
            // The cash field is found by its hint "0"; the 250 typed here is later read back from
            // kasa_durumum.
            type(open.getWindow().getDecorView(), "0", "250");
            open.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // A wrong PIN keeps the dialog: the reason shows and the button works again (ErrorMessageListener 0).
            StubServer.await(() -> open.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled() && !findAll(open.getWindow().getDecorView(), "PIN yanlış").isEmpty());
            type(open.getWindow().getDecorView(), "Kasiyer PIN", "4321");
            open.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Once the drawer is open the bar offers "Kasayı kapat"; the assert below checks only
            // that the view is attached.
            StubServer.await(() -> !findAll(till.getWindow().getDecorView(), "Kasayı kapat").isEmpty());
            assertTrue(find(till.getWindow().getDecorView(), "Kasayı kapat").getParent() != null);
            assertTrue(server.rpc("kasa_durumum", new JSONObject().put("f", StubServer.FIRM)).toString().contains("250"));
        }
    }

    @Test
    public void jK12_invoicesTheLastRecord() throws Exception {
        try (StubServer server = new StubServer()) {
            seed(server, context);
            SiparisKasasiActivity till = start(newOrder());
            toDelivery(till);
            tap(till.deliverySheet.body, "🥡 Gel-Al (gelip alır)");
            tap(till.deliverySheet.body, "Gel-Al kaydet");
            // invoiceState is set once the Gel-Al save lands, and cleared once the invoice has
            // been sent.
            StubServer.await(() -> till.invoiceState != null);
            long id = orders(server).getJSONObject(0).getLong("id");
            // The bar for the last record shows once the "Kayıt açıldı" message goes (6 s).
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
            find(till.messageBox, "Sipariş #" + id);
            // "Fatura kes" opens the invoice form as an AlertDialog.
            tap(till.messageBox, "Fatura kes");
            AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
            // A company needs its 10-digit VKN: the refusal shows and the form stays.
            tap(form.getWindow().getDecorView(), "Kurumsal");
            type(form.getWindow().getDecorView(), "VKN (10 hane)", "123");
            type(form.getWindow().getDecorView(), "Unvan", "Kaya Ltd.");
            // On refusal the positive button leaves the dialog open, so the same form is corrected
            // and sent again below.
            form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            StubServer.await(() -> "Kurumsal alıcıda 10 haneli VKN ve unvan gerekli".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
            assertTrue(form.isShowing());
            type(form.getWindow().getDecorView(), "VKN (10 hane)", "1234567890");
            form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            StubServer.await(() -> till.invoiceState == null);
            assertTrue(!form.isShowing());
            // The e-document points back to the Gel-Al order through kaynak_id, with type e_fatura
            // and the company name as buyer.
            JSONObject document = server.rows("e_belgeler?firma_kod=eq." + StubServer.FIRM).getJSONObject(0);
            assertEquals(id, document.getLong("kaynak_id"));
            assertEquals("e_fatura", document.getString("tur"));
            assertEquals("Kaya Ltd.", document.getJSONObject("alici").getString("unvan"));
        }
    }

    @Test
    public void jK13_topBarNavigation() throws Exception {
        try (StubServer server = new StubServer()) {
            seed(server, context);
            SiparisKasasiActivity till = start(newOrder());
            View window = till.getWindow().getDecorView();
            // Each label is paired with the class name its intent must end with; both Sipariş and
            // Kasa open SiparislerActivity.
            String[][] targets = {{"Sipariş", "SiparislerActivity"}, {"Rezerve", "RezerveActivity"}, {"Mutfak", "MutfakActivity"},
                    {"Özet", "OzetActivity"}, {"Kasa", "SiparislerActivity"}};
            for (String[] target : targets) {
                tap(window, target[0]);
                // getNextStartedActivity takes each intent off the queue, so each pass sees only
                // the intent its own tap started.
                Intent opened = shadowOf(till).getNextStartedActivity();
                assertTrue(opened.getComponent().getClassName().endsWith(target[1]));
                // Every target receives the firm code the till was opened with.
                assertEquals(StubServer.FIRM, opened.getStringExtra("firmaKodu"));
            }
            tap(window, "‹");
            assertTrue(till.isFinishing());
        }
    }

    @Test
    public void jK14_deviceSettings() throws Exception {
        try (StubServer server = new StubServer()) {
            seed(server, context);
            SiparisKasasiActivity till = start(newOrder());
            View window = till.getWindow().getDecorView();
            tap(window, "⛶");
            assertTrue(till.fullscreen);
            // The decor view's system UI flags must equal 4102 exactly.
            assertEquals(4102, till.getWindow().getDecorView().getSystemUiVisibility());
            // 🖨 keeps this device's receipt printer.
            tap(window, "🖨");
            AlertDialog printer = ShadowAlertDialog.getLatestAlertDialog();
            // The field is found by its hint, and the address is saved in the yazici preferences
            // under adres.
            type(printer.getWindow().getDecorView(), "IP adresi (ör. 192.168.1.50)", "192.168.1.50");
            printer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("192.168.1.50", context.getSharedPreferences("yazici", 0).getString("adres", null));
            // 🎵 picks this device's sound for a new order.
            tap(window, "🎵");
            AlertDialog sounds = ShadowAlertDialog.getLatestAlertDialog();
            // The sound row opens a choice list. Choosing item 1 stores 2 under siparisEklendi in
            // uygulama_sesleri, and the row's label then reads Bildirim sesi.
            tap(sounds.getWindow().getDecorView(), "Sipariş eklendi: Sessiz");
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2, context.getSharedPreferences("uygulama_sesleri", 0).getInt("siparisEklendi", 0));
            find(sounds.getWindow().getDecorView(), "Sipariş eklendi: Bildirim sesi");
        }
    }

    @Test
    public void jK15_liveRefresh() throws Exception {
        try (StubServer server = new StubServer()) {
            seed(server, context);
            SiparisKasasiActivity till = start(newOrder());
            // Another device puts an order on Masa 2; the till's table list follows.
            server.rpc("siparis_gir", new JSONObject().put("f", StubServer.FIRM).put("masa", 2).put("kalemler", new JSONArray()
                    .put(new JSONObject().put("urunId", 2).put("adet", 2))));
            // Index 1 is Masa 2; its total of 2 × 20 = 40 appears without any tap, from the till's
            // own refresh.
            StubServer.await(() -> ((unnamed.TableItem) till.tables.get(1)).total != null);
            assertEquals(40.0, ((unnamed.TableItem) till.tables.get(1)).total, 0.001);
            // The top bar counts the open records.
            StubServer.await(() -> !findAll(till.topBar, "Kasa (1)").isEmpty());
        }
    }

    @Test
    public void jK16_returnsToTheCallerAfterSavingForATable() throws Exception {
        try (StubServer server = new StubServer()) {
            seed(server, context);
            // masaId as a long extra preselects Masa 2, so no menu pick is needed.
            SiparisKasasiActivity till = start(newOrder().putExtra("masaId", 2L));
            View window = till.getWindow().getDecorView();
            find(window, "🍽 Masa 2 ▾");
            tap(till.productBox, "Ayran");
            tap(window, "Kayıt aç");
            tap(window, "🍽 Masaya");
            // When masaId was given, a save to the table finishes the till with RESULT_OK.
            StubServer.await(till::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(till).getResultCode());
            assertEquals(2, orders(server).getJSONObject(0).getInt("masa"));
        }
    }

    @Test
    public void refusalsShowWithoutSending() throws Exception {
        try (StubServer server = new StubServer()) {
            seed(server, context);
            SiparisKasasiActivity till = start(newOrder());
            toDelivery(till);
            View sheet = till.deliverySheet.body;
            type(sheet, "Teslimat adresi", "Çiçek Sk. 4");
            type(sheet, "+ Teslimat ücreti (TL)", "-5");
            tap(sheet, "Havuza gönder");
            // The negative fee is refused on the sheet, and the check below shows the server
            // received no order.
            assertEquals("Teslimat ücreti sıfır ya da daha büyük bir tutar olmalı.", till.errorText);
            assertEquals(0, orders(server).length());
        }
    }

    @Test
    @Config(qualifiers = "sw360dp-w360dp-h640dp")
    public void aPhoneCannotTakeOrders() throws Exception {
        try (StubServer server = new StubServer()) {
            seed(server, context);
            // Built directly rather than through start, because start would wait for products and
            // tables; the till finishes during setup.
            SiparisKasasiActivity till = Robolectric.buildActivity(SiparisKasasiActivity.class, newOrder()).setup().get();
            assertTrue(till.isFinishing());
        }
    }

    /** Leaving the till cancels its refresh handle, which drops the till's cart listener. */
    @Test
    public void leavingTheTillDropsItsCartListener() throws Exception {
        try (StubServer server = new StubServer()) {
            seed(server, context);
            // Built directly so the test can run pause, stop and destroy itself instead of leaving
            // the screen to closeTheScreens.
            org.robolectric.android.controller.ActivityController<SiparisKasasiActivity> screen = Robolectric.buildActivity(SiparisKasasiActivity.class, newOrder()).setup();
            SiparisKasasiActivity till = screen.get();
            StubServer.await(() -> till.products != null && !till.tables.isEmpty());
            // refreshHandle.target is the listener object held in CartState.listeners; it is kept
            // so the test can check that it is removed.
            Object listener = till.refreshHandle.target;
            assertTrue(unnamed.CartState.listeners.contains(listener));
            screen.pause().stop().destroy();
            assertTrue(!unnamed.CartState.listeners.contains(listener));
        }
    }

    /** A paid extra's chip (ScreenTask 6) splits one unit off a line of two and takes it, then drops it again. */
    @Test
    public void anExtraGoesOnOneUnitAndOffAgain() throws Exception {
        try (StubServer server = new StubServer()) {
            seed(server, context);
            SiparisKasasiActivity till = start(newOrder());
            tap(till.productBox, "Lahmacun");
            // "+" raises the Lahmacun line to 2 before the chip is tapped.
            findAll(till.basketBox, "+").get(0).performClick();
            tap(till.basketBox, "+ Peynir 15,00 TL");
            assertEquals(1, line(till, 0).quantity);
            assertTrue(line(till, 0).extras.isEmpty());
            assertEquals(java.util.List.of("Peynir"), line(till, 1).extras);
            assertEquals(80.0 + 95.0, till.basketTotal(), 0.001);
            tap(till.basketBox, "+ Peynir 15,00 TL");
            assertTrue(line(till, 1).extras.isEmpty());
            assertEquals(160.0, till.basketTotal(), 0.001);
        }
    }

    /** A plain content's chip steps its level (CartLoader 24): bol, az, yok, then none again. */
    @Test
    public void stepsAContentsLevel() throws Exception {
        try (StubServer server = new StubServer()) {
            seed(server, context);
            // Dürüm has one content, Soğan, with no price, unlike Lahmacun's paid extra.
            server.rpc("urun_kaydet", new JSONObject().put("f", StubServer.FIRM).put("ad", "Dürüm").put("fiyat", 90).put("kategori", "Pide")
                    .put("icerikler", new JSONArray().put(new JSONObject().put("ad", "Soğan"))));
            SiparisKasasiActivity till = start(newOrder());
            tap(till.productBox, "Dürüm");
            tap(till.basketBox, "Soğan");
            // The first tap on the content sets its level to bol.
            assertEquals("bol", line(till, 0).selections.get("Soğan"));
            // The line's summary reads the same as the chip, which comes last.
            for (String chip : new String[] {"bol Soğan", "az Soğan"}) {
                java.util.List<TextView> same = findAll(till.basketBox, chip);
                // The last match is the chip rather than the summary line with the same text; bol
                // steps to az, then az steps to yok.
                same.get(same.size() - 1).performClick();
            }
            assertEquals("yok", line(till, 0).selections.get("Soğan"));
            find(till.basketBox, "Soğan yok");
            // At yok the chip reads "Soğan (yok)", and one more tap removes the entry from
            // selections.
            tap(till.basketBox, "Soğan (yok)");
            assertTrue(line(till, 0).selections.isEmpty());
        }
    }
}
