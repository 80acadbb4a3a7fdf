/*
 * Drives OzetActivity, the home screen, under Robolectric on a landscape tablet configuration,
 * against a StubServer that each test opens and closes with try-with-resources. Each test seeds
 * the server through rpc calls for sign-in, business profile, products and drawer state. It then
 * starts the activity with the firm code and title extras and polls with StubServer.await until
 * asynchronous loads fill fields such as currentScreen and products. The static helpers find views
 * by text, click keypad keys, fill and confirm dialogs and tap product tiles, so tests act through
 * the UI and then check both the activity's fields and the rows the server recorded. Some tests
 * change static state (ApiClient.baseUrl, SetupGate.settings, TokenStorage, the android_id
 * setting) and reset what they changed.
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
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.CartItem;

/** The home screen, opened as the panel opens it after login, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
public class OzetActivityTest {
    /**
     * The Robolectric application context, used to build intents and to read the SharedPreferences
     * files that some assertions check.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Signs in as the patron of a firm with this profile and three products in two groups. */
    private static void seed(StubServer server, Context context, String profile) throws Exception {
        // Sign-in comes before any rpc, so every call below runs in a signed-in session for
        // StubServer.FIRM.
        server.signIn(context);
        // The profile chosen here decides which screen OzetActivity opens on: market gives the
        // till (kasa), while bufe and restoran give the dashboard (gosterge).
        server.rpc("isletme_turu_ayarla", new JSONObject().put("f", StubServer.FIRM).put("profil", profile));
        // Insertion order matters: the tests treat Ayran, Su and Simit as product numbers 1, 2 and
        // 3, as the scanner case, the Barkod key and the urunId values in order calls show.
        product(server, "Ayran", 20, "İçecek");
        product(server, "Su", 10, "İçecek");
        product(server, "Simit", 15, "Fırın");
    }

    /**
     * Registers one product for the firm; the group sent as kategori becomes the category the till
     * filters on.
     */
    private static void product(StubServer server, String name, double price, String group) throws Exception {
        server.rpc("urun_kaydet", new JSONObject().put("f", StubServer.FIRM).put("ad", name).put("fiyat", price).put("kategori", group));
    }

    /** Starts the screen as PatronActivity does after login. */
    private org.robolectric.android.controller.ActivityController<OzetActivity> open() {
        // Builds the intent the login flow sends, carrying the firm code and the title shown on
        // the screen.
        Intent intent = new Intent(context, OzetActivity.class).putExtra("firmaKodu", StubServer.FIRM).putExtra("baslik", "Deneme Büfe");
        // setup() runs create, start and resume, so the screen's first loads are already started
        // when this returns; callers keep the controller when they must pause and destroy the
        // screen later, as useTill and the watcher test do.
        return Robolectric.buildActivity(OzetActivity.class, intent).setup();
    }

    /** Starts the screen and waits for its first screen. */
    private OzetActivity start() throws Exception {
        // currentScreen stays empty until a screen has been chosen, so waiting on it keeps the
        // test from racing the first load.
        OzetActivity home = open().get();
        StubServer.await(() -> !home.currentScreen.isEmpty());
        return home;
    }

    /**
     * Asserting kasa first makes a wrong profile fail at once instead of timing out on the wait
     * below; tests tap tiles right after this, so the product list must have arrived.
     */
    private OzetActivity startTill() throws Exception {
        OzetActivity home = start();
        assertEquals("kasa", home.currentScreen);
        StubServer.await(() -> home.products != null);
        return home;
    }

    /** The first view whose text starts with the given text, searched under root. */
    static TextView find(View root, String text) {
        // The search is depth-first in child order, and the first visible TextView whose text
        // starts with the prefix wins; for example, a prefix of Kasa 1 followed by two spaces and
        // a dot matches the open drawer bar but not the Kasa 1 kapalı label. Only the view's own
        // visibility is checked, not its parents'.
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(text) && root.getVisibility() == View.VISIBLE) {
            return (TextView) root;
        }
        // A view that is not a group ends the search on its branch; a group is searched child by
        // child, stopping at the first hit.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // Answering null when nothing matches is what tests use with assertNull to prove a view is
        // absent.
        return null;
    }

    /** A keypad key or button whose whole text is the given text. */
    static void key(View root, String text) {
        // Unlike find, this matches the whole text and looks only among touchable views, so the
        // key labelled 2 is not confused with a price such as 20,00 TL; the first match in
        // addTouchables order is kept.
        TextView found = null;
        java.util.ArrayList<View> all = new java.util.ArrayList<>();
        root.addTouchables(all);
        for (View v : all) if (found == null && v instanceof TextView && ((TextView) v).getText().toString().equals(text)) found = (TextView) v;
        // A missing key fails with its label in the message rather than with a
        // NullPointerException.
        assertNotNull("no key " + text, found);
        found.performClick();
    }

    /** The input field of a dialog. */
    static android.widget.EditText field(android.app.Dialog dialog, int index) {
        // Collects the dialog's EditTexts in forward focus order, so index 0 is the first field;
        // an index past the last field throws IndexOutOfBoundsException from the list.
        java.util.ArrayList<View> inputs = new java.util.ArrayList<>();
        for (View v : dialog.getWindow().getDecorView().getFocusables(View.FOCUS_FORWARD)) if (v instanceof android.widget.EditText) inputs.add(v);
        return (android.widget.EditText) inputs.get(index);
    }

    /** Taps the dialog's positive button; its listener runs from the main looper. */
    static void press(android.app.AlertDialog dialog) {
        // Idling the main looper after the click lets the work posted by the listener finish
        // before the caller reads statusMessage, cartItems or the next dialog.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /**
     * Answers the most recent dialog Robolectric saw shown, cast to AlertDialog; tests call it
     * right after the action that opens a dialog, because any later dialog would take its place.
     */
    static android.app.AlertDialog latestDialog() {
        return (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    /**
     * The match is by prefix through find, so the first view whose text begins with the given text
     * is clicked; the assert names the missing text.
     */
    static void tap(View root, String text) {
        TextView view = find(root, text);
        assertNotNull("no view " + text, view);
        view.performClick();
    }

    /** Taps a product tile: the tile is the clickable parent of its name. */
    static void tapTile(OzetActivity home, String name) {
        // The name label itself has no click listener, so the loop that follows climbs through the
        // parents until one has an OnClickListener and clicks that view.
        View view = find(home.productGrid, name);
        assertNotNull("no tile " + name, view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    /**
     * Cart lines are read by position in the order they were added and cast to CartItem for their
     * name, price and quantity.
     */
    static CartItem line(OzetActivity home, int index) {
        return (CartItem) home.cartItems.get(index);
    }

    @Test
    public void jO1_choosesTheScreenFromTheProfile() throws Exception {
        try (StubServer server = new StubServer()) {
            // After the market profile gives kasa, the profile is switched to bufe and a fresh
            // screen is opened, showing that the new screen follows the profile now stored on the
            // server.
            seed(server, context, "market");
            // A market sells at the till.
            assertEquals("kasa", startTill().currentScreen);
            // Another profile gets today's dashboard (a courier company and a firm without a profile: jO12, jO13).
            server.rpc("isletme_turu_ayarla", new JSONObject().put("f", StubServer.FIRM).put("profil", "bufe"));
            // start() is used, not startTill(), because startTill would fail its kasa assertion on
            // this profile.
            assertEquals("gosterge", start().currentScreen);
        }
    }

    @Test
    public void jO2_showsTheProductGridAndFiltersByGroup() throws Exception {
        try (StubServer server = new StubServer()) {
            seed(server, context, "market");
            OzetActivity home = startTill();
            assertNotNull(find(home.productGrid, "Ayran"));
            assertNotNull(find(home.productGrid, "Simit"));
            // Prices show a comma decimal, two places and TL: Simit's 15 appears as 15,00 TL.
            assertNotNull(find(home.productGrid, "15,00 TL"));
            // Two groups give the chips; a group chip leaves its products, "Hepsi" all again.
            tap(home.categoryBox, "Fırın");
            // With Fırın chosen, find returns null for Ayran because its tile is gone or not
            // VISIBLE, and find skips views that are not visible.
            assertNull(find(home.productGrid, "Ayran"));
            assertNotNull(find(home.productGrid, "Simit"));
            tap(home.categoryBox, "Hepsi");
            assertNotNull(find(home.productGrid, "Ayran"));
            // A tile tap with nothing typed on the keypad adds a line whose name and price come
            // from the product.
            tapTile(home, "Simit");
            assertEquals("Simit", line(home, 0).name);
            assertEquals(15.0, line(home, 0).price, 0.0);
        }
    }

    @Test
    public void jO2_manyGroupsAreListedInADialog() throws Exception {
        try (StubServer server = new StubServer()) {
            seed(server, context, "market");
            // These three extra groups make six in all; with this many, the categoryBox offers a
            // Tüm gruplar ▾ entry that opens a list dialog.
            product(server, "Peynir", 90, "Şarküteri");
            product(server, "Deterjan", 120, "Temizlik");
            product(server, "Cips", 30, "Atıştırmalık");
            OzetActivity home = startTill();
            tap(home.categoryBox, "Tüm gruplar ▾");
            // Item 0 is "Hepsi"; the sorted groups follow: Atıştırmalık, Fırın, Temizlik, ...
            org.robolectric.Shadows.shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
            // Choosing from the dialog sets selectedCategory and filters the grid: Deterjan in
            // Temizlik shows, while Peynir in Şarküteri does not.
            assertEquals("Temizlik", home.selectedCategory);
            assertNotNull(find(home.productGrid, "Deterjan"));
            assertNull(find(home.productGrid, "Peynir"));
        }
    }

    @Test
    public void jO3_searchesTypesAScanAndHearsAName() throws Exception {
        try (StubServer server = new StubServer()) {
            seed(server, context, "market");
            OzetActivity home = startTill();
            // Setting the text alone filters the grid, and the match ignores case, since ayr finds
            // Ayran.
            home.searchField.setText("ayr");
            assertNotNull(find(home.productGrid, "Ayran"));
            assertNull(find(home.productGrid, "Simit"));
            // A scanner types the code and sends Enter: product number 3 is Simit, added once.
            home.searchField.setText("3");
            // The editor action submits the code as a scanner's Enter would, adding the product
            // with that number; typing alone only filters.
            home.searchField.onEditorAction(3);
            assertEquals("Simit", line(home, 0).name);
            assertEquals(1.0, line(home, 0).quantity, 0.0);
            // A hardware scanner's Enter comes as a key press and a release: the code is added once more.
            home.searchField.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
            // Only one of the two key events may count, or the quantity would reach 3 instead of
            // 2.
            home.searchField.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_ENTER));
            assertEquals(2.0, line(home, 0).quantity, 0.0);
            // An unknown code goes to the server search, which finds nothing.
            home.searchField.setText("999");
            home.searchField.onEditorAction(3);
            // A code not found locally goes to the server, so the message arrives asynchronously
            // and the test waits for statusMessage before reading its text.
            StubServer.await(() -> home.statusMessage != null);
            assertEquals("Ürün bulunamadı: 999", home.statusMessage.first);
            // The speech recogniser can't run here: its answer is handed back by hand.
            tap(home.posRoot, "🎤");
            // The extra carries the single recognised phrase, su, which becomes the search text
            // and filters the grid.
            Intent heard = new Intent().putStringArrayListExtra("android.speech.extra.RESULTS", new java.util.ArrayList<>(java.util.Arrays.asList("su")));
            // The request code comes from the launcher that the 🎤 tap just used, so the result is
            // matched to that request.
            home.onActivityResult(home.activityLauncher.requestCode, android.app.Activity.RESULT_OK, heard);
            assertEquals("su", home.searchField.getText().toString());
            assertNotNull(find(home.productGrid, "Su"));
            assertNull(find(home.productGrid, "Ayran"));
        }
    }

    @Test
    public void jO4_keypadGivesQuantityFeeAndBarcode() throws Exception {
        try (StubServer server = new StubServer()) {
            seed(server, context, "market");
            OzetActivity home = startTill();
            // Num shows the keypad; the typed amount is kept as text in amountInput, with a comma
            // as the decimal separator.
            tap(home.cartPanel, "Num");
            key(home.cartPanel, "2");
            key(home.cartPanel, ",");
            key(home.cartPanel, "5");
            assertEquals("2,5", home.amountInput);
            // A tile tap uses the pending amount: 2,5 becomes Ayran's quantity of 2.5, and
            // amountInput is cleared.
            tapTile(home, "Ayran");
            assertEquals(2.5, line(home, 0).quantity, 0.0);
            assertEquals("", home.amountInput);
            // "Barkod" looks the typed digits up: 2 is Su.
            key(home.cartPanel, "2");
            key(home.cartPanel, "Barkod");
            assertEquals("Su", line(home, 1).name);
            // "Adet" sets the selected line's quantity; "TL" charges an extra fee.
            key(home.cartPanel, "4");
            // Adet acts on Su, just added by Barkod, and sets the quantity to 4 rather than adding
            // to its 1, which would give 5.
            key(home.cartPanel, "Adet");
            assertEquals(4.0, line(home, 1).quantity, 0.0);
            key(home.cartPanel, "7");
            // ⌫ removes the 7, so the fee charged by TL is 5 and not 75.
            key(home.cartPanel, "⌫");
            key(home.cartPanel, "5");
            key(home.cartPanel, "TL");
            assertEquals(5.0, home.extraFee, 0.0);
            // 2.5 × 20 + 4 × 10 + 5
            assertEquals(95.0, home.computeCartTotal(), 0.0);
            // The cart panel prints the total that computeCartTotal gives, in the same format as
            // the prices.
            assertNotNull(find(home.cartPanel, "95,00 TL"));
            key(home.cartPanel, "9");
            // C discards the typed 9 without adding anything to the cart.
            key(home.cartPanel, "C");
            assertEquals("", home.amountInput);
        }
    }

    @Test
    public void jO5_editsTheCart() throws Exception {
        try (StubServer server = new StubServer()) {
            seed(server, context, "market");
            OzetActivity home = startTill();
            tapTile(home, "Ayran");
            tapTile(home, "Ayran");
            tapTile(home, "Simit");
            assertEquals(2, home.cartItems.size());
            assertEquals(2.0, line(home, 0).quantity, 0.0);
            key(home.cartPanel, "+");
            assertEquals(3.0, line(home, 0).quantity, 0.0);
            key(home.cartPanel, "\u2212");
            key(home.cartPanel, "\u2212");
            // From 3, the first two presses give 2 and 1, and the third leaves the quantity at 1.
            key(home.cartPanel, "\u2212");
            // − stops at one; ✕ removes the line.
            assertEquals(1.0, line(home, 0).quantity, 0.0);
            // A long press asks the quantity.
            View row = find(home.cartPanel, "Simit");
            while (!row.isLongClickable()) row = (View) row.getParent();
            // The Simit label has no long-click handler of its own, so the loop above climbs to
            // the row that has one.
            row.performLongClick();
            android.app.AlertDialog dialog = latestDialog();
            // The quantity dialog's first EditText takes the new amount; 3 replaces Simit's
            // quantity of 1.
            field(dialog, 0).setText("3");
            press(dialog);
            assertEquals(3.0, line(home, 1).quantity, 0.0);
            View remove = null;
            for (View v : home.cartPanel.getTouchables()) if ("Çıkar".contentEquals(String.valueOf(v.getContentDescription()))) { remove = v; break; }
            remove.performClick();
            assertEquals(1, home.cartItems.size());
            assertEquals("Simit", line(home, 0).name);
            // Emptying the cart also switches the panel to its empty message, checked below.
            tap(home.cartPanel, "Sepeti boşalt");
            assertTrue(home.cartItems.isEmpty());
            assertNotNull(find(home.cartPanel, "Sepet boş"));
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void jO5_phoneOpensTheCartInASheet() throws Exception {
        try (StubServer server = new StubServer()) {
            seed(server, context, "market");
            // These phone-sized qualifiers override the class's landscape tablet setting, and on
            // this configuration the cart is reached through cartBar.
            OzetActivity home = startTill();
            tapTile(home, "Su");
            // The bar shows the running total, 10,00 TL for one Su.
            assertNotNull(find(home.cartBar, "10,00 TL"));
            tap(home.cartBar, "Sepet");
            assertNotNull(home.cartSheet);
            assertTrue(home.cartSheet.dialog.isShowing());
            // The sheet's dialog is showing and its body lists the same cart line.
            assertNotNull(find(home.cartSheet.body, "Su"));
        }
    }

    @Test
    public void jO6_takesPaymentAndRecordsTheSale() throws Exception {
        try (StubServer server = new StubServer()) {
            seed(server, context, "market");
            // Till sales need an opened drawer; jO6_closedDrawerRefusesTheSale shows the refusal
            // without one.
            server.rpc("kasa_ac", new JSONObject().put("f", StubServer.FIRM).put("nakit", 100));
            OzetActivity home = startTill();
            tapTile(home, "Ayran");
            tapTile(home, "Ayran");
            tapTile(home, "Simit");
            tap(home.cartPanel, "Kart");
            // Payment runs against the server asynchronously; lastSale is set when it finishes,
            // and by then the cart has been emptied.
            StubServer.await(() -> home.lastSale != null);
            assertTrue(home.cartItems.isEmpty());
            JSONArray sales = server.rows("siparisler?tur=eq.kasa");
            assertEquals(1, sales.length());
            // 2 Ayran at 20 plus one Simit at 15 give 55, stored with the payment type Kart.
            assertEquals(55.0, sales.getJSONObject(0).getDouble("toplam"), 0.0);
            assertEquals("Kart", sales.getJSONObject(0).getString("odeme"));
            // lastSale holds the sale's id as first and its total as second; jO8 compares the id
            // with the invoice's source.
            assertEquals(55.0, ((Number) home.lastSale.second).doubleValue(), 0.0);
            // The orders screen lists the sale.
            assertEquals(1, ((JSONArray) server.rpc("siparislerim", new JSONObject().put("f", StubServer.FIRM))).length());
            // Cash asks what was handed over: less is refused, more gives the change.
            tapTile(home, "Su");
            tap(home.cartPanel, "Nakit");
            android.app.AlertDialog dialog = latestDialog();
            field(dialog, 0).setText("5");
            press(dialog);
            // Handing 5 for a 10 TL cart is refused: statusMessage carries TRUE as its second
            // element and the cart keeps Su, so the next Nakit tap pays for the same line.
            assertEquals(Boolean.TRUE, home.statusMessage.second);
            tap(home.cartPanel, "Nakit");
            dialog = latestDialog();
            field(dialog, 0).setText("20");
            press(dialog);
            // 20 handed over for a 10 TL cart leaves 10,00 TL of change, shown as a toast.
            assertEquals("Para üstü: 10,00 TL", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            StubServer.await(() -> home.cartItems.isEmpty());
            // The earlier card sale and this cash sale make two till orders.
            assertEquals(2, server.rows("siparisler?tur=eq.kasa").length());
        }
    }

    @Test
    public void jO6_recordsTheDiscountThatTheCustomerPanelGives() throws Exception {
        try (StubServer server = new StubServer()) {
            seed(server, context, "market");
            server.rpc("kasa_ac", new JSONObject().put("f", StubServer.FIRM).put("nakit", 100));
            OzetActivity home = startTill();
            tapTile(home, "Ayran");
            // The customer panel hands on a loyalty discount, as its lookup does.
            ((unnamed.y10) home.receiptPrinter.onResult).a(java.util.Map.of("indirim", 5.0));
            // Paying after the discount records 20 − 5 = 15, both in lastSale and in the stored
            // order total.
            tap(home.cartPanel, "Kart");
            StubServer.await(() -> home.lastSale != null);
            assertEquals(15.0, ((Number) home.lastSale.second).doubleValue(), 0.0);
            assertEquals(15.0, server.rows("siparisler?tur=eq.kasa").getJSONObject(0).getDouble("toplam"), 0.0);
        }
    }

    @Test
    public void aFailedProfileReadIsReadAgainOnRefresh() throws Exception {
        try (StubServer server = new StubServer()) {
            seed(server, context, "market");
            // The working URL is kept so it can be restored; replaceFirst swaps the first colon
            // followed by digits, the port, for :1, so the first profile read fails.
            String url = unnamed.ApiClient.baseUrl;
            unnamed.ApiClient.baseUrl = url.replaceFirst(":\\d+", ":1");
            OzetActivity home = open().get();
            // The failure shows as a toast; waiting for it makes sure the failed read is over
            // before the URL is put back.
            StubServer.await(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
            unnamed.ApiClient.baseUrl = url;
            // With the URL restored, refresh must read the profile again and reach the till; a
            // screen that kept the failed result would never set kasa, and the wait would time
            // out.
            home.refresh();
            StubServer.await(() -> "kasa".equals(home.currentScreen));
        }
    }

    @Test
    public void jO6_closedDrawerRefusesTheSale() throws Exception {
        try (StubServer server = new StubServer()) {
            seed(server, context, "market");
            OzetActivity home = startTill();
            tapTile(home, "Simit");
            tap(home.cartPanel, "Kart");
            // The test waits for paymentInProgress to drop rather than for lastSale, which stays
            // null when the sale is refused.
            StubServer.await(() -> !home.paymentInProgress);
            assertEquals("Kasa 1 kapalı: satış yapılamaz", home.statusMessage.first);
            // The refused sale leaves the cart as it was.
            assertEquals(1, home.cartItems.size());
            assertNull(home.lastSale);
        }
    }

    @Test
    public void jO7_cancelsTheLastSale() throws Exception {
        try (StubServer server = new StubServer()) {
            seed(server, context, "market");
            // A drawer opened with zero cash still allows sales; the amount plays no part in the
            // cancel.
            server.rpc("kasa_ac", new JSONObject().put("f", StubServer.FIRM).put("nakit", 0));
            OzetActivity home = startTill();
            tapTile(home, "Simit");
            tap(home.cartPanel, "Kart");
            StubServer.await(() -> home.lastSale != null);
            tap(home.cartPanel, "Son satışı iptal");
            android.app.AlertDialog dialog = latestDialog();
            // Confirming the cancel dialog makes the server mark the order iptal, and the screen
            // then clears lastSale.
            press(dialog);
            StubServer.await(() -> home.lastSale == null);
            assertEquals("iptal", server.rows("siparisler?tur=eq.kasa").getJSONObject(0).getString("durum"));
            // The message names sale 1, the only order made in this test.
            assertEquals("Satış 1 iptal edildi.", home.statusMessage.first);
        }
    }

    @Test
    public void jO9_opensAndClosesTheDrawer() throws Exception {
        try (StubServer server = new StubServer()) {
            seed(server, context, "market");
            OzetActivity home = startTill();
            // The closed drawer asks to be opened.
            StubServer.await(() -> home.liveFeed.openDialog != null);
            // No kasa_ac is called in this test, so the drawer starts closed and the screen offers
            // the open dialog through liveFeed.
            android.app.AlertDialog dialog = home.liveFeed.openDialog;
            // The opening cash typed here, 150, is the balance the bar reports next.
            field(dialog, 0).setText("150");
            press(dialog);
            // The bar label begins with the register name, two spaces and a dot, so this prefix
            // picks it and not the closed label.
            StubServer.await(() -> find(home.posRoot, "Kasa 1  ·") != null);
            assertTrue(find(home.posRoot, "Kasa 1  ·").getText().toString().contains("Nakit 150,00 TL"));
            // A sale adds to the drawer's cash; closing counts it and takes the Z report.
            tapTile(home, "Su");
            tap(home.cartPanel, "Nakit");
            android.app.AlertDialog amount = latestDialog();
            // The amount dialog is confirmed untouched, and the drawer cash then rises from 150 to
            // 160, by exactly Su's 10 TL.
            press(amount);
            StubServer.await(() -> find(home.posRoot, "Kasa 1  ·").getText().toString().contains("Nakit 160,00 TL"));
            // An order paid in the orders panel meanwhile, a card part and a cash part, is the shift's too.
            long order = ((JSONObject) server.rpc("siparis_gir", new JSONObject().put("f", StubServer.FIRM).put("gelal", true)
                    .put("kalemler", new JSONArray().put(new JSONObject().put("urunId", 1).put("adet", 2)))))
                    .getJSONObject("siparis").getLong("id");
            // Ayran × 2 is 40, paid 25 by card and 15 in cash; the cash part counts for the
            // drawer, so the expected cash is 160 + 15 = 175.
            server.rpc("siparis_odeme_al_ayrintili", new JSONObject().put("f", StubServer.FIRM).put("siparis", order)
                    .put("odemeler", new JSONArray().put(new JSONObject().put("sekil", "Kredi Kartı").put("tutar", 25))
                    .put(new JSONObject().put("sekil", "Nakit").put("tutar", 15))).put("ekler", new JSONObject()));
            // Kasayı kapat opens its dialog through the main looper, which is why the looper is
            // idled before latestDialog.
            tap(home.posRoot, "Kasayı kapat");
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            android.app.AlertDialog close = latestDialog();
            // The first press, with the field empty, is answered with the prompt to type the
            // counted cash, and the same dialog stays open for the second press.
            press(close);
            assertNotNull(find(close.getWindow().getDecorView(), "Sayılan nakdi yazın."));
            // 175 matches the expected cash, which the server later stores as a fark of zero.
            field(close, 0).setText("175");
            press(close);
            // The reply is the Z report (ZReportHandler); the bar then shows the closed drawer.
            StubServer.await(() -> latestDialog() != close && latestDialog().isShowing());
            // The Z report dialog replaces the close dialog; Nakit 25 is Su's 10 plus the order's
            // 15, and Kredi Kartı 25 is the order's card part, making 50.
            org.robolectric.shadows.ShadowAlertDialog z = org.robolectric.Shadows.shadowOf(latestDialog());
            assertEquals("Z raporu · Kasa 1", z.getTitle().toString());
            assertTrue(z.getMessage().toString(), z.getMessage().toString()
                    .contains("Nakit: 25,00 TL\nKredi Kartı: 25,00 TL\nToplam tahsilat: 50,00"));
            // One till sale (Su) and one panel order are counted; no table orders were made.
            assertTrue(z.getMessage().toString().contains("1 kasa satışı · 1 sipariş · 0 masa"));
            StubServer.await(() -> find(home.posRoot, "Kasa 1 kapalı") != null);
            // fark is read from the single drawer session row, and 0 means the count matched the
            // expected cash.
            assertEquals(0.0, server.rows("kasa_oturumlari").getJSONObject(0).getDouble("fark"), 0.0);
        }
    }

    /** Starts the panel on this device, which signs the session's device in (cihaz_giris). */
    private void startPanelOn(String device) throws Exception {
        // Setting android_id before the panel starts gives this run the named device's identity.
        android.provider.Settings.Secure.putString(context.getContentResolver(), "android_id", device);
        Robolectric.buildActivity(PatronActivity.class).setup();
        // The device's sign-in is done once the cihaz_sirri preferences hold a key ending in a bar
        // and the device name.
        StubServer.await(() -> context.getSharedPreferences("cihaz_sirri", 0).getAll().keySet().stream().anyMatch(k -> k.endsWith("|" + device)));
    }

    /**
     * The till on this session's device: a closed drawer is opened with the cash and a product sold
     * in cash; an open one is closed with the cash counted. Answers the drawer's bar, or the Z report.
     */
    private String useTill(String register, String cash, String product) throws Exception {
        org.robolectric.android.controller.ActivityController<OzetActivity> till = open();
        OzetActivity home = till.get();
        // Ready means the products are loaded and either the open dialog of a closed drawer or the
        // bar of an open one is showing; the caller picks the branch below through product.
        StubServer.await(() -> home.products != null && (home.liveFeed.openDialog != null || find(home.posRoot, register + "  ·") != null));
        String shown;
        // A product means the drawer is expected closed, so the dialog title must name the closed
        // register.
        if (product != null) {
            android.app.AlertDialog open = home.liveFeed.openDialog;
            assertEquals(register + " kapalı", org.robolectric.Shadows.shadowOf(open).getTitle().toString());
            field(open, 0).setText(cash);
            press(open);
            StubServer.await(() -> find(home.posRoot, register + "  ·") != null);
            tapTile(home, product);
            tap(home.cartPanel, "Nakit");
            // The cash dialog is confirmed without typing; the wait needs both a sale and a
            // collected total other than zero, so the returned text already includes this sale.
            press(latestDialog());
            StubServer.await(() -> home.lastSale != null && !find(home.posRoot, register + "  ·").getText().toString().endsWith("Tahsilat 0,00 TL"));
            shown = find(home.posRoot, register + "  ·").getText().toString();
        } else {
            // No product means closing: the counted cash is typed before the single press, so the
            // empty-field prompt never appears.
            tap(home.posRoot, "Kasayı kapat");
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            android.app.AlertDialog close = latestDialog();
            field(close, 0).setText(cash);
            press(close);
            StubServer.await(() -> latestDialog() != close && latestDialog().isShowing());
            org.robolectric.shadows.ShadowAlertDialog z = org.robolectric.Shadows.shadowOf(latestDialog());
            // Title and message are joined by a newline, which is what the callers' startsWith
            // checks rely on.
            shown = z.getTitle() + "\n" + z.getMessage();
        }
        // Tearing the screen down lets the next useTill open a fresh screen as another device or
        // session.
        till.pause().stop().destroy();
        return shown;
    }

    /** Each device sells on the register the main device gave it ("Kasa no"), in its own shift. */
    @Test
    public void jO9_eachDeviceHasItsOwnRegister() throws Exception {
        try (StubServer server = new StubServer()) {
            seed(server, context, "market");
            startPanelOn("tablet-1");
            // The first session's token is kept so the test can switch back to tablet-1 at the
            // end.
            String first = server.token;
            // Kasa 1 opened with 100 plus Simit sold for 15 gives 115.
            assertTrue(useTill("Kasa 1", "100", "Simit").contains("Nakit 115,00 TL"));
            // A second device with its own session, approved and given register 2 by the main one.
            new unnamed.CredentialCall("patron@example.com", "gizli123", (byte) 0).call();
            // The new session's token goes to the server so its later rpc calls act as that
            // session.
            server.token = unnamed.TokenStorage.INSTANCE.getToken();
            startPanelOn("kasa-2");
            // Acting as tablet-1, onayla approves kasa-2 and kasaNo assigns it register 2.
            for (String action : new String[] {"onayla", "kasaNo"}) {
                server.rpc("cihaz_islemi", new JSONObject().put("benim", "tablet-1").put("hedef", "kasa-2").put("islem", action).put("kasaNo", 2));
            }
            // Register 2 opened with 200 plus Su at 10 gives 210.
            assertTrue(useTill("Kasa 2", "200", "Su").contains("Nakit 210,00 TL"));
            // An order paid in the orders panel on this device counts on its register alone.
            long order = ((JSONObject) server.rpc("siparis_gir", new JSONObject().put("f", StubServer.FIRM).put("gelal", true)
                    .put("kalemler", new JSONArray().put(new JSONObject().put("urunId", 1).put("adet", 2)))))
                    .getJSONObject("siparis").getLong("id");
            // The order is paid in full by card, 40 for two Ayran, so the drawer cash stays at
            // 210.
            server.rpc("siparis_odeme_al_ayrintili", new JSONObject().put("f", StubServer.FIRM).put("siparis", order).put("ekler", new JSONObject())
                    .put("odemeler", new JSONArray().put(new JSONObject().put("sekil", "Kredi Kartı").put("tutar", 40))));
            // Closing with 210 counted gives the Kasa 2 report: 40 by card and 50 collected, Su's
            // 10 plus the order.
            String second = useTill("Kasa 2", "210", null);
            assertTrue(second, second.startsWith("Z raporu · Kasa 2\n") && second.contains("Kredi Kartı: 40,00 TL\nToplam tahsilat: 50,00"));
            // Back on the first device: its register is still open with its own sale only.
            server.token = first;
            unnamed.TokenStorage.INSTANCE.setToken(first);
            android.provider.Settings.Secure.putString(context.getContentResolver(), "android_id", "tablet-1");
            // Kasa 1's drawer still holds 115, and its report counts only Simit's 15 with no card
            // line, so the kasa-2 order did not reach it.
            String one = useTill("Kasa 1", "115", null);
            assertTrue(one, one.startsWith("Z raporu · Kasa 1\n") && one.contains("Toplam tahsilat: 15,00") && !one.contains("Kredi"));
        }
    }

    @Test
    public void jO10_toolbarSwitchesScreensAndStartsTools() throws Exception {
        try (StubServer server = new StubServer()) {
            seed(server, context, "market");
            OzetActivity home = startTill();
            org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(home);
            // Özet replaces the till with its summary, and posRoot is null while that screen is
            // shown.
            tap(home.posRoot, "Özet");
            assertEquals("kasaOzet", home.currentScreen);
            assertNull(home.posRoot);
            StubServer.await(() -> find(home.getContainer(), "Ciro") != null);
            // Going back rebuilds the till views, so posRoot is non-null again.
            tap(home.getContainer(), "‹ Kasaya dön");
            assertEquals("kasa", home.currentScreen);
            assertNotNull(home.posRoot);
            tap(home.posRoot, "⛶");
            assertTrue(home.fullscreen);
            tap(home.posRoot, "🎤");
            // Robolectric records the started activity instead of launching it, and the action
            // shows that 🎤 starts speech recognition for a result.
            assertEquals("android.speech.action.RECOGNIZE_SPEECH", shadow.getNextStartedActivityForResult().intent.getAction());
            // 🖨 sets up the receipt printer; 🎵 picks this device's till sounds.
            tap(home.posRoot, "🖨");
            assertNotNull(find(latestDialog().getWindow().getDecorView(), "Fiş yazıcısı"));
            tap(home.posRoot, "🎵");
            android.app.AlertDialog sounds = latestDialog();
            tap(sounds.getWindow().getDecorView(), "Satış yapıldı: Sessiz");
            org.robolectric.shadows.ShadowAlertDialog picker = org.robolectric.Shadows.shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog());
            // Item 1 of the picker is saved as 2 under kasaSatis in uygulama_sesleri, and the
            // label in the still-open sounds dialog is updated.
            picker.clickOnItem(1);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            assertEquals(2, context.getSharedPreferences("uygulama_sesleri", 0).getInt("kasaSatis", 0));
            assertNotNull(find(sounds.getWindow().getDecorView(), "Satış yapıldı: Bildirim sesi"));
            tap(home.posRoot, "↩ Alım");
            assertEquals(StokSatinAlmaActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
            // ‹ finishes the screen instead of switching to another one.
            tap(home.posRoot, "‹");
            assertTrue(home.isFinishing());
        }
    }

    @Test
    public void jO11_showsTodaysBusinessDashboard() throws Exception {
        try (StubServer server = new StubServer()) {
            seed(server, context, "bufe");
            server.rpc("kasa_ac", new JSONObject().put("f", StubServer.FIRM).put("nakit", 0));
            // 3 Ayran at 20 and 1 Simit at 15, paid in cash, give 60 + 15 = 75 of turnover, all in
            // cash.
            server.rpc("kasa_satisi", new JSONObject().put("f", StubServer.FIRM).put("odeme", "Nakit")
                    .put("kalemler", new JSONArray().put(new JSONObject().put("urunId", 1).put("adet", 3)).put(new JSONObject().put("urunId", 3).put("adet", 1))));
            OzetActivity home = start();
            assertEquals("gosterge", home.currentScreen);
            StubServer.await(() -> find(home.getContainer(), "Ciro") != null);
            assertNotNull(find(home.getContainer(), "75,00 TL"));
            assertNotNull(find(home.getContainer(), "Nakit 75,00 TL"));
            assertNotNull(find(home.getContainer(), "En çok satanlar"));
            // Ayran leads the best sellers with 3 units worth 60.
            assertNotNull(find(home.getContainer(), "3 adet · 60,00 TL"));
        }
    }

    @Test
    public void jO11_restaurantWithoutSalesGetsQuickLinks() throws Exception {
        try (StubServer server = new StubServer()) {
            seed(server, context, "restoran");
            // A manager whose sales right is off can't use the till.
            unnamed.SetupGate.settings = new java.util.HashMap<>(java.util.Map.of("mudur", true, "satis", false));
            // The try/finally puts settings back to null even when an assertion fails, since the
            // field is static and would carry over to later tests.
            try {
                OzetActivity home = start();
                assertEquals("gosterge", home.currentScreen);
                // Masalar › is one of the quick links, and tapping it starts MasalarActivity.
                tap(home.getContainer(), "Masalar ›");
                assertEquals(MasalarActivity.class.getName(), org.robolectric.Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            } finally {
                unnamed.SetupGate.settings = null;
            }
        }
    }

    @Test
    public void jO12_showsTheCourierCompanyDashboard() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(context);
            java.util.Map<String, Object> tree = new java.util.HashMap<>();
            tree.put("firmalar/" + StubServer.FIRM + "/profil", "kurye_firma");
            tree.put("firmalar/" + StubServer.FIRM + "/kuryeler/05551112233", java.util.Map.of("mesaideMi", true));
            tree.put("firmalar/" + StubServer.FIRM + "/kuryeler/05554445566", java.util.Map.of("mesaideMi", false));
            // All paths go in one update, and the test waits for the returned task so the screen
            // sees the profile and both couriers.
            unnamed.ApiTask written = unnamed.RemoteDb.INSTANCE.update(tree);
            StubServer.await(written::isComplete);
            OzetActivity home = start();
            // Only kurye_firma is set, through the tree and not by rpc, and it leads to the
            // kuryeFirma screen.
            assertEquals("kuryeFirma", home.currentScreen);
            StubServer.await(() -> find(home.getContainer(), "Kayıtlı kurye") != null);
            TextView registered = find(home.getContainer(), "Kayıtlı kurye");
            // The count is the second child of the card; both couriers count, on shift or not.
            assertEquals("2", ((TextView) ((ViewGroup) registered.getParent()).getChildAt(1)).getText().toString());
        }
    }

    @Test
    public void jO14_reloadsEveryMinute() throws Exception {
        try (StubServer server = new StubServer()) {
            seed(server, context, "market");
            OzetActivity home = startTill();
            assertEquals(3, home.products.size());
            product(server, "Çay", 8, "İçecek");
            // Advancing the main looper by 60 seconds runs the timed reload, and Çay, added only
            // on the server, then appears without any user action.
            org.robolectric.shadows.ShadowLooper.idleMainLooper(60, java.util.concurrent.TimeUnit.SECONDS);
            StubServer.await(() -> home.products.size() == 4);
            assertNotNull(find(home.productGrid, "Çay"));
        }
    }

    /** The value line of the stat card with the given label. */
    static String card(View root, String label) {
        // The value is read as the second child of the label's parent; a missing label fails with
        // its text in the message.
        TextView title = find(root, label);
        assertNotNull("no card " + label, title);
        return ((TextView) ((ViewGroup) title.getParent()).getChildAt(1)).getText().toString();
    }

    @Test
    public void jO13_showsTheLiveCourierAndOrderBoard() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(context);
            product(server, "Ayran", 20, "İçecek");
            // This is the single order the board counts as today's.
            server.rpc("siparis_gir", new JSONObject().put("f", StubServer.FIRM)
                    .put("kalemler", new JSONArray().put(new JSONObject().put("urunId", 1).put("adet", 2))));
            String firm = "firmalar/" + StubServer.FIRM + "/";
            long now = System.currentTimeMillis();
            java.util.Map<String, Object> tree = new java.util.HashMap<>();
            tree.put(firm + "bolumler/siparisler", true);
            // The first courier is on shift and holds p1, so it counts as on shift and in
            // distribution; the second is off shift.
            tree.put(firm + "kuryeler/05551112233", java.util.Map.of("mesaideMi", true, "atananPaketler", java.util.Map.of("p1", true)));
            tree.put(firm + "kuryeler/05554445566", java.util.Map.of("mesaideMi", false));
            tree.put(firm + "canliTeslimatlar/p1", java.util.Map.of("kuryeTel", "05551112233", "hazir", true));
            // Both history entries carry the current time; h1 was delivered late and h2 was
            // cancelled, giving 2 packages sent, 1 late and 1 cancelled.
            tree.put(firm + "paketGecmisi/h1", java.util.Map.of("kuryeTel", "05551112233", "alinmaZamani", now, "durum", "teslimEdildi", "gec", true));
            tree.put(firm + "paketGecmisi/h2", java.util.Map.of("kuryeTel", "05551112233", "alinmaZamani", now, "durum", "iptalEdildi"));
            unnamed.ApiTask written = unnamed.RemoteDb.INSTANCE.update(tree);
            StubServer.await(written::isComplete);
            // Two tables in a table area and a spot of a shelf area: only the tables count.
            server.rpc("masa_ekle", new JSONObject().put("f", StubServer.FIRM).put("ad", "M1").put("alan", "Salon"));
            server.rpc("masa_ekle", new JSONObject().put("f", StubServer.FIRM).put("ad", "M2").put("alan", "Salon"));
            // Depo is a raf-type area, so R1 in it is not a table, and the board shows 0 of 2
            // tables occupied.
            server.rpc("masa_alan_boyutu", new JSONObject().put("f", StubServer.FIRM).put("ad", "Depo").put("gen", 800).put("yuk", 500).put("tur", "raf"));
            server.rpc("masa_ekle", new JSONObject().put("f", StubServer.FIRM).put("ad", "R1").put("alan", "Depo"));
            // A firm without a business profile opens on the courier board.
            OzetActivity home = start();
            assertEquals("kurye", home.currentScreen);
            // The order, package and courier cards fill from separate reads; each shows "…" until its own arrives.
            StubServer.await(() -> find(home.getContainer(), "Bugünkü sipariş") != null && "1".equals(card(home.getContainer(), "Bugünkü sipariş"))
                    && "2".equals(card(home.getContainer(), "Atılan toplam paket")) && "1".equals(card(home.getContainer(), "Dağıtımdaki paket"))
                    && "2".equals(card(home.getContainer(), "Toplam kayıtlı kurye")) && "1".equals(card(home.getContainer(), "Dağıtımdaki kurye")));
            // The board is read once all five awaited cards are filled, so the later asserts see
            // final values.
            View board = home.getContainer();
            assertEquals("1", card(board, "Geç giden paket"));
            assertEquals("1", card(board, "İptal olan paket"));
            assertEquals("1", card(board, "Dağıtımdaki paket"));
            assertEquals("2", card(board, "Toplam kayıtlı kurye"));
            assertEquals("1", card(board, "Mesaideki kurye"));
            assertEquals("1", card(board, "Dağıtımdaki kurye"));
            assertEquals("1", card(board, "Bugünkü sipariş"));
            assertEquals("0 / 2", card(board, "Dolu masa"));
            // The board follows the tree: a second live package shows without reloading.
            unnamed.ApiTask more = unnamed.RemoteDb.INSTANCE.update(java.util.Map.of(firm + "canliTeslimatlar/p2", java.util.Map.of("kuryeTel", "05554445566")));
            // p2 joins p1 among the live deliveries, so the count rises from 1 to 2 through the
            // screen's watch on the tree.
            StubServer.await(() -> "2".equals(card(home.getContainer(), "Dağıtımdaki paket")));
            ((View) find(home.getContainer(), "Toplam kayıtlı kurye").getParent()).performClick();
            // The courier card is clickable as a whole and opens KuryelerActivity.
            assertEquals(KuryelerActivity.class.getName(), org.robolectric.Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void jO8_invoicesTheLastSale() throws Exception {
        try (StubServer server = new StubServer()) {
            seed(server, context, "market");
            server.rpc("kasa_ac", new JSONObject().put("f", StubServer.FIRM).put("nakit", 0));
            OzetActivity home = startTill();
            tapTile(home, "Ayran");
            tap(home.cartPanel, "Kart");
            StubServer.await(() -> home.lastSale != null);
            tap(home.cartPanel, "Fatura kes");
            android.app.AlertDialog form = latestDialog();
            // A company needs a 10-digit tax number: the server's refusal shows and the form stays.
            tap(form.getWindow().getDecorView(), "Kurumsal");
            // Three digits and no title are refused by the server, and the toast wait covers that
            // round trip.
            field(form, 0).setText("123");
            press(form);
            StubServer.await(() -> "Kurumsal alıcıda 10 haneli VKN ve unvan gerekli".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
            // After a refused submit the form stays open so it can be corrected.
            assertTrue(form.isShowing());
            field(form, 0).setText("1234567890");
            field(form, 1).setText("Deneme Ltd");
            press(form);
            StubServer.await(() -> !form.isShowing());
            // The first e_belgeler row links back to the sale by the source kasa and the id from
            // lastSale.first; its total is the single Ayran's 20.
            JSONObject document = server.rows("e_belgeler").getJSONObject(0);
            assertEquals("kasa", document.getString("kaynak"));
            assertEquals(((Number) home.lastSale.first).longValue(), document.getLong("kaynak_id"));
            assertEquals(20.0, document.getDouble("toplam"), 0.0);
        }
    }

    /** The printer setup's auto-print box: on, a card sale's receipt goes to the printer (48 columns on 80 mm paper); off, none. */
    @Test
    public void autoPrintsTheReceiptOfASale() throws Exception {
        // Port 0 lets the system choose a free port, and the socket listens on loopback with a
        // backlog of one connection.
        try (StubServer server = new StubServer();
                java.net.ServerSocket printer = new java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            seed(server, context, "market");
            server.rpc("kasa_ac", new JSONObject().put("f", StubServer.FIRM).put("nakit", 0));
            OzetActivity home = startTill();
            // The loop makes two passes: with auto-print on a receipt must arrive, and with it off
            // no connection may come.
            for (boolean auto : new boolean[] {true, false}) {
                tap(home.posRoot, "\ud83d\udda8");
                android.app.AlertDialog setup = latestDialog();
                // The printer address goes in one field as host:port, pointing at the socket
                // opened above.
                field(setup, 0).setText("127.0.0.1:" + printer.getLocalPort());
                tap(setup.getWindow().getDecorView(), "80 mm");
                ((android.widget.CheckBox) find(setup.getWindow().getDecorView(), "Her satıştan sonra fiş yazdır")).setChecked(auto);
                press(setup);
                // The read defaults, 0 and the opposite of auto, can never satisfy these asserts,
                // so they pass only on values the dialog saved.
                assertEquals(80, context.getSharedPreferences("", 0).getInt("genislik", 0));
                assertEquals(auto, context.getSharedPreferences("", 0).getBoolean("otomatik", !auto));
                // Each sale gives lastSale a new object, so comparing with the previous one shows
                // a new sale even when both are non-null.
                Object before = home.lastSale;
                tapTile(home, "Ayran");
                tap(home.cartPanel, "Kart");
                StubServer.await(() -> home.lastSale != before);
                // A long timeout suits the expected connection; a short one keeps the pass that
                // expects none brief.
                printer.setSoTimeout(auto ? 5000 : 1000);
                if (!auto) {
                    // The off pass ends the loop here, since nothing more is checked once no print
                    // has arrived.
                    org.junit.Assert.assertThrows(java.net.SocketTimeoutException.class, printer::accept);
                    break;
                }
                try (java.net.Socket socket = printer.accept()) {
                    // The bytes are decoded as IBM857, and readAllBytes returns only after the
                    // screen closes its connection.
                    String text = new String(socket.getInputStream().readAllBytes(), java.nio.charset.Charset.forName("IBM857"));
                    // At 80 mm a line has 48 columns: TOPLAM's 6 letters, 34 spaces and the 8
                    // characters of 20,00 TL fill it exactly.
                    assertTrue(text, text.contains(" \u00b7 Kasa\n") && text.contains("TOPLAM" + " ".repeat(34) + "20,00 TL\n"));
                }
            }
            // A mistyped port fails the print with a message; the sale stands.
            tap(home.posRoot, "\ud83d\udda8");
            android.app.AlertDialog setup = latestDialog();
            field(setup, 0).setText("127.0.0.1:91OO");
            ((android.widget.CheckBox) find(setup.getWindow().getDecorView(), "Her satıştan sonra fiş yazdır")).setChecked(true);
            press(setup);
            Object before = home.lastSale;
            tapTile(home, "Ayran");
            tap(home.cartPanel, "Kart");
            StubServer.await(() -> home.lastSale != before);
            // The sale completes first, and only the print fails, reported by a toast starting
            // with Fiş yazılamadı.
            StubServer.await(() -> String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).startsWith("Fiş yazılamadı: "));
        }
    }

    /** Leaving the courier board ends its courier watchers (entries that are DispatchTasks, not Tasks). */
    @Test
    public void leavingTheCourierBoardEndsItsWatchers() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(context);
            org.robolectric.android.controller.ActivityController<OzetActivity> screen = open();
            // Waiting for three pending tasks on the courier screen lets its reads start before
            // the live watches are counted.
            StubServer.await(() -> "kurye".equals(screen.get().currentScreen) && screen.get().pendingTasks.size() == 3);
            java.util.Set<?> live = StubServer.liveWatches();
            // Only CourierListener entries are counted, so other watches do not change the
            // difference.
            long before = live.stream().filter(k -> k instanceof unnamed.CourierListener).count();
            screen.pause().stop().destroy();
            // Destroying the screen must remove exactly two of those entries.
            assertEquals(before - 2, live.stream().filter(k -> k instanceof unnamed.CourierListener).count());
        }
    }
}
