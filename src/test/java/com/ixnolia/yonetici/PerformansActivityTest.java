/*
 * Robolectric tests for the performance screen, the courier detail screen and the past-earnings
 * screen, each run against a fresh StubServer closed by try-with-resources. Each test seeds data
 * through server RPCs or RemoteDb.INSTANCE.update. It polls the server tree until those writes
 * land, then builds the activity and polls the view tree with StubServer.await until the expected
 * text appears, because loads finish asynchronously. Text is matched by substring through find
 * over StubServer.texts. Taps on rows, dialog items and buttons drive the screens. Their effects
 * are checked in later text, toasts, started intents and server rows.
 */
package com.ixnolia.yonetici;

import static com.ixnolia.yonetici.StubServer.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.PanelNavigator;
import unnamed.RemoteDb;

import static org.robolectric.Shadows.shadowOf;

/** The performance screen, opened as the drawer's "/panel/performans" route opens it, against stubs/server.py. */
@RunWith(RobolectricTestRunner.class)
public class PerformansActivityTest {
    /**
     * The Robolectric application context, used for sign-in and for the "patron" preferences that
     * the last test clears.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Same as the two-argument form with no couriers written.
     */
    private PerformansActivity open(StubServer server) throws Exception {
        return open(server, false);
    }

    /** Signs in (with two couriers when asked) and opens the screen from the drawer's route. */
    private PerformansActivity open(StubServer server, boolean withCouriers) throws Exception {
        // Sign-in runs before the courier writes and before the screen is set up.
        server.signIn(context);
        if (withCouriers) {
            couriers(server);
        }
        // This bare activity is never set up; it only serves as the Context that createRouteIntent
        // needs.
        Activity panel = Robolectric.buildActivity(Activity.class).get();
        Intent intent = PanelNavigator.createRouteIntent(panel, StubServer.FIRM, "/panel/performans", "Performans");
        // setup() runs create, start and resume, so the screen's loads are already under way when
        // the caller starts polling.
        return Robolectric.buildActivity(PerformansActivity.class, intent).setup().get();
    }

    /** Two couriers of the firm in the tree, as the couriers screen keeps them. */
    static void couriers(StubServer server) throws Exception {
        // Keys are tree paths and values are the node contents, so one update writes both
        // couriers. Ali goes under kuryeler with number K1. Veli goes under yanKuryeler, which the
        // list later shows with "(aracı)".
        Map<String, Object> writes = new HashMap<>();
        writes.put("firmalar/" + StubServer.FIRM + "/kuryeler/05550000001", Map.of("ad", "Ali Kaya", "kuryeNo", "K1"));
        writes.put("firmalar/" + StubServer.FIRM + "/yanKuryeler/05550000002", Map.of("ad", "Veli Demir"));
        RemoteDb.INSTANCE.update(writes);
        // Only the yanKuryeler node is polled. A read that throws counts as not yet written, so
        // the loop keeps waiting instead of failing.
        StubServer.await(() -> {
            try {
                return server.tree("firmalar/" + StubServer.FIRM + "/yanKuryeler") instanceof JSONObject;
            } catch (Exception e) {
                return false;
            }
        });
    }


    /**
     * Returns the first TextView in texts order whose text contains part, or null if none does.
     * Because the match is by substring, "Bu haftanın notu: +3" also finds "Bu haftanın notu: +3
     * ›".
     */
    static TextView find(View root, String part) {
        for (TextView view : texts(root)) {
            if (view.getText().toString().contains(part)) {
                return view;
            }
        }
        return null;
    }

    /**
     * The decor view is searched so that texts covers every view in the activity's window.
     */
    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    @Test
    public void jPF1ProfileHeader() throws Exception {
        try (StubServer server = new StubServer()) {
            PerformansActivity activity = open(server);
            // The firm name is checked only after the code line appears, so the header has
            // rendered by then.
            StubServer.await(() -> find(root(activity), "Firma kodu 123456") != null);
            assertNotNull(find(root(activity), "Deneme Büfe"));
        }
    }

    @Test
    public void jPF2FirmScore() throws Exception {
        try (StubServer server = new StubServer()) {
            // Ratings of 5 and 4 average to 4.5, which is shown with a decimal comma as "4,5 / 5
            // (2 değerlendirme)".
            server.rpc("kurye_firmayi_degerlendir", new JSONObject().put("firma", StubServer.FIRM).put("kuryeAd", "Ali").put("puan", 5));
            server.rpc("kurye_firmayi_degerlendir", new JSONObject().put("firma", StubServer.FIRM).put("kuryeAd", "Veli").put("puan", 4));
            PerformansActivity activity = open(server);
            StubServer.await(() -> find(root(activity), "4,5 / 5 (2 değerlendirme)") != null);
        }
    }

    @Test
    public void jPF3CourierReviews() throws Exception {
        try (StubServer server = new StubServer()) {
            // A rating of 4 renders as four filled stars and one empty star before the courier's
            // name and comment.
            server.rpc("kurye_firmayi_degerlendir", new JSONObject().put("firma", StubServer.FIRM).put("kuryeAd", "Ali")
                    .put("puan", 4).put("yorum", "Paketler hep hazır"));
            PerformansActivity activity = open(server);
            StubServer.await(() -> find(root(activity), "★★★★☆ Ali: Paketler hep hazır") != null);
        }
    }

    @Test
    public void jPF4CourierPerformanceList() throws Exception {
        try (StubServer server = new StubServer()) {
            // 100 late minutes cost 0,3 (capped at 0,5 an event); a no-show costs 0,5.
            server.rpc("kurye_olayi_kaydet", new JSONObject().put("f", StubServer.FIRM).put("tel", "05550000002").put("tur", "paket").put("dakika", 100));
            server.rpc("kurye_olayi_kaydet", new JSONObject().put("f", StubServer.FIRM).put("tel", "05550000002").put("tur", "gelmedi"));
            // Veli: 10 − 0,3 − 0,5 = 9,2. Ali has no events and keeps 10,0.
            PerformansActivity activity = open(server, true);
            // Veli comes from yanKuryeler, so the name carries "(aracı)".
            StubServer.await(() -> find(root(activity), "Veli Demir (aracı)") != null);
            TextView ali = find(root(activity), "Ali Kaya · K1");
            // The score and lateness lines sit in the same parent as the name line, so that parent
            // is taken as the card and searched.
            View aliCard = (View) ali.getParent();
            assertNotNull(find(aliCard, "Puan 10,0 / 10"));
            View veliCard = (View) find(root(activity), "Veli Demir (aracı)").getParent();
            assertNotNull(find(veliCard, "Puan 9,2 / 10"));
            assertNotNull(find(veliCard, "Paket geç: 1 kez, toplam 100 dk"));
            // The lower score comes first; a tap opens the courier's detail.
            List<TextView> all = texts(root(activity));
            // Veli's 9,2 is below Ali's 10,0, so Veli's name must appear earlier in view order.
            assertTrue(all.indexOf(ali) > all.indexOf(find(root(activity), "Veli Demir (aracı)")));
            aliCard.performClick();
            // Robolectric records the started intent without launching it, so its target and
            // extras can be read here.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(KuryeDetayActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("05550000001", next.getStringExtra("kuryeTel"));
            // Ali is stored under kuryeler, and the intent carries anaMi true for him.
            assertTrue(next.getBooleanExtra("anaMi", false));
        }
    }

    @Test
    public void jPF5BestSellersByPeriod() throws Exception {
        try (StubServer server = new StubServer()) {
            // The reply holds the saved product under "urun". Its id is what the order lines below
            // refer to.
            JSONObject cay = (JSONObject) server.rpc("urun_kaydet", new JSONObject().put("f", StubServer.FIRM).put("ad", "Çay").put("fiyat", 10));
            JSONObject tost = (JSONObject) server.rpc("urun_kaydet", new JSONObject().put("f", StubServer.FIRM).put("ad", "Tost").put("fiyat", 60));
            // Three teas at 10 make 30,00 ₺ and one toast at 60 makes 60,00 ₺. Tea still ranks
            // first, so the ranking follows quantity, not revenue.
            server.rpc("siparis_gir", new JSONObject().put("f", StubServer.FIRM).put("kalemler", new JSONArray()
                    .put(new JSONObject().put("urunId", cay.getJSONObject("urun").getLong("id")).put("adet", 3))
                    .put(new JSONObject().put("urunId", tost.getJSONObject("urun").getLong("id")).put("adet", 1))));
            PerformansActivity activity = open(server);
            StubServer.await(() -> find(root(activity), "1. Çay — 3 adet · 30,00 ₺") != null);
            assertNotNull(find(root(activity), "2. Tost — 1 adet · 60,00 ₺"));
            // Choosing "Bugün" reloads the list. The order was placed moments ago, so tea must
            // still lead once "Yükleniyor" is gone.
            find(root(activity), "Bugün").performClick();
            StubServer.await(() -> find(root(activity), "1. Çay") != null && find(root(activity), "Yükleniyor") == null);
        }
    }

    @Test
    public void jPF6WeeklyNoteForACourier() throws Exception {
        try (StubServer server = new StubServer()) {
            PerformansActivity activity = open(server, true);
            StubServer.await(() -> find(root(activity), "Bu haftanın notu: yok") != null);
            TextView note = find(root(activity), "Bu haftanın notu: yok");
            note.performClick();
            // The latest dialog is the choice list opened by the tap on the note line.
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // Items run +5 .. -5: index 2 is +3.
            shadowOf(dialog).clickOnItem(2);
            // An exact match is needed here because the line ends with " ›".
            StubServer.await(() -> note.getText().toString().equals("Bu haftanın notu: +3 ›"));
            // Rows are read straight from the note table, filtered by the firm code; the first row
            // must hold the +3 picked above.
            JSONArray rows = server.rows("kurye_hafta_notlari?firma_kod=eq." + StubServer.FIRM);
            assertEquals(3, rows.getJSONObject(0).getInt("not"));
            // 0 ("Not yok (sil)", index 5) deletes it again.
            find(root(activity), "Bu haftanın notu: +3").performClick();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(5);
            StubServer.await(() -> note.getText().toString().equals("Bu haftanın notu: yok ›"));
            assertEquals(0, server.rows("kurye_hafta_notlari?firma_kod=eq." + StubServer.FIRM).length());
            // The server refuses a note for a courier who is not the firm's.
            assertThrows(java.io.IOException.class, () -> server.rpc("kurye_hafta_notu_yaz",
                    new JSONObject().put("f", StubServer.FIRM).put("tel", "0500").put("not", 2)));
        }
    }

    @Test
    public void courierDetailFromTheList() throws Exception {
        try (StubServer server = new StubServer()) {
            PerformansActivity activity = open(server, true);
            StubServer.await(() -> find(root(activity), "Ali Kaya · K1") != null);
            ((View) find(root(activity), "Ali Kaya · K1").getParent()).performClick();
            // The recorded intent is fed to a new detail activity, as if the system had started
            // it.
            KuryeDetayActivity detail = Robolectric.buildActivity(KuryeDetayActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
            // A courier with no work type yet shows "seçilmemiş".
            StubServer.await(() -> find(root(detail), "Çalışma şekli: seçilmemiş") != null);
            // The work type changes once confirmed.
            find(root(detail), "Esnaf yap").performClick();
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            StubServer.await(() -> find(root(detail), "Çalışma şekli: Esnaf (fatura keser)") != null);
            assertEquals("Çalışma şekli kaydedildi.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            // Insured: the start day is picked and shown.
            find(root(detail), "Sigortalı yap").performClick();
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Switching to insured shows a start-day line that is still "girilmedi".
            StubServer.await(() -> find(root(detail), "Sigorta başlangıcı: girilmedi") != null);
            // The exact-equals test picks the bare "Sigorta başlangıcı" label and skips the
            // "Sigorta başlangıcı: …" line, which find would also match.
            for (TextView view : texts(root(detail))) {
                if (view.getText().toString().equals("Sigorta başlangıcı")) {
                    view.performClick();
                }
            }
            android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowAlertDialog.getLatestDialog();
            // DatePicker months are zero-based, so month index 11 is shown as 12 in the
            // day.month.year line.
            picker.updateDate(2026, 11, 1);
            picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            StubServer.await(() -> find(root(detail), "Sigorta başlangıcı: 01.12.2026") != null);
            // Back to the centre: refused while a package is on the way, then queued and idle.
            Map<String, Object> paket = new HashMap<>();
            // The live delivery names the courier by a phone number with spaces. The refusal below
            // shows that it still counts as Ali's.
            paket.put("firmalar/" + StubServer.FIRM + "/canliTeslimatlar/p1", Map.of("kuryeTel", "0555 000 00 01", "yolaCikti", true));
            RemoteDb.INSTANCE.update(paket);
            StubServer.await(() -> {
                try {
                    return server.tree("firmalar/" + StubServer.FIRM + "/canliTeslimatlar") instanceof JSONObject;
                } catch (Exception e) {
                    return false;
                }
            });
            find(root(detail), "Merkeze al").performClick();
            // The toast is matched by prefix, so any text after the first sentence is allowed.
            StubServer.await(() -> String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).startsWith("Kuryenin üzerinde teslim edilmemiş paket var."));
            // Writing null removes the delivery node, and the poll then waits for the tree to
            // report JSONObject.NULL.
            paket.put("firmalar/" + StubServer.FIRM + "/canliTeslimatlar/p1", null);
            RemoteDb.INSTANCE.update(paket);
            StubServer.await(() -> {
                try {
                    return server.tree("firmalar/" + StubServer.FIRM + "/canliTeslimatlar") == JSONObject.NULL;
                } catch (Exception e) {
                    return false;
                }
            });
            find(root(detail), "Merkeze al").performClick();
            StubServer.await(() -> "Kurye merkezde, sıraya alındı.".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
            JSONObject courier = (JSONObject) server.tree("firmalar/" + StubServer.FIRM + "/kuryeler/05550000001");
            assertEquals("bosta", courier.getString("durum"));
            // Once accepted, the courier's status is "bosta" and he has an entry under sira.
            assertTrue(server.tree("firmalar/" + StubServer.FIRM + "/sira/05550000001") instanceof JSONObject);
            // Dismissing the firm's own courier removes them and closes the screen.
            find(root(detail), "İşten çıkar").performClick();
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // The screen closes first; the removal of the courier node is then awaited separately
            // on the server.
            StubServer.await(detail::isFinishing);
            StubServer.await(() -> {
                try {
                    return server.tree("firmalar/" + StubServer.FIRM + "/kuryeler/05550000001") == JSONObject.NULL;
                } catch (Exception e) {
                    return false;
                }
            });
        }
    }

    @Test
    public void courierPastEarnings() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(context);
            couriers(server);
            // Pay is per package only, at 50 each.
            server.rpc("hakedis_duzeni_kaydet", new JSONObject().put("f", StubServer.FIRM)
                    .put("duzen", new JSONObject().put("tur", "sadecePaketBasi").put("paketBasiUcret", 50)));
            long now = System.currentTimeMillis();
            Map<String, Object> writes = new HashMap<>();
            String gecmis = "firmalar/" + StubServer.FIRM + "/paketGecmisi/";
            // Packages p1 and p2 both belong to Ali, one of them under the spaced phone number,
            // while p3 is Veli's. That gives Ali 2 × 50 = 100,00 TL with no shift time.
            writes.put(gecmis + "p1", Map.of("kuryeTel", "05550000001", "alinmaZamani", now));
            // The package taken a second earlier than now keeps both of Ali's packages in the same
            // week.
            writes.put(gecmis + "p2", Map.of("kuryeTel", "0555 000 00 01", "alinmaZamani", now - 1000));
            writes.put(gecmis + "p3", Map.of("kuryeTel", "05550000002", "alinmaZamani", now));
            RemoteDb.INSTANCE.update(writes);
            StubServer.await(() -> {
                try {
                    return server.tree("firmalar/" + StubServer.FIRM + "/paketGecmisi") instanceof JSONObject;
                } catch (Exception e) {
                    return false;
                }
            });
            // Opened as the history screen opens it.
            Intent intent = new Intent(context, KuryeGecmisHakedisActivity.class).putExtra("firmaKodu", StubServer.FIRM)
                    .putExtra("kuryeTel", "05550000001").putExtra("kuryeAd", "Ali Kaya").putExtra("anaMi", true);
            KuryeGecmisHakedisActivity activity = Robolectric.buildActivity(KuryeGecmisHakedisActivity.class, intent).setup().get();
            find(root(activity), "Haftayı göster").performClick();
            StubServer.await(() -> find(root(activity), "2 paket · 0 sa 0 dk mesai · 100,00 TL") != null);
            // The poll waits until seven lines contain " paket · ", the weekly total line above
            // among them.
            StubServer.await(() -> texts(root(activity)).stream().filter(t -> t.getText().toString().contains(" paket · ")).count() == 7);
            ((EditText) texts(root(activity)).get(0)).setText("60");
            find(root(activity), "Haftayı göster").performClick();
            assertEquals("1-53 arası bir hafta numarası girin", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void errorsAndEmptySections() throws Exception {
        try (StubServer server = new StubServer()) {
            PerformansActivity activity = open(server);
            // An empty firm shows the empty text of each section, a 0,0 / 5 score with no ratings,
            // and no sales in the last seven days.
            StubServer.await(() -> find(root(activity), "Kurye yok.") != null);
            assertNotNull(find(root(activity), "Henüz yorum yok."));
            assertNotNull(find(root(activity), "Deneme Büfe · 0,0 / 5 (0 değerlendirme)"));
            StubServer.await(() -> find(root(activity), "Son 7 günde satış yok.") != null);
        }
        // Without a firm code the screen closes.
        context.getSharedPreferences("patron", 0).edit().clear().commit();
        PerformansActivity closed = Robolectric.buildActivity(PerformansActivity.class, new Intent(context, PerformansActivity.class)).setup().get();
        assertTrue(closed.isFinishing());
    }
}
