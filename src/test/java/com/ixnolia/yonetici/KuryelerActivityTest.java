/*
 * Exercises the courier board opened the way PanelNavigator's drawer route opens it, against a
 * StubServer each test signs in to and closes with try-with-resources. Data is seeded before
 * opening through write(), which waits on RemoteDb's update task, and checks read the board's rows
 * map and its list and others containers directly. The tests cover the per-courier counts and
 * badge, live updates from the tree, launching the detail and courier settings, queueing by long
 * press, accepting and refusing applications, and removing a side courier.
 */
package com.ixnolia.yonetici;

import static com.ixnolia.yonetici.AraclarActivityTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.PanelNavigator;

/** The courier board, opened as the drawer's "/panel/kuryeler" route opens it, against stubs/server.py. */
@RunWith(RobolectricTestRunner.class)
public class KuryelerActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Firm path prefix; StubServer.FIRM is the bare firm code it is built from.
     */
    private static final String FIRM = "firmalar/" + StubServer.FIRM + "/";

    private KuryelerActivity open() throws Exception {
        // A throwaway Activity serves as the context, so the board receives the same extras the
        // route gives it.
        Intent intent = PanelNavigator.createRouteIntent(Robolectric.buildActivity(android.app.Activity.class).get(),
                StubServer.FIRM, "/panel/kuryeler", "Kuryeler");
        // setup() runs the board through create, start and resume, so its reads begin before the
        // test waits on them.
        return Robolectric.buildActivity(KuryelerActivity.class, intent).setup().get();
    }

    private static void write(Map<String, Object> tree) throws Exception {
        // Waits on the update task itself, unlike the tree polls in KuryeDetayActivityTest.
        unnamed.ApiTask written = unnamed.RemoteDb.INSTANCE.update(tree);
        StubServer.await(written::isComplete);
    }

    @Test
    public void courierBoard_showsStatsFollowsTheTreeAndOpensTheDetail() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(context);
            long now = System.currentTimeMillis();
            Map<String, Object> tree = new HashMap<>();
            tree.put(FIRM + "kuryeler/05551112233", Map.of("ad", "Ali Kurye", "mesaideMi", true));
            tree.put(FIRM + "kuryeler/05554445566", Map.of("mesaideMi", false));
            tree.put(FIRM + "canliTeslimatlar/p1", Map.of("kuryeTel", "05551112233", "hazir", true));
            // h1 is delivered late and h2 cancelled, so the courier's late and cancel counts are
            // both expected to read 1; with p1 live and hazir his badge is expected to read
            // Dağıtımda.
            tree.put(FIRM + "paketGecmisi/h1", Map.of("kuryeTel", "05551112233", "alinmaZamani", now, "durum", "teslimEdildi", "gec", true));
            tree.put(FIRM + "paketGecmisi/h2", Map.of("kuryeTel", "05551112233", "alinmaZamani", now, "durum", "iptalEdildi"));
            write(tree);
            KuryelerActivity board = open();
            // The cards come first; the live packages and the history fill them from reads of their own.
            StubServer.await(() -> board.boardRows != null && find(board.list, "Ali Kurye") != null
                    && "1".equals(((unnamed.CourierRowViews) board.rows.get("05551112233")).cancelText.getText().toString())
                    && "Dağıtımda".equals(((unnamed.CourierRowViews) board.rows.get("05551112233")).badge.getText().toString()));
            unnamed.CourierRowViews ali = (unnamed.CourierRowViews) board.rows.get("05551112233");
            assertEquals("Dağıtımda", ali.badge.getText().toString());
            assertEquals(View.VISIBLE, ali.badge.getVisibility());
            assertEquals("1", ali.lateText.getText().toString());
            assertEquals("1", ali.cancelText.getText().toString());
            // A courier without a name shows its phone; off shift, no badge.
            assertNotNull(find(board.list, "05554445566"));
            assertEquals(View.GONE, ((unnamed.CourierRowViews) board.rows.get("05554445566")).badge.getVisibility());
            // A courier added to the tree shows without reloading.
            write(Map.of(FIRM + "kuryeler/05557778899", Map.of("ad", "Veli Kurye", "mesaideMi", true)));
            StubServer.await(() -> find(board.list, "Veli Kurye") != null);
            ((View) find(board.list, "Ali Kurye").getParent().getParent()).performClick();
            // The card two levels above the name text takes the click and opens the detail with
            // his phone, the firm code and anaMi true.
            Intent detail = shadowOf(board).getNextStartedActivity();
            assertEquals(KuryeDetayActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals("05551112233", detail.getStringExtra("kuryeTel"));
            assertEquals(StubServer.FIRM, detail.getStringExtra("firmaKodu"));
            assertTrue(detail.getBooleanExtra("anaMi", false));
        }
    }

    /** "Kurye ayarları" opens the settings with only their courier sections (SettingsAction 17). */
    @Test
    public void courierSettingsOpenWithOnlyTheCourierSections() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(context);
            KuryelerActivity board = open();
            find(board.getWindow().getDecorView(), "Kurye ayarları").performClick();
            Intent next = shadowOf(board).getNextStartedActivity();
            // yalnizKurye true is the extra that limits the settings to courier sections.
            assertTrue(next.getBooleanExtra("yalnizKurye", false));
            AyarlarActivity settings = Robolectric.buildActivity(AyarlarActivity.class, next).setup().get();
            View page = settings.getWindow().getDecorView();
            // Courier sections appear, while a non-courier section such as Satış kanalları does
            // not.
            StubServer.await(() -> find(page, "Nakit tahsilat") != null && find(page, "Paket ilanı") != null);
            assertNotNull(find(page, "Sigortalı kurye hakedişi"));
            assertNull(find(page, "Satış kanalları"));
            // In a shared-network login the button is refused as the drawer's Ayarlar is.
            context.getSharedPreferences("oturum", 0).edit().putString("girisTuru", "ortakAg").commit();
            find(board.getWindow().getDecorView(), "Kurye ayarları").performClick();
            assertEquals("Ayarlar, ortak ağ girişinde kullanılamaz", ShadowToast.getTextOfLatestToast());
            // The refused click started no activity.
            assertNull(shadowOf(board).getNextStartedActivity());
        }
    }

    private static Object tree(StubServer server, String path) {
        try {
            // Rewraps the checked exception so the read can sit inside await lambdas.
            return server.tree(path);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Presses the button with this text in a view tree. */
    private static void press(View root, String text) {
        // Matches any TextView, not only Buttons, and searches just the subtree given, such as a
        // dialog's decor or a single row.
        TextView button = find(root, text);
        assertNotNull("no button " + text, button);
        button.performClick();
    }

    @Test
    public void longPress_putsACourierInTheQueueAndTakesHimOut() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(context);
            write(Map.of(FIRM + "kuryeler/05551112233", Map.of("ad", "Ali Kurye", "mesaideMi", true),
                    FIRM + "kuryeler/05554445566", Map.of("ad", "Veli Kurye", "mesaideMi", true)));
            KuryelerActivity board = open();
            // Waits for the second courier's row and the board rows before the long press.
            StubServer.await(() -> board.rows.get("05554445566") != null && board.boardRows != null);
            ((View) find(board.list, "Veli Kurye").getParent().getParent()).performLongClick();
            // The long press opens a dialog, so the action is looked up in that dialog's own
            // window.
            press(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Sıraya al");
            // Queueing writes a sira entry, and his row's queue text turns to 1.
            StubServer.await(() -> tree(server, FIRM + "sira/05554445566") instanceof JSONObject
                    && "1".equals(((unnamed.CourierRowViews) board.rows.get("05554445566")).queueText.getText().toString()));
            assertEquals("Kurye sıraya alındı", ShadowToast.getTextOfLatestToast());
            ((View) find(board.list, "Veli Kurye").getParent().getParent()).performLongClick();
            // A second long press offers the opposite action, which deletes the sira entry.
            press(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Sıradan çıkar");
            StubServer.await(() -> tree(server, FIRM + "sira/05554445566") == JSONObject.NULL);
        }
    }

    @Test
    public void applications_acceptOneRefuseTheOther() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(context);
            // Two courier applications for this firm, only the second carrying firmaAdi; refusing
            // it must clear both firm fields.
            write(Map.of("basvurular/05550001111", Map.of("rol", "kurye", "adSoyad", "Can Aday", "firmaKodu", StubServer.FIRM),
                    "basvurular/05550002222", Map.of("rol", "kurye", "adSoyad", "Ece Aday", "firmaKodu", StubServer.FIRM, "firmaAdi", "Bizim")));
            KuryelerActivity board = open();
            StubServer.await(() -> find(board.others, "Ece Aday") != null && find(board.others, "Can Aday") != null);
            // The owner's own record (rol patron) is no application.
            assertNull(find(board.others, "05321234567"));
            // Accepting moves the first applicant from the others area into the courier list.
            press((View) find(board.others, "Can Aday").getParent(), "Kabul et");
            StubServer.await(() -> find(board.list, "Can Aday") != null && find(board.others, "Can Aday") == null);
            press((View) find(board.others, "Ece Aday").getParent(), "Reddet");
            StubServer.await(() -> find(board.others, "Ece Aday") == null);
            assertEquals("Kayıt listeden çıkarıldı", ShadowToast.getTextOfLatestToast());
            // Refusal keeps the application record and its adSoyad but strips firmaKodu and
            // firmaAdi.
            JSONObject refused = (JSONObject) tree(server, "basvurular/05550002222");
            assertFalse(refused.has("firmaKodu") || refused.has("firmaAdi"));
            assertEquals("Ece Aday", refused.getString("adSoyad"));
        }
    }

    @Test
    public void sideFirms_removingASideCourierDropsTheFirmFromHisSideFirms() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(context);
            // The side courier's application lists two side firms, this one and another.
            write(Map.of(FIRM + "yanKuryeler/05552223344", Map.of("ad", "Yan Kurye", "firmaAdi", "Komşu"),
                    "basvurular/05552223344", Map.of("rol", "kurye", "firmaKodu", "654321", "yanFirmalar", java.util.List.of(StubServer.FIRM, "777777"))));
            KuryelerActivity board = open();
            StubServer.await(() -> find(board.others, "Yan Kurye · Komşu") != null);
            // The row opens the detail as a courier of another firm.
            ((View) find(board.others, "Yan Kurye").getParent()).performClick();
            Intent detail = shadowOf(board).getNextStartedActivity();
            assertEquals("05552223344", detail.getStringExtra("kuryeTel"));
            // anaMi false opens him as a courier of another firm.
            assertFalse(detail.getBooleanExtra("anaMi", true));
            press((View) find(board.others, "Yan Kurye").getParent(), "Listeden çıkar");
            // Removal deletes his yanKuryeler node and rewrites yanFirmalar down to the other
            // firm, so the wait checks the type and length before the first item is read.
            StubServer.await(() -> tree(server, FIRM + "yanKuryeler/05552223344") == JSONObject.NULL
                    && tree(server, "basvurular/05552223344/yanFirmalar") instanceof JSONArray
                    && ((JSONArray) tree(server, "basvurular/05552223344/yanFirmalar")).length() == 1);
            assertEquals("777777", ((JSONArray) tree(server, "basvurular/05552223344/yanFirmalar")).getString(0));
            StubServer.await(() -> find(board.others, "Yan Kurye") == null);
        }
    }
}
