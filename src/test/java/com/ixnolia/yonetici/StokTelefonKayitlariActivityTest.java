/*
 * Tests the phone records list and the form for a new record, against the same server. open()
 * reaches the list the way a user does: it builds the purchasing screen, clicks its link, checks
 * the intent that click started, and builds the list from that intent. The first test saves a
 * record and checks that the server's reading of its text comes back as stock lines, the leftover
 * text and the purchase link. The other tests cover a refused save, re-reading a record's edited
 * text, and linking it to a purchase and unlinking it again, each checked against the
 * stok_telefon_kayitlari rows.
 */
package com.ixnolia.yonetici;

import static com.ixnolia.yonetici.AsistanActivityTest.find;
import static com.ixnolia.yonetici.StokSatinAlmaActivityTest.click;
import static com.ixnolia.yonetici.StubServer.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The phone records list, opened from the purchasing screen's "📞 Telefon kayıtları ›", and the new
 * record screen it opens, against stubs/server.py.
 */
@RunWith(RobolectricTestRunner.class)
public class StokTelefonKayitlariActivityTest {
    /**
     * The Robolectric application, the context signIn writes the session prefs into.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Stock items Un (kg) and Su (koli), as the stock screen adds them. */
    private static void stock(StubServer server) throws Exception {
        // Neither item gets a starting amount; only the names and units matter, because the parsed
        // lines print as "Un 5 kg" and "Su 2 koli".
        server.rpc("stok_barkodlu_kaydet", new JSONObject().put("f", StubServer.FIRM).put("ad", "Un").put("birim", "kg"));
        server.rpc("stok_barkodlu_kaydet", new JSONObject().put("f", StubServer.FIRM).put("ad", "Su").put("birim", "koli"));
    }

    /** The list as the purchasing screen's link opens it. */
    private ActivityController<StokTelefonKayitlariActivity> open() {
        // The same extras StokSatinAlmaActivityTest.open sends.
        Intent alim = new Intent(context, StokSatinAlmaActivity.class).putExtra("firmaKodu", StubServer.FIRM).putExtra("baslik", "Alım");
        StokSatinAlmaActivity purchasing = Robolectric.buildActivity(StokSatinAlmaActivity.class, alim).setup().get();
        click(purchasing.content(), "📞 Telefon kayıtları ›");
        // Under Robolectric the started activity is not launched. The intent is captured here and
        // used to build the list by hand.
        Intent next = shadowOf(purchasing).getNextStartedActivity();
        assertEquals(StokTelefonKayitlariActivity.class.getName(), next.getComponent().getClassName());
        // Returns the controller, not the activity, so a test can step the list through its
        // lifecycle later.
        return Robolectric.buildActivity(StokTelefonKayitlariActivity.class, next).setup();
    }

    /**
     * Clicks the first item of the latest AlertDialog's list whose text starts with start, then
     * idles the main looper so the choice's handler runs. If no item matches, the test fails with
     * AssertionError.
     */
    private static void choose(String start) {
        android.widget.ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (String.valueOf(items.getAdapter().getItem(i)).startsWith(start)) {
                shadowOf(items).performItemClick(i);
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no item " + start);
    }

    @Test
    public void jTK1_aNewRecordIsReadIntoStockLines() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(context);
            stock(server);
            ActivityController<StokTelefonKayitlariActivity> list = open();
            View root = list.get().content();
            StubServer.await(() -> find(root, "Henüz telefon kaydı yok.") != null);
            click(root, "+ Yeni kayıt");
            // The "+ Yeni kayıt" button starts the record form and passes the firm code on to it.
            Intent next = shadowOf(list.get()).getNextStartedActivity();
            assertEquals(StubServer.FIRM, next.getStringExtra("firmaKodu"));
            StokTelefonKaydiActivity record = Robolectric.buildActivity(StokTelefonKaydiActivity.class, next).setup().get();
            View form = record.getWindow().getDecorView();
            // There is no await here, so the empty-text message must be set on the click itself,
            // without a server round trip.
            click(form, "Kaydet");
            assertEquals("Ne alındığını yazın.", record.status.getText().toString());
            record.phone.setText("05551112233");
            // "biraz şeker" names no stock item, so it is expected back as the part that was not
            // understood.
            record.text.setText("5 kg un, 2 koli su ve biraz şeker");
            click(form, "Kaydet");
            StubServer.await(() -> record.status.getText().toString().equals("Kaydedildi: Un 5 kg, Su 2 koli"));
            // A successful save empties the text field, ready for the next record.
            assertEquals("", record.text.getText().toString());
            // Back on the list, the record shows what was read from it and what was not.
            list.pause().stop().restart().start().resume();
            StubServer.await(() -> find(root, "Çıkan: Un 5 kg, Su 2 koli") != null);
            assertTrue(find(root, "Anlaşılmayan: biraz şeker") != null);
            assertTrue(find(root, "Alıma bağlı değil") != null);
        }
    }

    @Test
    public void refusedRecordShowsTheServersMessage() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(context);
            // A firm this user does not run: the server refuses, ErrorReportRunnable shows why.
            Intent intent = new Intent(context, StokTelefonKaydiActivity.class).putExtra("firmaKodu", "999999");
            StokTelefonKaydiActivity record = Robolectric.buildActivity(StokTelefonKaydiActivity.class, intent).setup().get();
            record.text.setText("3 kg un");
            click(record.getWindow().getDecorView(), "Kaydet");
            // The status shows the server's own error text, and the check below confirms no row
            // was stored.
            StubServer.await(() -> record.status.getText().toString().equals("Firma bulunamadı"));
            assertEquals(0, server.rows("stok_telefon_kayitlari").length());
        }
    }

    @Test
    public void jTK2_reparsesARecordAndLinksItToAPurchase() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(context);
            stock(server);
            // Makes purchase #1 with one line of 3 of stock item 1, so the link dialog has a
            // purchase to offer.
            server.rpc("stok_satin_alma_gir", new JSONObject().put("f", StubServer.FIRM).put("tedarikci", "Metro")
                    .put("kalemler", new JSONArray().put(new JSONObject().put("stok", 1).put("miktar", 3))));
            // Added directly on the server; the list then shows "kilo" read as kg.
            server.rpc("stok_telefon_kaydi_ekle", new JSONObject().put("f", StubServer.FIRM).put("metin", "3 kilo un"));
            View root = open().get().content();
            StubServer.await(() -> find(root, "Çıkan: Un 3 kg") != null);
            click(root, "Yeniden çöz");
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // The re-read dialog opens with the record's current text in its first EditText.
            EditText text = (EditText) texts(dialog.getWindow().getDecorView()).stream().filter(v -> v instanceof EditText).findFirst().get();
            assertEquals("3 kilo un", text.getText().toString());
            text.setText("3 kilo un ve 1 koli su");
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            StubServer.await(() -> find(root, "Çıkan: Un 3 kg, Su 1 koli") != null);
            click(root, "Alıma bağla");
            choose("#1 · ");
            StubServer.await(() -> find(root, "Alım: #1 · ") != null);
            // Linking stores the purchase number 1 in the record's satin_alma column.
            assertEquals(1, server.rows("stok_telefon_kayitlari").getJSONObject(0).getInt("satin_alma"));
            click(root, "Alıma bağla");
            // Choosing "Bağlantı yok" clears the link, and satin_alma goes back to null.
            choose("Bağlantı yok");
            StubServer.await(() -> find(root, "Alıma bağlı değil") != null);
            assertTrue(server.rows("stok_telefon_kayitlari").getJSONObject(0).isNull("satin_alma"));
        }
    }
}
