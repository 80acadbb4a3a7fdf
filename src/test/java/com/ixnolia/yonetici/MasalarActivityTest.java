/*
 * Tests the tables screen and the screens reached from it (reservations, table plan, QR cards,
 * kitchen) under Robolectric against the stub server. The class-wide large-screen qualifier turns
 * on the full mode, and one test overrides it with a phone width to check the limited mode. Each
 * test seeds products and tables through server calls, signs in, and starts the activity from the
 * route intent. It then clicks by visible text and polls with StubServer.await until the server's
 * answer is rendered. Assertions check both the on-screen text and the server's rows, so a change
 * in a label's wording, its spacing or the decimal comma of money breaks them.
 */
package com.ixnolia.yonetici;

import static com.ixnolia.yonetici.StubServer.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.EditText;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.PanelNavigator;

/** The tables screen, opened as the drawer's "/panel/masalar" route opens it, against stubs/server.py. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw800dp")
public class MasalarActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private MasalarActivity open(StubServer server) throws Exception {
        // Signing in happens before the activity is built, so its first loads run with a session.
        server.signIn(context);
        Intent intent = PanelNavigator.createRouteIntent(Robolectric.buildActivity(android.app.Activity.class).get(),
                StubServer.FIRM, "/panel/masalar", "Masalar");
        return Robolectric.buildActivity(MasalarActivity.class, intent).setup().get();
    }

    private static Object call(StubServer server, String name, JSONObject body) throws Exception {
        // Every call gets the firm key "f" put into the same JSONObject the caller passed, so the
        // caller's body is changed as well.
        return server.rpc(name, body.put("f", StubServer.FIRM));
    }

    /** Lahmacun (60 TL, id 1), Ayran (20 TL, id 2); tables Salon 1 (id 1) and Bahçe 1, 2 (ids 2, 3). */
    private static void seed(StubServer server) throws Exception {
        // Order matters: later calls name products and tables by the ids these inserts get, so
        // product 1 is Lahmacun, product 2 is Ayran, and table 2 is Bahçe 1.
        call(server, "urun_kaydet", new JSONObject().put("ad", "Lahmacun").put("fiyat", 60).put("kategori", "Yemek"));
        call(server, "urun_kaydet", new JSONObject().put("ad", "Ayran").put("fiyat", 20).put("kategori", "İçecek"));
        call(server, "masa_ekle", new JSONObject().put("ad", "Salon 1").put("alan", "Salon"));
        call(server, "masa_ekle", new JSONObject().put("ad", "Bahçe 1").put("alan", "Bahçe"));
        call(server, "masa_ekle", new JSONObject().put("ad", "Bahçe 2").put("alan", "Bahçe"));
    }

    /** A till order of 2 Lahmacun and 1 Ayran (140 TL) on a table. */
    private static void order(StubServer server, int table) throws Exception {
        // The total works out as 2 × 60 + 1 × 20 = 140, which is the "140,00 TL" the tests expect;
        // two calls on the same table make 280.
        call(server, "siparis_gir", new JSONObject().put("masa", table).put("kalemler", new JSONArray()
                .put(new JSONObject().put("urunId", 1).put("adet", 2)).put(new JSONObject().put("urunId", 2).put("adet", 1))));
    }


    /**
     * Returns the first TextView, in the order texts gives, whose text starts with the prefix, or
     * null. Callers therefore add a trailing separator, such as two spaces, to aim at one label
     * and not at a longer one with the same start.
     */
    private static TextView find(View root, String start) {
        for (TextView view : texts(root)) {
            if (view.getText().toString().startsWith(start)) {
                return view;
            }
        }
        return null;
    }

    /**
     * Unlike find, this matches the part anywhere in any text, so a short part can be satisfied by
     * an unrelated label.
     */
    private static boolean shows(View root, String part) {
        for (TextView view : texts(root)) {
            if (view.getText().toString().contains(part)) {
                return true;
            }
        }
        return false;
    }

    /** Presses a dialog's button; the dialog hands the press on through the main looper. */
    private static void press(Dialog dialog, int which) {
        ((AlertDialog) dialog).getButton(which).performClick();
        // Without idling, the listener posted to the main looper would not yet have run, so the
        // next dialog or screen change would not be there to assert.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static View dialogView() {
        // The decor view covers the latest dialog's title, content and buttons, so find and click
        // can reach all of them.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static void click(View root, String start) {
        View view = find(root, start);
        // Fails naming the missing text instead of with a NullPointerException on the next line.
        assertTrue("no view " + start, view != null);
        view.performClick();
    }

    /** Opens the table's detail dialog from its card. */
    private static View detail(MasalarActivity activity, String table) throws Exception {
        // The two spaces after the table name match the card title ("Salon 1  boş") and not the
        // area tab ("Salon 1/1").
        StubServer.await(() -> find(activity.content(), table + "  ") != null);
        // The click listener sits on the card, which is the title's parent, not on the title
        // itself.
        View card = (View) find(activity.content(), table + "  ").getParent();
        card.performClick();
        return dialogView();
    }

    @Test
    public void jM1LoadAndLiveRefreshTheTablePlan() throws Exception {
        try (StubServer server = new StubServer()) {
            seed(server);
            order(server, 1);
            MasalarActivity activity = open(server);
            View list = activity.content();
            // The card shows the state and the open total with a decimal comma. The tabs show
            // occupied over total tables per area: Salon has 1 of 1 occupied and Bahçe 0 of 2.
            StubServer.await(() -> shows(list, "Salon 1  dolu · 140,00 TL"));
            assertTrue(shows(list, "2× Lahmacun, 1× Ayran"));
            assertTrue(shows(list, "Salon 1/1"));
            assertTrue(shows(list, "Bahçe 0/2"));
            // Only the selected area's cards are drawn, and Salon is the one selected at first, so
            // Bahçe's tables are absent until its tab is clicked.
            assertFalse(shows(list, "Bahçe 1  boş"));
            // A table added elsewhere shows through the live update on "masa".
            server.awaitLive("masa");
            call(server, "masa_ekle", new JSONObject().put("ad", "Salon 2").put("alan", "Salon"));
            StubServer.await(() -> shows(list, "Salon 2  boş"));
            // The new empty table raises Salon's count to 1 of 2.
            assertTrue(shows(list, "Salon 1/2"));
            click(list, "Bahçe 0/2");
            assertTrue(shows(list, "Bahçe 1  boş"));
            assertFalse(shows(list, "Salon 2  boş"));
        }
    }

    @Test
    public void jM2TodaysSummary() throws Exception {
        try (StubServer server = new StubServer()) {
            seed(server);
            order(server, 1);
            MasalarActivity activity = open(server);
            View list = activity.content();
            // The open order is not counted, so the summary stays at zero until the account is
            // paid.
            StubServer.await(() -> shows(list, "Bugün: 0 hesap · 0,00 TL · 0 rezervasyon ›"));
            // The payment closes the table as well (masa_kapat) and is taken in cash. The summary
            // then shows one account of 140.
            call(server, "siparis_odeme_al_ayrintili", new JSONObject().put("siparis", 1).put("masa_kapat", true)
                    .put("ekler", new JSONObject().put("sekil", "Nakit")));
            StubServer.await(() -> shows(list, "Bugün: 1 hesap · 140,00 TL · 0 rezervasyon ›"));
            click(list, "Bugün:");
            // The click only records the next intent under Robolectric, so the reservations screen
            // is built from it by hand below.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(RezerveActivity.class.getName(), next.getComponent().getClassName());
            // The reservations screen lists the waiting ones; "Günü değiştir" moves one to another day.
            Calendar day = Calendar.getInstance();
            // Tomorrow at 20:00 places the reservation in the future, where the reservations
            // screen lists it.
            day.add(Calendar.DAY_OF_MONTH, 1);
            day.set(Calendar.HOUR_OF_DAY, 20);
            day.set(Calendar.MINUTE, 0);
            call(server, "rezerve_masa", new JSONObject().put("masa", 2).put("ad", "Ayşe").put("kisi", 2)
                    .put("zaman", Instant.ofEpochMilli(day.getTimeInMillis()).toString()));
            // The screen is built only after the reservation exists, so its first load already
            // includes it.
            RezerveActivity reservations = Robolectric.buildActivity(RezerveActivity.class, next).setup().get();
            // No duration was sent, and the row shows 90 dk.
            StubServer.await(() -> shows(reservations.content(), AppUtils.formatDateTime(day.getTimeInMillis()) + " · Bahçe 1 · Ayşe · 2 kişi · 90 dk"));
            click(reservations.content(), "Günü değiştir");
            DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // The same Calendar is moved one more day and then gives both the picker's date and
            // the expected new row, with the hour unchanged.
            day.add(Calendar.DAY_OF_MONTH, 1);
            date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
            press(date, DialogInterface.BUTTON_POSITIVE);
            StubServer.await(() -> shows(reservations.content(), AppUtils.formatDateTime(day.getTimeInMillis()) + " · Bahçe 1 · Ayşe"));
            assertEquals("Adisyon 1 taşındı.", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void jM3AnswerWaiterAndBillCalls() throws Exception {
        try (StubServer server = new StubServer()) {
            seed(server);
            MasalarActivity activity = open(server);
            View list = activity.content();
            call(server, "masa_cagir", new JSONObject().put("masa", 1).put("tur", "garson"));
            call(server, "masa_cagir", new JSONObject().put("masa", 2).put("tur", "hesap"));
            // The call on table 1 asks for a waiter and the one on table 2 asks for the bill. Each
            // is shown on its own card with the table's name.
            StubServer.await(() -> shows(list, "Salon 1: \ud83d\ude4b garson çağırıyor"));
            assertTrue(shows(list, "Bahçe 1: \ud83e\uddfe hesap istiyor"));
            // The parent of the call line is that call's card, so this "Tamam" answers only the
            // waiter call.
            View callCard = (View) find(list, "Salon 1: ").getParent();
            click(callCard, "Tamam");
            StubServer.await(() -> !shows(list, "garson çağırıyor"));
            assertTrue(shows(list, "hesap istiyor"));
            // On the server one call stays open, the bill request.
            assertEquals(1, ((JSONArray) call(server, "masa_cagrilarim", new JSONObject())).length());
        }
    }

    @Test
    public void jM4TableDetailDialog() throws Exception {
        try (StubServer server = new StubServer()) {
            seed(server);
            order(server, 1);
            MasalarActivity activity = open(server);
            View dialog = detail(activity, "Salon 1");
            // seed gives no capacity, yet the dialog shows the area and "4 kişilik".
            assertTrue(shows(dialog, "Salon · 4 kişilik"));
            assertTrue(shows(dialog, "2 × Lahmacun"));
            assertTrue(shows(dialog, "Toplam 140,00 TL"));
            // The tab labels carry the reservation count and the account total. The reservation
            // tab looks 14 days ahead.
            click(dialog, "Rezervasyon (0)");
            assertTrue(shows(dialog, "Önümüzdeki 14 günde rezervasyon yok."));
            assertTrue(shows(dialog, "Rezervasyon ekle"));
            click(dialog, "Hesap / sipariş (140,00 TL)");
            assertTrue(shows(dialog, "Nakit ile kapat"));
        }
    }

    @Test
    public void jM5AddProductsAndSendToTheKitchen() throws Exception {
        try (StubServer server = new StubServer()) {
            seed(server);
            MasalarActivity activity = open(server);
            // The wait needs activity.lateCalls to be non-empty as well as the Bahçe tab to be
            // drawn before the tab is clicked.
            StubServer.await(() -> !activity.lateCalls.isEmpty() && shows(activity.content(), "Bahçe 0/2"));
            click(activity.content(), "Bahçe 0/2");
            View dialog = detail(activity, "Bahçe 1");
            assertTrue(shows(dialog, "Masa boş; ürünler mutfağa gönderilince hesap açılır."));
            // Each pair is {item index in the product chooser, quantity}; index 0 is Lahmacun and
            // index 1 is Ayran. Picks of 2 and then 1 Lahmacun merge into one line, "3 ×
            // Lahmacun".
            for (int[] pick : new int[][]{{0, 2}, {1, 1}, {0, 1}}) {
                click(dialog, "＋ Ürün ekle");
                // Choosing a product opens a second dialog whose whole view is the quantity
                // EditText.
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(pick[0]);
                AlertDialog count = (AlertDialog) ShadowDialog.getLatestDialog();
                ((EditText) shadowOf(count).getView()).setText(String.valueOf(pick[1]));
                press(count, DialogInterface.BUTTON_POSITIVE);
            }
            assertTrue(shows(dialog, "Henüz mutfağa gitmedi"));
            assertTrue(shows(dialog, "3 × Lahmacun"));
            // "çıkar" on the unsent Ayran line drops it from the cart only.
            click((View) find(dialog, "1 × Ayran").getParent(), "çıkar");
            assertFalse(shows(dialog, "1 × Ayran"));
            click(dialog, "Mutfağa gönder (3 ürün · 180,00 TL)");
            // Once sent, the items show as the table's account total and the unsent-cart note
            // disappears.
            StubServer.await(() -> shows(dialog, "Toplam 180,00 TL"));
            assertFalse(shows(dialog, "Henüz mutfağa gitmedi"));
            JSONArray orders = server.rows("siparisler?masa=eq.2");
            assertEquals(1, orders.length());
            // The server holds one order on table 2, and its first line has the merged quantity 3.
            assertEquals(3, orders.getJSONObject(0).getJSONArray("kalemler").getJSONObject(0).getInt("adet"));
            StubServer.await(() -> shows(activity.content(), "Bahçe 1  dolu · 180,00 TL"));
        }
    }

    @Test
    public void jM6RemoveALineAlreadySent() throws Exception {
        try (StubServer server = new StubServer()) {
            seed(server);
            order(server, 1);
            MasalarActivity activity = open(server);
            View dialog = detail(activity, "Salon 1");
            // Removing a line already sent changes the stored order: 140 − 2 × 60 = 20, and one
            // line is left.
            click((View) find(dialog, "2 × Lahmacun").getParent(), "çıkar");
            StubServer.await(() -> shows(dialog, "Toplam 20,00 TL"));
            assertFalse(shows(dialog, "2 × Lahmacun"));
            assertEquals(1, server.rows("siparisler?id=eq.1").getJSONObject(0).getJSONArray("kalemler").length());
        }
    }

    @Test
    public void jM7CloseTheAccountByCashOrCard() throws Exception {
        try (StubServer server = new StubServer()) {
            seed(server);
            order(server, 1);
            // Two orders on the same table add up to one account of 280.
            order(server, 1);
            MasalarActivity activity = open(server);
            View dialog = detail(activity, "Salon 1");
            assertTrue(shows(dialog, "Toplam 280,00 TL"));
            click(dialog, "Kart ile kapat");
            // Closing by card empties the table, and the dialog falls back to the empty-table
            // message.
            StubServer.await(() -> shows(dialog, "Masa boş;"));
            assertEquals("Hesap kapandı (Kart).", ShadowToast.getTextOfLatestToast());
            JSONObject account = server.rows("hesaplar").getJSONObject(0);
            // The stored account keeps the full total and records the payment as "Kart".
            assertEquals(280.0, account.getDouble("toplam"), 0.001);
            assertEquals("Kart", account.getJSONArray("odemeler").getJSONObject(0).getString("sekil"));
            StubServer.await(() -> shows(activity.content(), "Bugün: 1 hesap · 280,00 TL"));
        }
    }

    @Test
    public void jM8ManageReservations() throws Exception {
        try (StubServer server = new StubServer()) {
            seed(server);
            // Two hours ahead keeps the reservation in the future, where both the card and the
            // detail list show it.
            long at = System.currentTimeMillis() + 7200000L;
            call(server, "rezerve_masa", new JSONObject().put("masa", 2).put("ad", "Ayşe").put("kisi", 3)
                    .put("zaman", Instant.ofEpochMilli(at).toString()).put("sure_dk", 90));
            MasalarActivity activity = open(server);
            StubServer.await(() -> shows(activity.content(), "Bahçe 0/2"));
            click(activity.content(), "Bahçe 0/2");
            // The card shows only the reservation's time, formatted with AppUtils.formatTime.
            assertTrue(shows(activity.content(), "\ud83d\udcc5 " + AppUtils.formatTime(at) + " · Ayşe · 3 kişi"));
            View dialog = detail(activity, "Bahçe 1");
            // A table without an account but with a reservation opens on the reservations tab.
            assertTrue(shows(dialog, AppUtils.formatDateTime(at) + " · Ayşe · 3 kişi · 90 dk"));
            click(dialog, "Geldi");
            AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
            // Marking a guest as arrived first asks for confirmation, naming the table and the
            // guest.
            assertEquals("Bahçe 1 · Ayşe: Geldi olarak işaretlensin mi?", shadowOf(ask).getMessage().toString());
            press(ask, DialogInterface.BUTTON_POSITIVE);
            // The row gains "geldi", its "Geldi" button is gone, and the server row's durum is
            // "geldi".
            StubServer.await(() -> shows(dialog, "90 dk · geldi"));
            assertNull(find(dialog, "Geldi"));
            assertEquals("geldi", server.rows("rezervasyonlar").getJSONObject(0).getString("durum"));
            click(dialog, "İptal");
            // Cancelling is also confirmed. The cancelled reservation then drops out of the 14-day
            // list.
            press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
            StubServer.await(() -> shows(dialog, "Önümüzdeki 14 günde rezervasyon yok."));
        }
    }

    @Test
    public void jM9AddAReservation() throws Exception {
        try (StubServer server = new StubServer()) {
            seed(server);
            MasalarActivity activity = open(server);
            View dialog = detail(activity, "Salon 1");
            click(dialog, "Rezervasyon (0)");
            click(dialog, "Rezervasyonu kaydet");
            // The checks run in order: the name first, then the date and time. Each failure only
            // shows a toast.
            assertEquals("Ad soyad yazın.", ShadowToast.getTextOfLatestToast());
            typeInto(dialog, "Ad soyad", "Mehmet Kaya");
            typeInto(dialog, "Kişi", "6");
            click(dialog, "Rezervasyonu kaydet");
            assertEquals("Tarih ve saat seçin.", ShadowToast.getTextOfLatestToast());
            Calendar tomorrow = Calendar.getInstance();
            tomorrow.add(Calendar.DAY_OF_MONTH, 1);
            tomorrow.set(Calendar.HOUR_OF_DAY, 19);
            tomorrow.set(Calendar.MINUTE, 30);
            pickTime(dialog, tomorrow);
            // The chosen moment is shown as dd.MM.yyyy followed by HH:mm.
            assertTrue(shows(dialog, AppUtils.formatMillis(tomorrow.getTimeInMillis(), "dd.MM.yyyy") + " 19:30"));
            click(dialog, "Süre: 90 dk");
            // Item 2 of the duration chooser is 120 minutes, which replaces the 90 shown before.
            shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
            assertTrue(shows(dialog, "Süre: 120 dk"));
            click(dialog, "Rezervasyonu kaydet");
            // Inside a table's list a row shows only the time, followed by the name, the guests
            // and the duration.
            StubServer.await(() -> shows(dialog, "19:30 · Mehmet Kaya · 6 kişi · 120 dk"));
            assertTrue(shows(dialog, "Rezervasyon (1)"));
            JSONObject row = server.rows("rezervasyonlar").getJSONObject(0);
            assertEquals(120, row.getInt("sure_dk"));
            assertEquals(6, row.getInt("kisi"));
            // The same hour again overlaps: the server's refusal is shown and nothing is added.
            typeInto(dialog, "Ad soyad", "Zeynep");
            pickTime(dialog, tomorrow);
            click(dialog, "Rezervasyonu kaydet");
            StubServer.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("bu saatte rezerve"));
            // The overlap refusal leaves the server with one reservation.
            assertEquals(1, server.rows("rezervasyonlar").length());
        }
    }

    /**
     * Sets every EditText whose hint equals the given one exactly; if no field has that hint,
     * nothing happens and nothing fails.
     */
    private static void typeInto(View root, String hint, String text) {
        for (TextView view : texts(root)) {
            // String.valueOf turns a missing hint into "null", so a field with no hint never
            // matches a real hint.
            if (view instanceof EditText && hint.equals(String.valueOf(view.getHint()))) {
                view.setText(text);
            }
        }
    }

    /** "Tarih ve saat seç": the date picker, then the time picker. */
    private static void pickTime(View dialog, Calendar when) {
        click(dialog, "Tarih ve saat seç");
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH));
        // press idles the looper, so the time picker the date picker opens is already the latest
        // dialog on the next line.
        press(date, DialogInterface.BUTTON_POSITIVE);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(when.get(Calendar.HOUR_OF_DAY), when.get(Calendar.MINUTE));
        press(time, DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void jM10ShelfAreas() throws Exception {
        try (StubServer server = new StubServer()) {
            seed(server);
            // A shelf-type area. The table A1 added next gets id 4, after the three seeded tables,
            // which is the shelf the two items go to.
            call(server, "masa_alan_boyutu", new JSONObject().put("ad", "Depo").put("gen", 800).put("yuk", 500).put("tur", "raf"));
            call(server, "masa_ekle", new JSONObject().put("ad", "A1").put("alan", "Depo"));
            // Un holds 3 against a critical level of 5, so it counts as running low. Şeker has no
            // critical level, hence "2 ürün · 1 azalan".
            call(server, "rafa_yerlestir", new JSONObject().put("raf", 4).put("ad", "Un").put("miktar", 3).put("birim", "kg").put("kritik", 5));
            call(server, "rafa_yerlestir", new JSONObject().put("raf", 4).put("ad", "Şeker").put("miktar", 12.5).put("birim", "kg"));
            MasalarActivity activity = open(server);
            StubServer.await(() -> shows(activity.content(), "Depo 1"));
            click(activity.content(), "Depo 1");
            // The daily summary line is not shown while the shelf area is selected.
            assertFalse(shows(activity.content(), "Bugün:"));
            ((View) find(activity.content(), "Raf A1").getParent()).performClick();
            StubServer.await(() -> ShadowDialog.getLatestDialog() != null && shows(dialogView(), "2 ürün · 1 azalan"));
            assertEquals("Raf A1 · Depo", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
            assertTrue(shows(dialogView(), "Un — 3 kg"));
            // The quantity is printed as 12.5 with a dot, unlike the money amounts.
            assertTrue(shows(dialogView(), "Şeker — 12.5 kg"));
            // The dialog's neutral button leads to the stock screen.
            press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEUTRAL);
            assertEquals(StokActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void jM11EditTheTablePlan() throws Exception {
        try (StubServer server = new StubServer()) {
            seed(server);
            MasalarActivity activity = open(server);
            StubServer.await(() -> shows(activity.content(), "Salon 1  boş"));
            click(activity.content(), "\u270e Planı düzenle");
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(MasaPlaniActivity.class.getName(), next.getComponent().getClassName());
            // The plan screen is started with the title passed in the "baslik" extra.
            assertEquals("Masa planı", next.getStringExtra("baslik"));
            // The plan screen: a table added to an area and the area's size.
            MasaPlaniActivity plan = Robolectric.buildActivity(MasaPlaniActivity.class, next).setup().get();
            StubServer.await(() -> shows(plan.content(), "Salon 1 · 4 kişilik"));
            // The first text starting with "Salon" is the area's header, and its parent holds that
            // area's buttons.
            View salon = (View) find(plan.content(), "Salon").getParent();
            click(salon, "＋ Masa");
            AlertDialog name = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) shadowOf(name).getView()).setText("Salon 2");
            press(name, DialogInterface.BUTTON_POSITIVE);
            StubServer.await(() -> shows(plan.content(), "Salon 2 · 4 kişilik"));
            click((View) find(plan.content(), "Salon").getParent(), "Ölçü");
            AlertDialog size = (AlertDialog) ShadowDialog.getLatestDialog();
            typeInto(size.getWindow().getDecorView(), "Genişlik (m)", "8");
            typeInto(size.getWindow().getDecorView(), "Uzunluk (m)", "0");
            press(size, DialogInterface.BUTTON_POSITIVE);
            // A zero length keeps the size dialog open. After the length is corrected to 5.5 it
            // closes, and the area shows 8,00 × 5,50 m.
            assertTrue(size.isShowing());
            typeInto(size.getWindow().getDecorView(), "Uzunluk (m)", "5.5");
            press(size, DialogInterface.BUTTON_POSITIVE);
            StubServer.await(() -> shows(plan.content(), "Salon · 8,00 × 5,50 m"));
            assertFalse(size.isShowing());
        }
    }

    @Test
    public void jM12QrCodesAndTheHandheldTerminal() throws Exception {
        try (StubServer server = new StubServer()) {
            seed(server);
            MasalarActivity activity = open(server);
            StubServer.await(() -> shows(activity.content(), "Salon 1  boş"));
            click(activity.content(), "QR kodlar");
            Intent qr = shadowOf(activity).getNextStartedActivity();
            // The same plan activity is opened with the "qr" extra set to true, which makes it
            // show the QR cards.
            assertTrue(qr.getBooleanExtra("qr", false));
            MasaPlaniActivity cards = Robolectric.buildActivity(MasaPlaniActivity.class, qr).setup().get();
            // The QR cards appear as a WebView as the second child. The test reads the HTML it was
            // loaded with rather than rendering it.
            StubServer.await(() -> cards.content().getChildCount() == 2);
            String page = shadowOf((android.webkit.WebView) cards.content().getChildAt(1)).getLastLoadDataWithBaseURL().data;
            assertTrue(page.contains("<b>Salon 1</b><span>Menü ve sipariş için okutun</span>"));
            // Each card carries a data-a attribute holding the table's menu address.
            assertTrue(page.contains("data-a=\"https://qrmenu.example/m/"));
            click(activity.content(), "\ud83d\udcf1 El terminali");
            View dialog = dialogView();
            click(dialog, "Ekle");
            addTerminal(dialog, "Garson Ali");
            StubServer.await(() -> shows(dialog, "El terminali eklendi: Garson Ali. Cihazda bu kodu girin: "));
            // The code is generated by the server, so it is read from the stored row and compared
            // with the list line.
            String code = server.rows("terminaller").getJSONObject(0).getString("kod");
            assertTrue(shows(dialog, "Garson Ali · kod " + code));
            addTerminal(dialog, "Garson Ali");
            StubServer.await(() -> "Bu adla bir terminal var".equals(ShadowToast.getTextOfLatestToast()));
            // The same name again is refused, and the server still holds one terminal.
            assertEquals(1, server.rows("terminaller").length());
        }
    }

    /** Deleting a table: its call's name is blanked in the code, so the server refuses it; the plan shows the refusal and is read again. */
    @Test
    public void jM11DeletingATableIsRefusedAndThePlanIsReadAgain() throws Exception {
        try (StubServer server = new StubServer()) {
            seed(server);
            MasalarActivity activity = open(server);
            StubServer.await(() -> shows(activity.content(), "Salon 1  boş"));
            click(activity.content(), "\u270e Planı düzenle");
            MasaPlaniActivity plan = Robolectric.buildActivity(MasaPlaniActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
            StubServer.await(() -> shows(plan.content(), "Salon 1 · 4 kişilik"));
            // This table is added directly on the server while the plan is open. Seeing it after
            // the refusal shows that the plan was read again.
            call(server, "masa_ekle", new JSONObject().put("ad", "Salon 2").put("alan", "Salon"));
            click((View) find(plan.content(), "Salon 1 · ").getParent(), "Sil");
            StubServer.await(() -> "Desteklenmeyen istek".equals(ShadowToast.getTextOfLatestToast()));
            StubServer.await(() -> shows(plan.content(), "Salon 2 · 4 kişilik"));
            assertTrue(shows(plan.content(), "Salon 1 · 4 kişilik"));
            assertTrue(shows(plan.content(), "Bahçe 2 · 4 kişilik"));
            // There are four tables: the three seeded plus the one added above, with none deleted.
            assertEquals(4, server.rows("masalar").length());
            // A refusal with the server's tag shows without it.
            click((View) find(plan.content(), "Salon").getParent(), "＋ Masa");
            AlertDialog name = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) shadowOf(name).getView()).setText("Salon 2");
            press(name, DialogInterface.BUTTON_POSITIVE);
            // Adding a table name that already exists gives a refusal, shown as the bare message.
            StubServer.await(() -> "Bu adla bir masa var".equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    /** Types the name into the terminal dialog and presses "Ekle". */
    private static void addTerminal(View dialog, String name) {
        // Writes the name into every EditText in the dialog, so the helper relies on the dialog
        // having a single input.
        for (TextView view : texts(dialog)) {
            if (view instanceof EditText) {
                view.setText(name);
            }
        }
        click(dialog, "Ekle");
    }

    @Test
    public void jM12RemovesAHandheldTerminal() throws Exception {
        try (StubServer server = new StubServer()) {
            seed(server);
            MasalarActivity activity = open(server);
            StubServer.await(() -> shows(activity.content(), "Salon 1  boş"));
            click(activity.content(), "\ud83d\udcf1 El terminali");
            View dialog = dialogView();
            for (String name : new String[]{"Garson Ali", "Garson Veli"}) {
                addTerminal(dialog, name);
                StubServer.await(() -> shows(dialog, name + " · kod "));
            }
            // "Kaldır" on the first terminal's row asks for confirmation, and pressing its
            // positive button removes the terminal.
            click((View) find(dialog, "Garson Ali · kod ").getParent(), "Kaldır");
            press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
            StubServer.await(() -> shows(dialog, "El terminali kaldırıldı: Garson Ali"));
            assertFalse(shows(dialog, "Garson Ali · kod "));
            assertTrue(shows(dialog, "Garson Veli · kod "));
            // Only the second terminal remains on the server.
            assertEquals("Garson Veli", server.rows("terminaller").getJSONObject(0).getString("ad"));
            assertEquals(1, server.rows("terminaller").length());
        }
    }

    /** On a phone (limited mode) only the QR codes are offered, and orders and payments are not taken. */
    @Test
    @Config(qualifiers = "sw360dp")
    public void limitedModeHidesPlanEditingOrderingAndPayment() throws Exception {
        // The phone width set on this test overrides the class's large-screen qualifier.
        try (StubServer server = new StubServer()) {
            seed(server);
            order(server, 1);
            MasalarActivity activity = open(server);
            View dialog = detail(activity, "Salon 1");
            // In the detail dialog neither adding products nor closing the account is offered.
            assertFalse(shows(dialog, "＋ Ürün ekle"));
            assertFalse(shows(dialog, "ile kapat"));
            assertTrue(shows(activity.content(), "QR kodlar"));
            assertFalse(shows(activity.content(), "Planı düzenle"));
            assertFalse(shows(activity.content(), "El terminali"));
        }
    }

    /** The kitchen screen of "/panel/mutfak": the tables' orders, "Hazır ✓", and its link back to the tables. */
    @Test
    public void kitchenShowsTableOrdersAndMarksThemReady() throws Exception {
        try (StubServer server = new StubServer()) {
            seed(server);
            order(server, 1);
            // The order on table 2 is placed with masa_siparisi instead of siparis_gir. It becomes
            // order #2 with 3 Ayran.
            call(server, "masa_siparisi", new JSONObject().put("masa", 2).put("kalemler", new JSONArray()
                    .put(new JSONObject().put("urunId", 2).put("adet", 3))));
            server.signIn(context);
            Intent intent = PanelNavigator.createRouteIntent(Robolectric.buildActivity(android.app.Activity.class).get(),
                    StubServer.FIRM, "/panel/mutfak", "Mutfak");
            MutfakActivity kitchen = Robolectric.buildActivity(MutfakActivity.class, intent).setup().get();
            StubServer.await(() -> shows(kitchen.list, "#2 · Masa Bahçe 1"));
            assertTrue(shows(kitchen.list, "3 × Ayran"));
            // The order header ends with its state, which starts as "Hazırlanıyor".
            assertTrue(find(kitchen.list, "#1 · Masa Salon 1").getText().toString().endsWith("Hazırlanıyor"));
            click((View) find(kitchen.list, "#1 ").getParent(), "Hazır ✓");
            // After "Hazır ✓" both orders stay listed, and #1's header ends with "Hazır". The
            // server order also gains hazirZamani.
            StubServer.await(() -> find(kitchen.list, "#2 ") != null && find(kitchen.list, "#1 ") != null
                    && find(kitchen.list, "#1 ").getText().toString().endsWith("Hazır"));
            assertTrue(server.rows("siparisler?id=eq.1").getJSONObject(0).has("hazirZamani"));
            // The link back to the tables lies outside the order list, so it is searched for from
            // the activity's content root.
            click(kitchen.findViewById(android.R.id.content), "Masalar ›");
            assertEquals(MasalarActivity.class.getName(), shadowOf(kitchen).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** A new handheld terminal's code goes to the clipboard (ClickDispatcher 11). */
    @Test
    public void copyTheNewTerminalsCode() throws Exception {
        try (StubServer server = new StubServer()) {
            seed(server);
            MasalarActivity activity = open(server);
            StubServer.await(() -> shows(activity.content(), "Salon 1  boş"));
            click(activity.content(), "\ud83d\udcf1 El terminali");
            View dialog = dialogView();
            addTerminal(dialog, "Garson Can");
            // The copy button appears only once a terminal has been added with its code.
            StubServer.await(() -> find(dialog, "Kodu kopyala") != null);
            click(dialog, "Kodu kopyala");
            String code = server.rows("terminaller").getJSONObject(0).getString("kod");
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clipboard holds exactly the code stored for the terminal on the server.
            assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals("Kopyalandı", ShadowToast.getTextOfLatestToast());
        }
    }
}
