/*
 * Robolectric tests of the settings screen's controls for a signed-in firm. Each test opens
 * AyarlarActivity from the drawer route or from an intent the screen itself started. It finds
 * views by their text, fills and confirms alert dialogs, and then checks toasts, the redrawn
 * screen, and what the stub server stored under firmalar/123456 or in its rows. The helpers build
 * on one another: show waits for the screen to draw, dialog and edits reach the newest dialog's
 * fields, positive confirms it, and input chains these steps together.
 */
package com.ixnolia.yonetici;

import static com.ixnolia.yonetici.AyarlarActivityTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.PanelNavigator;

/** The settings screen's account, ad, balance, referrer and package controls, from the drawer route after sign-in. */
@RunWith(RobolectricTestRunner.class)
public class AyarlarKontrolleriTest {
    /**
     * A fresh stub server is made for every test and closed in tearDown, so stored data does not
     * carry from one test to the next.
     */
    private StubServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        context = RuntimeEnvironment.getApplication();
        // Sign-in runs before every test body, so each screen is opened as an already signed-in
        // firm.
        server.signIn(context);
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** The drawer's "Ayarlar" route intent, the screen drawn. */
    private AyarlarActivity open() throws Exception {
        // The route intent needs a context, so a bare Activity is set up just to supply it.
        return show(PanelNavigator.createRouteIntent(Robolectric.setupActivity(Activity.class), StubServer.FIRM, "/panel/ayarlar", "Ayarlar"));
    }

    private static AyarlarActivity show(Intent intent) throws Exception {
        // setup() takes the activity through create, start and resume. The "Çıkış yap" button is
        // then awaited as the sign that the screen has been drawn.
        AyarlarActivity activity = Robolectric.buildActivity(AyarlarActivity.class, intent).setup().get();
        StubServer.await(() -> find(activity, "Çıkış yap") != null);
        return activity;
    }

    private static View dialog() {
        // Only the most recently shown alert dialog is reached, so callers must open the dialog
        // they want just before using this.
        return ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
    }

    private static List<EditText> edits(View root) {
        List<EditText> found = new ArrayList<>();
        // Fields are kept in the order StubServer.texts returns them, and the tests fill dialogs
        // by position in that order.
        for (TextView view : StubServer.texts(root)) {
            if (view instanceof EditText) {
                found.add((EditText) view);
            }
        }
        return found;
    }

    private static void positive() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the click before the test goes on.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void awaitToast(String text) throws InterruptedException {
        // Only the latest toast is compared, so a toast that another one replaces before the check
        // is never matched.
        StubServer.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Types into the one-line input dialog that the button opens and confirms it. */
    private static void input(AyarlarActivity activity, String button, String text) {
        find(activity, button).performClick();
        // The dialog must already be showing when the click returns, since its first field is read
        // at once.
        edits(dialog()).get(0).setText(text);
        positive();
    }

    private String clip() {
        // Reads the first item of the primary clip, so a copy action must have happened before
        // this is called.
        return context.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Fills the period form: weekly, the days, title and tax number; then "Başvur". */
    private static void applyWeekly(AyarlarActivity activity, String cutoff) throws InterruptedException {
        // The period button is awaited first because the section can appear after the screen's
        // first draw.
        StubServer.await(() -> find(activity, "Dönem / Hesap kesimi") != null);
        find(activity, "Dönem / Hesap kesimi").performClick();
        ((RadioButton) find(dialog(), "Haftalık", 0)).setChecked(true);
        List<EditText> fields = edits(dialog());
        // The order of the fields is cut-off day, payment day, title, tax number; the saved
        // summary later reads "hesap kesimi 5 · ödeme günü 3 · Deneme Gıda Ltd.".
        fields.get(0).setText(cutoff);
        fields.get(1).setText("3");
        fields.get(2).setText("Deneme Gıda Ltd.");
        fields.get(3).setText("1234567890");
        positive();
    }

    @Test
    public void currentAccountPeriodFormAndClosing() throws Exception {
        AyarlarActivity activity = open();
        StubServer.await(() -> find(activity, "Cari ödeme yok.") != null);
        find(activity, "Dönem / Hesap kesimi").performClick();
        // The form starts monthly, cut-off day 30, payment day 5, with the server's texts.
        assertEquals("30", edits(dialog()).get(0).getText().toString());
        assertNotNull(find(dialog(), "Kurye başvururken şunu görür ve kabul eder: “Hakedişim her ayın 30. günü kesilir", 0));
        // Dismissed so that the next form is the latest dialog when applyWeekly looks it up.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        // Weekly with day 9: refused, nothing stored.
        applyWeekly(activity, "9");
        // A cut-off of 9 falls outside the weekly range of 1 to 7, so the form is refused and the
        // cari node stays JSON null.
        awaitToast("Hesap kesimi haftalıkta 1-7, aylıkta 1-31 olmalı");
        assertEquals(JSONObject.NULL, server.tree("firmalar/123456/cari"));

        // A cut-off of 5 is within 1 to 7, so this submission is saved.
        applyWeekly(activity, "5");
        awaitToast("Kaydedildi.");
        StubServer.await(() -> find(activity, "Başvuruldu · Haftalık · hesap kesimi 5 · ödeme günü 3 · Deneme Gıda Ltd.") != null);
        JSONObject cari = (JSONObject) server.tree("firmalar/123456/cari");
        assertEquals("haftalik", cari.getString("tur"));
        assertEquals("1234567890", cari.getString("vkn"));

        find(activity, "Cari ödemeyi kapat").performClick();
        StubServer.await(() -> find(activity, "Cari ödeme kapatıldı.") != null);
        // Closing does not remove the cari node; it only sets durum to "kapali".
        assertEquals("kapali", server.tree("firmalar/123456/cari/durum"));
    }

    @Test
    public void firmNumberReferrerAndFirmList() throws Exception {
        // A second firm, 654321 named "Deneme Kafe", is written through unnamed.Api and awaited
        // until complete, so the referrer lookup has another firm to find.
        StubServer.await(new unnamed.Api(java.util.Arrays.asList("firmalar", "654321"), null)
                .setValue(java.util.Collections.singletonMap("ad", "Deneme Kafe"))::isComplete);
        AyarlarActivity activity = open();
        StubServer.await(() -> find(activity, "Firma: Deneme Büfe\nFirma No: 123456") != null);

        // One's own number is no referrer.
        StubServer.await(() -> find(activity, "Sizi öneren firmayı girin") != null);
        // 123456 is the signed-in firm's own number, as the label above shows, and it gets the
        // same toast as a number with no firm.
        input(activity, "Sizi öneren firmayı girin", "123456");
        awaitToast("Bu numarada başka bir işletme yok");
        input(activity, "Sizi öneren firmayı girin", "654321");
        awaitToast("Referans kaydedildi.");
        StubServer.await(() -> find(activity, "Sizi öneren: Deneme Kafe · 654321") != null);

        find(activity, "Firma listeme ekle").performClick();
        // Adding the referrer to the list stores its name under firmaListesi/654321 and hides the
        // add button.
        StubServer.await(() -> find(activity, "Firma listemde: Deneme Kafe · 654321") != null);
        assertEquals("Deneme Kafe", server.tree("firmalar/123456/firmaListesi/654321/ad"));
        assertEquals(null, find(activity, "Firma listeme ekle"));
    }

    @Test
    public void balancePageAndTransferReport() throws Exception {
        AyarlarActivity main = open();
        // "Bakiye" opens the panel's #bakiye: the settings again, the balance first.
        find(AyarlarActivityTest.section(main, "Diğer"), "Bakiye", 0).performClick();
        // The started intent is captured rather than launched, and show builds a new activity from
        // it with the "bakiye" tab.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals("bakiye", next.getStringExtra("sekme"));
        AyarlarActivity activity = show(next);
        // Comparing the top positions checks that the balance line is laid out above the "İşletme"
        // section.
        assertTrue(find(activity, "Bakiye: 0 ₺").getTop() <= find(activity, "İşletme").getTop());

        find(activity, "Referans numarasını kopyala").performClick();
        // String.valueOf lets the stored reference be compared to the clipboard whether the server
        // holds it as a number or as text.
        String reference = String.valueOf(server.tree("firmalar/123456/referansNo"));
        assertEquals(reference, clip());
        assertNotNull(find(activity, "Havale / EFT açıklamasına referans numaranızı yazın: " + reference));

        // An empty amount is refused before anything is sent.
        input(activity, "Havale bildir", "");
        awaitToast("Gönderdiğiniz tutarı girin");
        // "250,50" is read with a comma decimal and stored as 250.5 in one bakiye_bildirimleri
        // row, together with the reference.
        input(activity, "Havale bildir", "250,50");
        awaitToast("Bildiriminiz alındı; dekont kontrol edilince bakiyeye geçer.");
        JSONArray reports = server.rows("bakiye_bildirimleri");
        assertEquals(1, reports.length());
        assertEquals(250.5, reports.getJSONObject(0).getDouble("tutar"), 0.001);
        assertEquals(reference, reports.getJSONObject(0).getString("referansNo"));
    }

    @Test
    public void adEditorDetailsAndRemoval() throws Exception {
        AyarlarActivity main = open();
        find(main, "Reklam ver").performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals("reklam-ver", next.getStringExtra("sekme"));
        AyarlarActivity activity = show(next);
        // The "reklam-ver" tab puts the create button above the "İşletme" section.
        assertTrue(find(activity, "Reklam oluştur").getTop() <= find(activity, "İşletme").getTop());

        find(activity, "Reklam oluştur").performClick();
        List<EditText> fields = edits(dialog());
        TextView publish = find(dialog(), "Yayınla", 0);
        // A title alone does not publish.
        fields.get(0).setText("Öğle menüsü");
        assertFalse(publish.isEnabled());
        // The fields go title, text, address, daily budget, days; the publish button is off with
        // the title alone and on once all five are filled.
        fields.get(1).setText("Çorba + ana yemek 180 ₺");
        fields.get(2).setText("deneme-bufe.example/menu");
        fields.get(3).setText("50");
        fields.get(4).setText("7");
        assertTrue(publish.isEnabled());
        // The preview follows the typing (redrawn on the text's next change).
        fields.get(1).setText("Çorba + ana yemek 175 ₺");
        // The preview joins the budget field and the days field into "Günlük 50 ₺ · 7 gün".
        assertNotNull(find(dialog(), "Günlük 50 ₺ · 7 gün", 0));
        assertNotNull(find(dialog(), "Çorba + ana yemek 175 ₺", 1));
        publish.performClick();
        // The "Ayrıntılar" button appearing shows that the ad was published.
        StubServer.await(() -> find(activity, "Ayrıntılar") != null);
        assertEquals("Öğle menüsü", server.tree("firmalar/123456/ayarlar/reklam/baslik"));

        find(activity, "Ayrıntılar").performClick();
        String details = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(details.contains("Adres: deneme-bufe.example/menu\nGünlük bütçe: 50 ₺\nSüre: 7 gün"));
        // Confirming the details dialog copies the ad's address to the clipboard.
        positive();
        assertEquals("deneme-bufe.example/menu", clip());

        find(activity, "Kaldır").performClick();
        awaitToast("Reklam kaldırıldı.");
        StubServer.await(() -> find(activity, "Reklam oluştur") != null);
        // Removal deletes the whole reklam node and brings back the create button.
        assertEquals(JSONObject.NULL, server.tree("firmalar/123456/ayarlar/reklam"));
    }

    @Test
    public void packageLayoutWorkAreaAndWebhook() throws Exception {
        AyarlarActivity activity = open();
        // The automatic option saves paketDuzeni as "otomatik".
        find(activity, "Otomatik atama").performClick();
        awaitToast("Paket düzeni kaydedildi.");
        assertEquals("otomatik", server.tree("firmalar/123456/paketDuzeni"));

        find(activity, "Geçmiş ilanlar").performClick();
        Intent history = shadowOf(activity).getNextStartedActivity();
        assertEquals(GecmisActivity.class.getName(), history.getComponent().getClassName());
        // The history screen is opened with the ilan flag set.
        assertTrue(history.getBooleanExtra("ilan", false));

        // The work area: two corners are refused, four are kept.
        drawArea(activity, "[{\"lat\":41.01,\"lng\":28.97},{\"lat\":41.02,\"lng\":28.98}]");
        // Two corners are fewer than the three-point minimum, so nothing is kept.
        awaitToast("alan en az üç noktadan oluşmalı");
        drawArea(activity, "[{\"lat\":41.01,\"lng\":28.97},{\"lat\":41.02,\"lng\":28.97},{\"lat\":41.02,\"lng\":28.99},{\"lat\":41.01,\"lng\":28.99}]");
        awaitToast("Çalışma alanı kaydedildi.");
        assertEquals(4, ((JSONArray) server.tree("firmalar/123456/calismaAlani")).length());

        // The webhook opens at once, with no platform-contract question.
        ((ViewGroup) find(activity, "Webhook").getParent()).getChildAt(1).performClick();
        // The toggle is the second child of the row that holds the "Webhook" label. It turns to "●
        // açık" and stores webhook true under kanalSecimi/ozel.
        awaitToast("Satış kanalları kaydedildi.");
        StubServer.await(() -> "● açık".equals(((TextView) ((ViewGroup) find(activity, "Webhook").getParent()).getChildAt(1)).getText().toString()));
        assertTrue(((JSONObject) server.tree("firmalar/123456/kanalSecimi/ozel")).getBoolean("webhook"));
    }

    /** "Çalışma alanını çiz", the corners handed back as the map screen does. */
    private static void drawArea(AyarlarActivity activity, String corners) {
        // Passes the button label, the map screen's title and the corners as JSON to
        // AyarlarActivityTest.drawOnMap.
        AyarlarActivityTest.drawOnMap(activity, "Çalışma alanını çiz", "Çalışma alanı", corners);
    }

    @Test
    public void printerGuideProfileSupportAndCourierViews() throws Exception {
        AyarlarActivity activity = open();
        find(activity, "Fiş yazıcısı").performClick();
        edits(dialog()).get(0).setText("192.168.1.50:9100");
        positive();
        // The printer address is kept on the device in the "yazici" preferences under "adres", not
        // on the server.
        assertEquals("192.168.1.50:9100", context.getSharedPreferences("yazici", 0).getString("adres", null));

        find(activity, "Uygulama rehberi").performClick();
        Intent guide = shadowOf(activity).getNextStartedActivity();
        assertEquals(RehberActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals("Uygulama rehberi", guide.getStringExtra("baslik"));
        find(activity, "Profil").performClick();
        assertEquals(ProfilActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        find(activity, "Sorun bildir").performClick();
        assertEquals("Sorun bildir", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        // With yalnizHakedis only the pay schemes show; with yalnizKurye the courier settings.
        Intent route = PanelNavigator.createRouteIntent(activity, StubServer.FIRM, "/panel/ayarlar", "Ayarlar");
        // Each filtered screen gets its own copy of the route intent so the two extras stay apart.
        // It is built directly instead of through show, and awaited on its own marker texts.
        AyarlarActivity pay = Robolectric.buildActivity(AyarlarActivity.class, new Intent(route).putExtra("yalnizHakedis", true)).setup().get();
        StubServer.await(() -> find(pay, "Esnaf kurye hakedişi") != null);
        // In pay-only mode the package ad row is hidden, while the courier-only screen below shows
        // it and hides the sales channels.
        assertEquals(null, find(pay, "Paket ilanı"));
        AyarlarActivity couriers = Robolectric.buildActivity(AyarlarActivity.class, new Intent(route).putExtra("yalnizKurye", true)).setup().get();
        StubServer.await(() -> find(couriers, "Nakit tahsilat") != null && find(couriers, "Paket ilanı") != null);
        assertEquals(null, find(couriers, "Satış kanalları"));
    }
}
