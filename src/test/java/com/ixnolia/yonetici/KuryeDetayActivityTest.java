/*
 * Drives the courier detail and past-earnings screens under Robolectric against a StubServer that
 * each test opens with try-with-resources, so the server closes when the test ends. Most tests go
 * through open(), which signs in, seeds couriers through PerformansActivityTest.couriers, launches
 * KuryeDetayActivity for ALI and waits until two separately loaded sections are on screen. Seeding
 * goes through write(), which sends a multi-path update through RemoteDb and then polls the stub
 * tree at a chosen path, so the screen's reads see the data before any assertion runs. Checks read
 * the view tree, the latest toast or dialog, or the stub's tree and RPC results directly.
 */
package com.ixnolia.yonetici;

import static com.ixnolia.yonetici.PerformansActivityTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.RemoteDb;

/** A courier's detail, opened as the performance list opens it (ActionTask3 kind 23), and the past earnings screen. */
@RunWith(RobolectricTestRunner.class)
public class KuryeDetayActivityTest {
    /**
     * Phone key of the courier open() shows; it also forms his path under kuryeler, sira,
     * mesaiGecmisi and tahsilatKayitlari.
     */
    private static final String ALI = "05550000001";
    /**
     * Prefix of every firm-scoped path, so F + "kuryeler/" + ALI names this courier's node in the
     * stub tree.
     */
    private static final String F = "firmalar/" + StubServer.FIRM + "/";
    private final Context context = RuntimeEnvironment.getApplication();

    /** Signs in with the two couriers of PerformansActivityTest and opens Ali's detail. */
    private KuryeDetayActivity open(StubServer server) throws Exception {
        // Signing in comes before seeding and launching, so both run with the firm session already
        // in place.
        server.signIn(context);
        PerformansActivityTest.couriers(server);
        // anaMi true opens him as one of the firm's own couriers, the case the dismiss and queue
        // tests exercise; the board opens other firms' couriers with false.
        Intent intent = new Intent(context, KuryeDetayActivity.class).putExtra("firmaKodu", StubServer.FIRM)
                .putExtra("kuryeTel", ALI).putExtra("kuryeAd", "Ali Kaya").putExtra("anaMi", true);
        KuryeDetayActivity activity = Robolectric.buildActivity(KuryeDetayActivity.class, intent).setup().get();
        // The work-type line and the empty cash-list text come from separate loads, so waiting on
        // both keeps tests from pressing buttons before the whole screen has filled.
        StubServer.await(() -> find(root(activity), "Çalışma şekli: ") != null && find(root(activity), "Nakit ödemeli paket yok") != null);
        return activity;
    }

    /**
     * The window's decor view is the root every text search starts from, so text is found however
     * deeply the layout nests it.
     */
    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Clicks the button whose text is exactly this. */
    private static void press(Activity activity, String text) {
        // StubServer.texts walks the whole tree; only a Button whose text equals the label exactly
        // matches, so a longer label containing it is skipped, and the first match wins.
        for (TextView view : StubServer.texts(root(activity))) {
            if (view instanceof android.widget.Button && view.getText().toString().equals(text)) {
                view.performClick();
                return;
            }
        }
        // A missing button fails here with its own label, instead of as a null dereference further
        // on.
        throw new AssertionError("no " + text);
    }

    private static Object tree(StubServer server, String path) {
        try {
            // Rewraps the checked exception so the read can sit inside the lambdas passed to
            // StubServer.await.
            return server.tree(path);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(StubServer server, Map<String, Object> writes, String path) throws Exception {
        // All paths go out in one update; the task it returns is not waited on, the tree poll
        // below stands in for that.
        RemoteDb.INSTANCE.update(writes);
        // The tests treat JSONObject.NULL as the value of an absent path, so this waits until
        // something is stored at path; a path set beforehand passes at once.
        StubServer.await(() -> tree(server, path) != JSONObject.NULL);
    }

    /**
     * Works for any AlertDialog, including DatePickerDialog and TimePickerDialog, which subclass
     * it; the looper is idled so the click's listener has run before the test goes on.
     */
    private static void positive(android.app.Dialog dialog) {
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog hands the click on through its handler.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void jKD1_workTypeEsnafAndItsInvoices() throws Exception {
        try (StubServer server = new StubServer()) {
            KuryeDetayActivity activity = open(server);
            assertNotNull(find(root(activity), "seçilmemiş — mesai açılamaz"));
            press(activity, "Esnaf yap");
            positive(ShadowDialog.getLatestDialog());
            StubServer.await(() -> find(root(activity), "Esnaf (fatura keser)") != null);
            // The choice is checked in the stored tree as well as on screen.
            assertEquals("esnaf", ((JSONObject) server.tree(F + "kuryeler/" + ALI + "/calisma")).getString("tur"));
            press(activity, "Faturalar");
            // getNextStartedActivity returns the intent the click started without launching it, so
            // only the target class and extras are checked.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(KuryeGecmisHakedisActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(ALI, next.getStringExtra("kuryeTel"));
        }
    }

    @Test
    public void jKD2_insuredWithItsStartDate() throws Exception {
        try (StubServer server = new StubServer()) {
            KuryeDetayActivity activity = open(server);
            press(activity, "Sigortalı yap");
            positive(ShadowDialog.getLatestDialog());
            StubServer.await(() -> find(root(activity), "girilmedi — mesai açılamaz") != null);
            press(activity, "Sigorta başlangıcı");
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // updateDate counts months from zero, so month 2 with day 9 appears as 09.03 in the
            // label awaited below.
            picker.updateDate(2026, 2, 9);
            positive(picker);
            StubServer.await(() -> find(root(activity), "Sigorta başlangıcı: 09.03.2026") != null);
            // The toast is read after the label appears, so it is the one raised by this save.
            assertEquals("Sigorta başlangıcı kaydedildi.", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void jKD3_backToTheCentreQueueUnlessCarryingAPackage() throws Exception {
        try (StubServer server = new StubServer()) {
            KuryeDetayActivity activity = open(server);
            // The live package stores his phone with spaces; the refusal below shows the screen
            // still counts it as ALI's package.
            write(server, Map.of(F + "canliTeslimatlar/p1", Map.of("kuryeTel", "0555 000 00 01", "yolaCikti", true)), F + "canliTeslimatlar");
            press(activity, "Merkeze al, sıraya koy");
            StubServer.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("teslim edilmemiş paket"));
            // The refused attempt wrote no queue entry.
            assertEquals(JSONObject.NULL, server.tree(F + "sira/" + ALI));
            // Only the delivered flag changes, and the wait is on that flag's own path.
            write(server, Map.of(F + "canliTeslimatlar/p1/teslimEdildi", true), F + "canliTeslimatlar/p1/teslimEdildi");
            press(activity, "Merkeze al, sıraya koy");
            StubServer.await(() -> "Kurye merkezde, sıraya alındı.".equals(ShadowToast.getTextOfLatestToast()));
            // A successful queueing both creates his sira entry and sets his durum to bosta.
            assertTrue(server.tree(F + "sira/" + ALI) instanceof JSONObject);
            assertEquals("bosta", server.tree(F + "kuryeler/" + ALI + "/durum"));
        }
    }

    @Test
    public void jKD4_dismissesAnOwnCourier() throws Exception {
        try (StubServer server = new StubServer()) {
            KuryeDetayActivity activity = open(server);
            press(activity, "İşten çıkar");
            positive(ShadowDialog.getLatestDialog());
            StubServer.await(() -> tree(server, F + "kuryeler/" + ALI) == JSONObject.NULL);
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void jKD5_savesAWorkedShift() throws Exception {
        try (StubServer server = new StubServer()) {
            KuryeDetayActivity activity = open(server);
            press(activity, "Başlangıç");
            TimePickerDialog start = (TimePickerDialog) ShadowDialog.getLatestDialog();
            // Start and end get the same time, so the end is not after the start.
            start.updateTime(0, 0);
            positive(start);
            press(activity, "Bitiş");
            // Equal times make the end a full day later: 24 × 60 × 60 × 1000 = 86400000 ms, the
            // gap the assertion below expects.
            TimePickerDialog end = (TimePickerDialog) ShadowDialog.getLatestDialog();
            end.updateTime(0, 0);
            positive(end);
            // An end not after the start is on the next day.
            assertEquals(86400000L, (long) (Long) activity.shiftEnd.value - (Long) activity.shiftStart.value);
            // Without a work type no shift is opened.
            press(activity, "Mesaiyi kaydet");
            // open() leaves ALI without a work type, so the first save is refused with this toast.
            StubServer.await(() -> "Çalışma şekli seçilmemiş — mesai açılamaz".equals(ShadowToast.getTextOfLatestToast()));
            // The work type is set straight through the stub's RPC, not through the screen, and
            // the same picked times are saved again.
            server.rpc("kurye_calisma_sekli_yaz", new JSONObject().put("f", StubServer.FIRM).put("tel", ALI).put("tur", "esnaf"));
            press(activity, "Mesaiyi kaydet");
            StubServer.await(() -> "Mesai kaydedildi.".equals(ShadowToast.getTextOfLatestToast()));
            JSONObject parts = (JSONObject) server.tree(F + "kuryeler/" + ALI + "/mesaiGecmisi");
            // mesaiGecmisi entries sit under keys the test does not know, so the single entry is
            // taken through its first key.
            JSONObject part = parts.getJSONObject(parts.keys().next());
            assertEquals(activity.shiftStart.value, part.getLong("baslangic"));
            assertEquals(activity.shiftEnd.value, part.getLong("bitis"));
        }
    }

    @Test
    public void jKD6_collectsTheCashOfDeliveredPackages() throws Exception {
        try (StubServer server = new StubServer()) {
            KuryeDetayActivity activity = open(server);
            long now = System.currentTimeMillis();
            Map<String, Object> writes = new HashMap<>();
            // a1 and a2 give 120 + 80 = 200 over two packages, the total awaited below; a3, a4 and
            // b1 add nothing to it.
            writes.put(F + "paketGecmisi/a1", Map.of("kuryeTel", ALI, "odemeTuru", "Nakit", "genelToplam", 120, "musteriAdi", "Can", "alinmaZamani", now, "durum", "teslimEdildi"));
            writes.put(F + "paketGecmisi/a2", Map.of("kuryeTel", ALI, "odemeTuru", "Nakit", "genelToplam", 80, "musteriAdi", "Ece", "alinmaZamani", now, "durum", "teslimEdildi"));
            // A card payment, a cancelled package and another courier's package carry no cash of his.
            writes.put(F + "paketGecmisi/a3", Map.of("kuryeTel", ALI, "odemeTuru", "Kapıda kart", "genelToplam", 50, "musteriAdi", "Kart", "alinmaZamani", now));
            writes.put(F + "paketGecmisi/a4", Map.of("kuryeTel", ALI, "odemeTuru", "Nakit", "genelToplam", 40, "musteriAdi", "İptal", "alinmaZamani", now, "durum", "iptalEdildi"));
            writes.put(F + "paketGecmisi/b1", Map.of("kuryeTel", "05550000002", "odemeTuru", "Nakit", "genelToplam", 30, "musteriAdi", "Başka", "alinmaZamani", now));
            write(server, writes, F + "paketGecmisi");
            // The amount is formatted with a comma decimal and two places, as in 200,00 TL.
            StubServer.await(() -> find(root(activity), "Kuryede kalan nakit: 200,00 TL (2 paket)") != null);
            assertNull(find(root(activity), "Kart"));
            assertNull(find(root(activity), "İptal"));
            // With nothing ticked yet the save button starts disabled.
            assertFalse(find(root(activity), "Tahsilatı kaydet").isEnabled());
            // Can's "Alındı" button.
            ((android.view.ViewGroup) find(root(activity), "Can · ").getParent()).getChildAt(1).performClick();
            // Ticking a1 removes its 120, leaving 200 − 120 = 80 in one package.
            assertNotNull(find(root(activity), "Kuryede kalan nakit: 80,00 TL (1 paket)"));
            press(activity, "Tahsilatı kaydet");
            // After the save the button is disabled again and savedStatus holds a1, the ticked
            // package's key.
            StubServer.await(() -> "Kaydedildi".equals(ShadowToast.getTextOfLatestToast()));
            StubServer.await(() -> !find(root(activity), "Tahsilatı kaydet").isEnabled() && activity.savedStatus.containsKey("a1"));
            // Only the ticked package gets a tahsilatKayitlari record, with durum alindi and his
            // phone; a2 stays absent.
            JSONObject record = (JSONObject) server.tree(F + "tahsilatKayitlari/a1");
            assertEquals("alindi", record.getString("durum"));
            assertEquals(ALI, record.getString("kuryeTel"));
            assertEquals(JSONObject.NULL, server.tree(F + "tahsilatKayitlari/a2"));
        }
    }

    @Test
    public void jKGH1_pastEarningsByWeekAndDay() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(context);
            PerformansActivityTest.couriers(server);
            java.util.Calendar day = java.util.Calendar.getInstance();
            // clear() zeroes every field before set, so the timestamp carries no seconds or
            // milliseconds left over from the current time.
            day.clear();
            day.set(2026, 0, 5, 10, 30);
            // With 25 per package and one package on that day, the day row shows 1 × 25 = 25,00
            // TL.
            write(server, Map.of(F + "hakedisDuzeni", Map.of("tur", "paketBasi", "paketBasiUcret", 25),
                    F + "paketGecmisi/g1", Map.of("kuryeTel", ALI, "alinmaZamani", day.getTimeInMillis())), F + "paketGecmisi");
            Intent intent = new Intent(context, KuryeGecmisHakedisActivity.class).putExtra("firmaKodu", StubServer.FIRM)
                    .putExtra("kuryeTel", ALI).putExtra("kuryeAd", "Ali Kaya");
            KuryeGecmisHakedisActivity activity = Robolectric.buildActivity(KuryeGecmisHakedisActivity.class, intent).setup().get();
            // The week box starts filled with the current week number, which is the text it is
            // found by.
            EditText week = (EditText) find(root(activity), String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.WEEK_OF_YEAR)));
            // 60 lies outside 1–53, so the screen only shows a toast and opens no week.
            week.setText("60");
            press(activity, "Haftayı göster");
            assertEquals("1-53 arası bir hafta numarası girin", ShadowToast.getTextOfLatestToast());
            week.setText("2");
            press(activity, "Haftayı göster");
            // The week heading appears at once; its seven day rows fill after a read, hence the
            // wait on exactly seven rows.
            assertNotNull(find(root(activity), "2. hafta ("));
            StubServer.await(() -> StubServer.texts(root(activity)).stream().filter(v -> v.getText().toString().contains(" paket · 0 sa 0 dk mesai")).count() == 7);
            press(activity, "Gün seç");
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // Picking one day swaps the week view for that day's row alone: the next day's row and
            // the week heading are gone.
            picker.updateDate(2026, 0, 5);
            positive(picker);
            StubServer.await(() -> find(root(activity), "05.01 — 1 paket · 0 sa 0 dk mesai · 25,00 TL") != null);
            assertNull(find(root(activity), "Sal 06.01"));
            assertNull(find(root(activity), "2. hafta ("));
        }
    }

    /** A small PNG as base64, the way KimlikTamamlaActivity keeps the ID photo. */
    static String png() {
        // A 4×3 bitmap compressed to PNG, which ignores the quality value, then encoded with
        // NO_WRAP so the string holds no line breaks.
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        android.graphics.Bitmap.createBitmap(4, 3, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        return android.util.Base64.encodeToString(out.toByteArray(), android.util.Base64.NO_WRAP);
    }

    @Test
    public void jKD7_profileWithIdPhotoAndBlockingTheSideCouriersFirm() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(context);
            String tel = "05552223344";
            Map<String, Object> seed = new HashMap<>();
            // The side courier's kaynakFirma is the other firm, whose stored name the profile
            // shows as "Firması".
            seed.put(F + "yanKuryeler/" + tel, Map.of("ad", "Yan Kurye", "kaynakFirma", "654321"));
            seed.put("firmalar/654321/ad", "Hızlı Kurye");
            seed.put("basvurular/" + tel, Map.of("rol", "kurye", "firmaKodu", "654321", "uid", "u-yan"));
            // The ID number and photo sit under the uid named in his application record.
            seed.put("kullanicilar/u-yan/sabit", Map.of("tcKimlikNo", "12345678901", "kimlikGorselBase64", png()));
            // The wait is on the last seeded path.
            write(server, seed, "kullanicilar/u-yan/sabit");
            // Opened from the courier board's side-courier row.
            KuryelerActivity board = Robolectric.buildActivity(KuryelerActivity.class, unnamed.PanelNavigator.createRouteIntent(
                    Robolectric.buildActivity(Activity.class).get(), StubServer.FIRM, "/panel/kuryeler", "Kuryeler")).setup().get();
            // board.others holds the side-courier and application rows, apart from board.list.
            StubServer.await(() -> find(board.others, "Yan Kurye") != null);
            ((View) find(board.others, "Yan Kurye").getParent()).performClick();
            // The detail is built from the exact intent the board row started, so it carries the
            // extras the board gives.
            KuryeDetayActivity activity = Robolectric.buildActivity(KuryeDetayActivity.class, shadowOf(board).getNextStartedActivity()).setup().get();
            StubServer.await(() -> find(root(activity), "Firması: Hızlı Kurye") != null);
            // No rating was seeded, yet the profile shows a score of 10,0.
            assertNotNull(find(root(activity), "Puan 10,0"));
            // "name · phone" once: the header's, not again on the profile card.
            assertEquals(1, StubServer.texts(root(activity)).stream().filter(v -> v.getText().toString().equals("Yan Kurye · " + tel)).count());
            press(activity, "Kimlik görseli");
            // The photo dialog comes after a load, so the test waits until the latest dialog is a
            // shown AlertDialog.
            StubServer.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
            AlertDialog photo = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("Kapat", photo.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
            photo.dismiss();
            press(activity, "Firmasını engelle");
            positive(ShadowDialog.getLatestDialog());
            StubServer.await(() -> "Hızlı Kurye engellendi.".equals(ShadowToast.getTextOfLatestToast()));
            // The block shows on the profile line and in the stub's block list, whose first entry
            // carries the blocked firm's code.
            assertNotNull(find(root(activity), "Firması: Hızlı Kurye (engelli)"));
            assertEquals("654321", ((org.json.JSONArray) server.rpc("firma_kurye_engellerim", new JSONObject().put("f", StubServer.FIRM)))
                    .getJSONObject(0).getString("numara"));
            // A phone the firm does not know: the read fails and says so.
            Intent stranger = new Intent(context, KuryeDetayActivity.class).putExtra("firmaKodu", StubServer.FIRM).putExtra("kuryeTel", "05559990000");
            // Launched with only the firm and phone extras, for a phone under neither kuryeler nor
            // yanKuryeler; the read fails and its reason is shown on screen.
            KuryeDetayActivity other = Robolectric.buildActivity(KuryeDetayActivity.class, stranger).setup().get();
            StubServer.await(() -> find(root(other), "Kurye profili okunamadı: ") != null);
            assertNotNull(find(root(other), "kurye bu firmada değil"));
        }
    }
}
