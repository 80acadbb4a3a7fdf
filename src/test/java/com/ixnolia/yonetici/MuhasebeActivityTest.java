/*
 * Robolectric tests of the accounting screen against a stub server. They cover saving a wage,
 * shift totals and earnings per section over a date range, takings and e-documents with sending
 * and cancelling, file attachments, and CSV export. Data reaches the server in two ways: call
 * sends RPCs with the firm code added, and write makes raw HTTP writes the way other screens
 * would. Each test signs in, opens the screen through the panel route intent and drives its
 * dialogs and pickers, idling the main looper after each click. Results that need a server round
 * trip are waited for with StubServer.await, and staffInMarch builds the March 2026 setup shared
 * by the earnings and CSV tests.
 */
package com.ixnolia.yonetici;

import static com.ixnolia.yonetici.AsistanActivityTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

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

/** The accounting screen, opened as the drawer's "/panel/muhasebe" route opens it, against stubs/server.py. */
@RunWith(RobolectricTestRunner.class)
public class MuhasebeActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Signs in before the route intent is built, so the screen opens with a session; setup()
     * returns it already resumed.
     */
    private MuhasebeActivity open(StubServer server) throws Exception {
        server.signIn(context);
        Intent intent = PanelNavigator.createRouteIntent(Robolectric.buildActivity(Activity.class).get(),
                StubServer.FIRM, "/panel/muhasebe", "Muhasebe");
        return Robolectric.buildActivity(MuhasebeActivity.class, intent).setup().get();
    }

    /**
     * Adds "f" to the caller's body, so every RPC made here is scoped to the test firm.
     */
    private static Object call(StubServer server, String name, JSONObject body) throws Exception {
        return server.rpc(name, body.put("f", StubServer.FIRM));
    }

    /** Writes a table row or a tree node the way another screen or the server's own work would. */
    private static void write(StubServer server, String method, String path, JSONObject body) throws Exception {
        // Sends the body as JSON with the signed-in token as a bearer header. It closes the
        // response without reading it, because only the write itself matters to the callers.
        new OkHttpClient().newCall(new Request.Builder().url(server.url + path).header("Authorization", "Bearer " + server.token)
                .method(method, RequestBody.create(body.toString(), MediaType.parse("application/json"))).build()).execute().close();
    }

    private static void click(View root, String start) {
        find(root, start).performClick();
        // Idling the main looper runs what the click posted, such as showing a dialog, before the
        // next line looks for it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void press(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idled again so the button's handler has finished its UI work when the caller checks the
        // result.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static AlertDialog latest() {
        // Cast to AlertDialog; a DatePickerDialog is one, so pickDate can use this too.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void pickDate(MuhasebeActivity activity, String button, int year, int month, int day) {
        click(activity.content(), button);
        ((DatePickerDialog) latest()).updateDate(year, month - 1, day);
        press(latest());
    }

    private static long at(int day, int hour, int minute) {
        // Converts with the system zone so the screen shows back the same clock time; at(2, 9, 12)
        // appears as 02.03 09:12.
        return LocalDateTime.of(2026, 3, day, hour, minute).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** Ali (salon, hourly, planned Mondays 09-17) worked two shifts in March 2026; Ayşe (kitchen, monthly) none. */
    private MuhasebeActivity staffInMarch(StubServer server) throws Exception {
        // Aşçı is put in the mutfak section, so Ayşe lands in the kitchen while Ali, a Garson,
        // exports as salon.
        call(server, "calisan_turu_ayarla", new JSONObject().put("tur", "Aşçı").put("bolum", "mutfak"));
        // The hourly 150.5 and the Monday 09:00–17:00 plan are what earnings, lateness and extra
        // time are measured against.
        call(server, "calisan_kaydet", new JSONObject().put("c", new JSONObject().put("adSoyad", "Ali Can").put("telefon", "05550000001")
                .put("tur", "Garson").put("ucret", 150.5).put("ucretTuru", "saatlik")
                .put("program", new JSONObject().put("Pazartesi", new JSONObject().put("bas", "09:00").put("bit", "17:00")))));
        call(server, "calisan_kaydet", new JSONObject().put("c", new JSONObject().put("adSoyad", "Ayşe Kaya").put("telefon", "05550000002")
                .put("tur", "Aşçı").put("ucret", 31000).put("ucretTuru", "aylik")));
        MuhasebeActivity activity = open(server);
        // After sign-in, which writes the firm's node anew.
        write(server, "POST", "/tree", new JSONObject().put("firmalar/" + StubServer.FIRM + "/kuryeler/05550000001/mesaiGecmisi",
                new JSONObject().put("a", new JSONObject().put("baslangic", at(2, 9, 12)).put("bitis", at(2, 17, 30)))
                        .put("b", new JSONObject().put("baslangic", at(3, 10, 0)).put("bitis", at(3, 14, 0)))));
        // The shifts written above are keyed by Ali's phone number. 09:12–17:30 on 2 March is 8 h
        // 18 min and 10:00–14:00 on 3 March is 4 h, which makes 12 h 18 min, or 738 minutes.
        StubServer.await(() -> find(activity.content(), "Ali Can · Garson") != null);
        // The start is set first, so the February end below is checked against 1 March and
        // refused.
        pickDate(activity, "Başlangıç:", 2026, 3, 1);
        // An end before the start is refused and changes nothing.
        pickDate(activity, "Bitiş:", 2026, 2, 1);
        assertEquals("Başlangıç bitişten sonra olamaz.", ShadowToast.getTextOfLatestToast());
        pickDate(activity, "Bitiş:", 2026, 3, 31);
        assertTrue(find(activity.content(), "Bitiş: 31.03.2026") != null);
        return activity;
    }

    @Test
    public void jMU1_savesAWage() throws Exception {
        try (StubServer server = new StubServer()) {
            call(server, "calisan_kaydet", new JSONObject().put("c", new JSONObject().put("adSoyad", "Ali Can")
                    .put("telefon", "05550000001").put("tur", "Garson")));
            MuhasebeActivity activity = open(server);
            // Ali is saved without ucret, so his row shows that no wage is written and offers the
            // button.
            StubServer.await(() -> find(activity.content(), "Ücret yazılmadı") != null);
            click(activity.content(), "Ücreti yaz");
            AlertDialog form = latest();
            // No amount: the message, and the form stays open.
            press(form);
            assertEquals("Ücreti yazın.", ShadowToast.getTextOfLatestToast());
            // The form's input carries no text to find it by, so it is found by type; each
            // EditText gets the amount.
            for (TextView view : StubServer.texts(form.getWindow().getDecorView())) {
                if (view instanceof EditText) {
                    // A comma decimal, read as 150.5 and shown back as 150,50 TL.
                    view.setText("150,5");
                }
            }
            click(form.getWindow().getDecorView(), "Saatlik");
            press(form);
            StubServer.await(() -> find(activity.content(), "150,50 TL (saatlik)") != null);
            // The form closes only after a valid save, unlike the empty attempt above.
            assertFalse(form.isShowing());
            JSONObject saved = ((JSONObject) call(server, "calisanlar_listesi", new JSONObject())).getJSONArray("calisanlar").getJSONObject(0);
            assertEquals(150.5, saved.getDouble("ucret"), 0);
            assertEquals("saatlik", saved.getString("ucretTuru"));
        }
    }

    @Test
    public void jMU2_showsShiftsAndEarningsForTheRange() throws Exception {
        try (StubServer server = new StubServer()) {
            MuhasebeActivity activity = staffInMarch(server);
            click(activity.content(), "Salon");
            // The section dialog fills after a server load, so the wait looks for text inside it,
            // not on the screen.
            StubServer.await(() -> find(latest().getWindow().getDecorView(), "1 çalışan") != null);
            AlertDialog dialog = latest();
            assertEquals("Salon · 01.03.2026 – 31.03.2026", shadowOf(dialog).getTitle().toString());
            View box = dialog.getWindow().getDecorView();
            // 738 minutes is 12.3 hours, and 12.3 × 150,50 gives 1.851,15 TL.
            assertTrue(find(box, "1 çalışan · 2 mesai · 12 sa 18 dk · Hakediş toplamı 1.851,15 TL") != null);
            // 2 March 2026 is a Monday. Starting 09:12 against the planned 09:00 is 12 min late,
            // and ending 17:30 against 17:00 is 30 min extra. 3 March is a Tuesday with no plan,
            // so it adds neither.
            assertTrue(find(box, "2 mesai · 12 sa 18 dk · 1 kez geç (12 dk) · ek 30 dk · 1.851,15 TL (saatlik 150,50 TL)") != null);
            TextView shift = find(box, "02.03 09:12 – 17:30 · 8 sa 18 dk · 12 dk geç · ek 30 dk");
            // Shift rows start collapsed, and clicking the person's row opens them.
            assertEquals(View.GONE, ((View) shift.getParent()).getVisibility());
            ((View) find(box, "Ali Can (No 1) · Garson").getParent()).performClick();
            assertEquals(View.VISIBLE, ((View) shift.getParent()).getVisibility());
        }
    }

    @Test
    public void jMU3_listsTakingsAndEDocumentsSendsAndCancels() throws Exception {
        try (StubServer server = new StubServer()) {
            // Two takeaway sales, 110 cash and 50 card, make takings of 160,00 TL; each gets a
            // draft e-document, numbered 1 and 2 in this order.
            for (Object[] sale : new Object[][]{{110, "Nakit"}, {50, "Kart"}}) {
                JSONObject order = ((JSONObject) call(server, "siparis_gir", new JSONObject().put("ek_ucret", sale[0])
                        .put("gelal", true).put("odeme", sale[1]))).getJSONObject("siparis");
                call(server, "e_belge_taslak_olustur", new JSONObject().put("kaynak", "siparis").put("kaynak_id", order.getLong("id"))
                        .put("alici", new JSONObject().put("tur", "bireysel").put("ad", "Can Er")));
            }
            // The second document waits in the sending queue.
            write(server, "PATCH", "/rest/v1/e_belgeler?id=eq.2", new JSONObject().put("durum", "kuyrukta"));
            MuhasebeActivity activity = open(server);
            StubServer.await(() -> find(activity.content(), "e-Arşiv · #1") != null);
            assertTrue(find(activity.content(), "Ciro 160,00 TL\nNakit: 110,00 TL (1) · Kart: 50,00 TL (1)") != null);
            // The wait for the changed heading shows the send reached the server and the list was
            // drawn again.
            click(activity.content(), "Şimdi gönder");
            StubServer.await(() -> find(activity.content(), "e-Arşiv · DNM") != null);
            click(activity.content(), "PDF");
            // The viewer is started only after a server step, so the test waits for the intent
            // before taking it.
            StubServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
            Intent view = shadowOf(activity).getNextStartedActivity();
            // The PDF address is built from the firm code and the document id, 2.
            assertTrue(view.getDataString().endsWith("/e-belgeler/" + StubServer.FIRM + "/2.pdf"));
            // The draft is cancelled at once, with the reason picked.
            View draft = (View) find(activity.content(), "e-Arşiv · #1").getParent().getParent();
            click(draft, "İptal");
            click(latest().getWindow().getDecorView(), "Hatalı tutar");
            press(latest());
            StubServer.await(() -> find(activity.content(), "İptal edildi") != null);
            // The cancellation and its reason are checked in the stored row, not just on screen.
            JSONObject row = server.rows("e_belgeler?id=eq.1").getJSONObject(0);
            assertEquals("iptal", row.getString("durum"));
            assertEquals("Hatalı tutar", row.getString("iptalNedeni"));
            // The sent one only gets a cancel request.
            click(activity.content(), "İptal");
            // Confirmed without picking a reason; the sent document then shows a pending cancel
            // beside Gönderildi.
            press(latest());
            StubServer.await(() -> find(activity.content(), "Gönderildi · iptal ediliyor") != null);
        }
    }

    @Test
    public void jMU4_attachesAFileToADocument() throws Exception {
        try (StubServer server = new StubServer()) {
            JSONObject order = ((JSONObject) call(server, "siparis_gir", new JSONObject().put("ek_ucret", 80).put("gelal", true)
                    .put("odeme", "Nakit"))).getJSONObject("siparis");
            call(server, "e_belge_taslak_olustur", new JSONObject().put("kaynak", "siparis").put("kaynak_id", order.getLong("id")));
            MuhasebeActivity activity = open(server);
            StubServer.await(() -> find(activity.content(), "Ek ekle") != null);
            click(activity.content(), "Ek ekle");
            // The attach button asks for content with a result, and the request intent is kept so
            // the result can be matched to it.
            Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
            Uri file = Uri.parse("content://belgeler.test/dosya/fis.pdf");
            // The stream is registered before the result is delivered, so the activity can read
            // the file's bytes when it handles the result.
            shadowOf(activity.getContentResolver()).registerInputStream(file, new ByteArrayInputStream("fiş".getBytes(StandardCharsets.UTF_8)));
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(file));
            StubServer.await(() -> find(activity.content(), "Ek: fis.pdf") != null);
            JSONArray saved = server.rows("muhasebe_ekleri");
            // The attachment row points at record 1, the only document, and yol holds the storage
            // path the bytes went to.
            assertEquals("1", saved.getJSONObject(0).getString("kayit"));
            // Reading the public object back proves the picked file's UTF-8 bytes were uploaded,
            // not just a row.
            String stored = new String(new java.net.URL(server.url + "/storage/v1/object/public/" + saved.getJSONObject(0).getString("yol"))
                    .openStream().readAllBytes(), StandardCharsets.UTF_8);
            assertEquals("fiş", stored);
        }
    }

    @Test
    public void jMU5_exportsTheRangeAsCsv() throws Exception {
        try (StubServer server = new StubServer()) {
            // The shared setup covers 1–31 March, so Ayşe's monthly 31000 counts 31 of 31 days and
            // comes out as the full 31000 with no shifts.
            MuhasebeActivity activity = staffInMarch(server);
            click(activity.content(), "CSV dışa aktar");
            StubServer.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("CSV kaydedildi: "));
            // The toast carries the saved path after a fixed prefix, which is cut off to open the
            // file.
            String path = ShadowToast.getTextOfLatestToast().substring("CSV kaydedildi: ".length());
            List<String> lines = Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8);
            // The header starts with a UTF-8 byte order mark, and fields are separated by
            // semicolons.
            assertEquals("\uFEFFAd soyad;No;Tür;Bölüm;Mesai;Dakika;Geç;Geç dk;Ek dk;Ücret türü;Ücret;Hakediş", lines.get(0));
            // Ali's line has the same numbers as the dialog: 2 shifts, 738 minutes, 1 late by 12
            // min, 30 extra and 1851,15, written without a thousands separator.
            assertEquals("Ali Can;1;Garson;salon;2;738;1;12;30;saatlik;150,5;1851,15", lines.get(1));
            // A monthly wage counts each day of the range as its share of the month.
            assertEquals("Ayşe Kaya;2;Aşçı;mutfak;0;0;0;0;0;aylık;31000;31000", lines.get(2));
        }
    }
}
