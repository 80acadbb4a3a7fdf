/*
 * Tests the panel shell activity under Robolectric after a StubServer sign-in. It covers crash-log
 * upload, the home screen and firm header, the live firm watch, drawer routes, push-token
 * registration, daily codes, device approval, the assistant's state and the summary and notes
 * blocks. Most tests open the panel through open, which waits for the activity's scope to load.
 * They then read started intents through nextScreen, dialogs through ShadowAlertDialog and toasts
 * through ShadowToast. The @Before step resets static dialog and gate state in DeviceUtils and
 * AccessCodeGate, which would otherwise carry over between tests in the same JVM.
 */
package com.ixnolia.yonetici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.esnavia.isletme.R;

import java.io.File;
import java.io.FileWriter;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.Api;
import unnamed.AccessCodeGate;
import unnamed.ApiTask;
import unnamed.AppStateHolder;
import unnamed.DeviceUtils;
import unnamed.EmptyList;
import unnamed.PanelNavigator;
import unnamed.PanelRoute;
import unnamed.PanelRoutes;
import unnamed.ScreenPicker;
import unnamed.SetupGate;
import unnamed.SignUpCall;

/** The panel shell's jobs, reached after login against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PatronActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void noDialogLeft() {
        // The approval tests check approvalDialog for null and wait for it to be set, so each test
        // must start without one.
        DeviceUtils.approvalDialog = null;
        // Clearing gateRequired and hiding the gate lets the code-gate test wait for
        // AccessCodeGate.overlay to appear and then vanish.
        AccessCodeGate.gateRequired.clear();
        AccessCodeGate.hideGate();
    }

    /** The panel as login opens it (a bare intent, GirisActivity.openPatronActivity). */
    private PatronActivity open(Intent intent) throws Exception {
        // Both allowedTypes and data in the scope arrive asynchronously. The drawer routes and
        // summary blocks read them, so every test opened this way starts after both are set.
        PatronActivity activity = Robolectric.buildActivity(PatronActivity.class, intent).setup().get();
        StubServer.await(() -> activity.scope.allowedTypes != null && activity.scope.data != null);
        return activity;
    }

    private PatronActivity open() throws Exception {
        // A bare intent carries no anaSayfasiz extra, so the panel goes on to start its home
        // screen.
        return open(new Intent(app, PatronActivity.class));
    }

    private static void write(String path, Object value) throws Exception {
        // Writes one value at one path and blocks until the task completes, so the next step
        // already sees it.
        ApiTask task = new Api(EmptyList.INSTANCE, null).child(path).setValue(value);
        StubServer.await(task::isComplete);
    }

    /** The drawer's route button with this title, or null. */
    private static Button route(PatronActivity activity, String title) {
        // The known profile-list button's parent is the container that the routes are added to.
        // Buttons are matched by exact text and the first match wins.
        ViewGroup menu = (ViewGroup) activity.findViewById(R.id.btnMenuKuryelerListesi).getParent();
        for (int i = 0; i < menu.getChildCount(); i++) {
            View child = menu.getChildAt(i);
            if (child instanceof Button && title.equals(((Button) child).getText().toString())) {
                return (Button) child;
            }
        }
        return null;
    }

    /** The next screen the panel started; the notification-permission request has no screen and is skipped. */
    private static Intent nextScreen(PatronActivity activity) {
        // Each call takes intents off the activity's started queue in order, so later calls see
        // only later starts. Intents without a component, such as the permission request, are
        // skipped. The result is null once the queue is empty.
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    private static void press(AlertDialog dialog, int which) {
        // Draining the main looper after the click runs the handlers the button posted before the
        // caller asserts.
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void jP1_uploadsLocalCrashLogs() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(app);
            // The file is written before the panel opens so the upload finds it.
            File log = new File(app.getFilesDir(), "hata_log_yerel.txt");
            try (FileWriter out = new FileWriter(log)) {
                // The first line has four fields split by "||": time, screen, exception and trace.
                // The second line has no separators, and the single-record assert below shows it
                // is not uploaded.
                out.write("1700000000000||OzetActivity||NullPointerException||at Ozet.java:1\nyarım satır\n");
            }
            open();
            // The log file is already gone when open returns.
            assertFalse(log.exists());
            StubServer.await(() -> {
                try {
                    // Reading the tree can fail before the node exists; a failure counts as not
                    // yet written.
                    return server.tree("hataLog") instanceof JSONObject;
                } catch (Exception e) {
                    return false;
                }
            });
            JSONObject logs = (JSONObject) server.tree("hataLog");
            // One record only, built from the first line. Its telefon comes from the signed-in
            // account, not from the file.
            assertEquals(1, logs.length());
            JSONObject kayit = logs.getJSONObject(logs.keys().next());
            assertEquals("cokme", kayit.getString("tur"));
            assertEquals("OzetActivity", kayit.getString("ekran"));
            assertEquals(1700000000000L, kayit.getLong("zaman"));
            assertEquals(StubServer.PHONE, kayit.getString("telefon"));
        }
    }

    @Test
    public void jP2_opensTheHomeScreen_jP5_showsTheFirmHeader() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(app);
            PatronActivity activity = open();
            // The first real start is the home screen, which gets the firm code and name as
            // extras.
            Intent ozet = nextScreen(activity);
            assertEquals(OzetActivity.class.getName(), ozet.getComponent().getClassName());
            assertEquals(StubServer.FIRM, ozet.getStringExtra("firmaKodu"));
            assertEquals("Deneme Büfe", ozet.getStringExtra("baslik"));
            StubServer.await(() -> "Firma kodu: 123456".equals(activity.txtMenuFirmaKodu.getText().toString()));
            assertEquals("Deneme Büfe", activity.txtMenuFirmaAdi.getText().toString());
            // Coming back with "anaSayfasiz" opens no home screen.
            PatronActivity again = open(new Intent(app, PatronActivity.class).putExtra("anaSayfasiz", true));
            assertNull(nextScreen(again));
        }
    }

    @Test
    public void jP5_withoutAFirmTheHeaderSaysSo() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(app);
            // Clearing the "patron" prefs removes the firm. The activity is built directly because
            // open would wait for a scope that needs a firm.
            app.getSharedPreferences("patron", 0).edit().clear().commit();
            PatronActivity activity = Robolectric.buildActivity(PatronActivity.class).setup().get();
            assertEquals("İşyeri Paneli", activity.txtMenuFirmaAdi.getText().toString());
            assertEquals("Ayarlar'dan firma oluşturun", activity.txtMenuFirmaKodu.getText().toString());
            // Without a firm there is no daily code, so its button is hidden.
            assertEquals(View.GONE, activity.findViewById(R.id.btnMenuGunlukKod).getVisibility());
            assertNull(nextScreen(activity));
        }
    }

    @Test
    public void jP5_theFirmIsWatchedOnlyWhileThePanelShows() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(app);
            // Three pause/resume rounds still leave a single watch, so each resume's watch is
            // paired with a pause that removes it.
            org.robolectric.android.controller.ActivityController<PatronActivity> panel = Robolectric.buildActivity(PatronActivity.class).setup();
            for (int visit = 0; visit < 3; visit++) {
                panel.pause().resume();
            }
            assertEquals(1, firmWatches(panel.get()));
            panel.pause();
            assertEquals(0, firmWatches(panel.get()));
            // The name changes while no watch runs, and the resume still shows it, so resume reads
            // the current record again.
            write("firmalar/" + StubServer.FIRM + "/ad", "Yeni Büfe");
            panel.resume();
            StubServer.await(() -> "Yeni Büfe".equals(panel.get().txtMenuFirmaAdi.getText().toString()));
        }
    }

    /** The live watches of the firm record that this panel started. */
    private static long firmWatches(PatronActivity activity) throws Exception {
        // A listener counts when it is a ResponseCallback whose first field is a PatronCallback
        // whose first field is this very activity. The identity check keeps other panel instances
        // out.
        return StubServer.liveWatches().stream().filter(listener -> listener instanceof unnamed.ResponseCallback
                && ((unnamed.ResponseCallback) listener).first instanceof unnamed.PatronCallback
                && ((unnamed.PatronCallback) ((unnamed.ResponseCallback) listener).first).first == activity).count();
    }

    @Test
    public void jP3_opensTheDrawer_jP3b_theProfile_jP4_refreshes() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(app);
            PatronActivity activity = open();
            nextScreen(activity);
            activity.findViewById(R.id.btnMenuPatron).performClick();
            // The drawer slides open frame by frame; nothing draws here, so the frames' scroll step runs by hand.
            DrawerLayout drawer = activity.findViewById(R.id.drawerLayoutPatron);
            // Up to 60 steps of 16 ms, about one second, are allowed. Without drawing,
            // computeScroll must be called so the drawer's scroller advances.
            for (int frame = 0; frame < 60 && !drawer.isDrawerOpen(GravityCompat.START); frame++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
                drawer.computeScroll();
            }
            assertTrue(drawer.isDrawerOpen(GravityCompat.START));
            activity.findViewById(R.id.btnMenuProfil).performClick();
            assertEquals(ProfilActivity.class.getName(), nextScreen(activity).getComponent().getClassName());
            // Only the button's accessibility label is checked; the click and the posted work must
            // simply run without throwing.
            View yenile = activity.findViewById(R.id.btnYenile);
            assertEquals("Yenile", yenile.getContentDescription().toString());
            yenile.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void jP6_registersThePushToken() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(app);
            open();
            // Waits until at least one token row exists for the firm, then requires exactly one,
            // starting with "yerel-".
            JSONArray rows = server.awaitRows("bildirim_jetonlari?firma_kod=eq." + StubServer.FIRM, 1);
            assertEquals(1, rows.length());
            assertTrue(rows.getJSONObject(0).getString("jeton").startsWith("yerel-"));
        }
    }

    @Test
    public void jP7_buildsTheDrawerMenu_jP8_routesOpenTheirScreens() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(app);
            // Turning off the masa section must hide the Masalar route.
            write("firmalar/" + StubServer.FIRM + "/bolumler/masa", false);
            PatronActivity activity = open();
            nextScreen(activity);
            // Routes are added asynchronously, so the test waits for one it knows.
            StubServer.await(() -> route(activity, "Performans") != null);
            assertNotNull(route(activity, "Siparişler"));
            assertNull(route(activity, "Masalar"));   // its section is closed
            // The button must be attached to the menu when it is clicked, or the click could reach
            // a discarded view.
            StubServer.await(() -> route(activity, "Performans").getParent() != null);
            route(activity, "Performans").performClick();
            assertEquals(PerformansActivity.class.getName(), nextScreen(activity).getComponent().getClassName());
            // The level footer from firma_seviyem.
            ViewGroup menu = (ViewGroup) activity.findViewById(R.id.btnMenuKuryelerListesi).getParent();
            // The footer line ending in the level label comes from firma_seviyem and is added
            // later than the routes.
            StubServer.await(() -> {
                for (int i = 0; i < menu.getChildCount(); i++) {
                    View child = menu.getChildAt(i);
                    if (child instanceof TextView && ((TextView) child).getText().toString().endsWith("🏅 Yeni")) {
                        return true;
                    }
                }
                return false;
            });
            // Every drawer route starts a screen of its own.
            for (Object item : PanelRoutes.routes) {
                PanelRoute panelRoute = (PanelRoute) item;
                PanelNavigator.navigate(activity, StubServer.FIRM, panelRoute.path, panelRoute.title);
                Intent next = nextScreen(activity);
                assertNotNull(panelRoute.path, app.getPackageManager().resolveActivity(next, 0));
                assertFalse(panelRoute.path, WebPencereActivity.class.getName().equals(next.getComponent().getClassName()));
            }
            // An unknown path falls back to the web window.
            PanelNavigator.navigate(activity, StubServer.FIRM, "/panel/bilinmeyen", "Bilinmeyen");
            assertEquals(WebPencereActivity.class.getName(), nextScreen(activity).getComponent().getClassName());
            // In a shared-network login Ayarlar stays closed.
            app.getSharedPreferences("oturum", 0).edit().putString("girisTuru", "ortakAg").commit();
            PanelNavigator.navigate(activity, StubServer.FIRM, "/panel/ayarlar", "Ayarlar");
            assertEquals("Ayarlar, ortak ağ girişinde kullanılamaz", ShadowToast.getTextOfLatestToast());
            assertNull(nextScreen(activity));
        }
    }

    @Test
    public void jP10_showsTheDailyCode() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(app);
            PatronActivity activity = open();
            Button kod = activity.findViewById(R.id.btnMenuGunlukKod);
            assertEquals("🔢 Patron kodum", kod.getText().toString());
            kod.performClick();
            StubServer.await(() -> ShadowAlertDialog.getLatestDialog() != null);
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            // The title combines the dialog name and the firm name.
            assertEquals("Patron kodum · Deneme Büfe", shadowOf(dialog).getTitle().toString());
            String expected = ((JSONObject) server.rpc("mudur_gun_kodum", new JSONObject().put("f", StubServer.FIRM))).getString("kod");
            String shown = ((TextView) shadowOf(dialog).getView()).getText().toString();
            // The shown code is the RPC's code with a space after the third character; for
            // example, "987654" shows as "987 654".
            assertEquals(expected.substring(0, 3) + " " + expected.substring(3), shown);
            // For the patron role, the neutral button is not shown.
            assertFalse(dialog.getButton(DialogInterface.BUTTON_NEUTRAL).isShown());
            // A manager's code comes with "Mesai bitir".
            app.getSharedPreferences("oturum", 0).edit().putString("rol", "mudur").commit();
            PatronActivity mudur = open();
            Button mudurKod = mudur.findViewById(R.id.btnMenuGunlukKod);
            assertEquals("🔢 Günlük müdür kodum · ⏹ Mesai bitir", mudurKod.getText().toString());
            mudurKod.performClick();
            // The wait on a different dialog instance keeps the neutral press off the patron's
            // dialog.
            StubServer.await(() -> ShadowAlertDialog.getLatestDialog() != dialog);
            press((AlertDialog) ShadowAlertDialog.getLatestDialog(), DialogInterface.BUTTON_NEUTRAL);
            assertEquals("Mesai bitirildi", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void jP11_approvesTheFirstDeviceAndHoldsASecondOne() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(app);
            // The first start registers the device (cihaz_giris) and has the main device's rights at once.
            PatronActivity main = open();
            // The first start stores a device secret in cihaz_sirri, and the settings mark this
            // device as the main one with ana true.
            StubServer.await(() -> !app.getSharedPreferences("cihaz_sirri", 0).getAll().isEmpty());
            StubServer.await(() -> SetupGate.settings != null && Boolean.TRUE.equals(((Map) SetupGate.settings).get("ana")));
            assertNull(DeviceUtils.approvalDialog);
            // The main device picks its own screens (cihaz_ekran_secenekleri, then cihaz_kullanim_sec).
            DeviceUtils.fetchScreenOptions(main, DeviceUtils.getAndroidId(main), new ScreenPicker(main, (byte) 2));
            StubServer.await(() -> DeviceUtils.approvalDialog != null);
            AlertDialog picker = DeviceUtils.approvalDialog;
            ListView items = picker.getListView();
            assertEquals(4, items.getCount());
            items.performItemClick(items.getChildAt(0), 0, 0);
            press(picker, DialogInterface.BUTTON_POSITIVE);
            StubServer.await(() -> "Ekranlar kaydedildi".equals(ShadowToast.getTextOfLatestToast()));

            // A second device of the same account waits for the main one.
            Settings.Secure.putString(app.getContentResolver(), "android_id", "tablet-2");
            PatronActivity second = open();
            StubServer.await(() -> DeviceUtils.approvalDialog != null && DeviceUtils.approvalDialog.isShowing());
            AlertDialog waiting = DeviceUtils.approvalDialog;
            assertEquals("Bu cihaz onay bekliyor", shadowOf(waiting).getTitle().toString());
            // While approval is pending, the content view is invisible and cihaz_onayi holds
            // bekliyor true.
            assertEquals(View.INVISIBLE, second.findViewById(android.R.id.content).getVisibility());
            assertTrue(app.getSharedPreferences("cihaz_onayi", 0).getBoolean("bekliyor", false));
            press(waiting, DialogInterface.BUTTON_POSITIVE);   // Yeniden dene: asks again, still waiting
            // A retry builds a new dialog instance, so identity tells the retry's answer apart.
            StubServer.await(() -> DeviceUtils.approvalDialog != null && DeviceUtils.approvalDialog != waiting);
            AlertDialog again = DeviceUtils.approvalDialog;
            press(again, DialogInterface.BUTTON_NEUTRAL);       // Ana cihazıma ulaşamıyorum: the problem report
            assertEquals("Sorun bildir", shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getTitle().toString());
            // A fresh approval check brings the waiting dialog back so its negative button can be
            // tested.
            DeviceUtils.checkDeviceApproval(second, true, new ScreenPicker(second, (byte) 2));
            StubServer.await(() -> DeviceUtils.approvalDialog != null && DeviceUtils.approvalDialog.isShowing());
            press(DeviceUtils.approvalDialog, DialogInterface.BUTTON_NEGATIVE);   // Çıkış yap
            Intent giris = shadowOf(second).getNextStartedActivity();
            // Other starts may come before the login screen, so the queue is searched for it.
            while (giris != null && !GirisActivity.class.getName().equals(giris.getComponent().getClassName())) {
                giris = shadowOf(second).getNextStartedActivity();
            }
            assertNotNull(giris);
            // Logging out clears the phone from the oturum prefs and finishes the panel.
            assertNull(app.getSharedPreferences("oturum", 0).getString("telefon", null));
            assertTrue(second.isFinishing());
        }
    }

    @Test
    public void jP11_aWaitingDeviceGetsInOnceTheMainOneApprovesIt() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(app);
            Settings.Secure.putString(app.getContentResolver(), "android_id", "telefon-1");
            open();
            StubServer.await(() -> !app.getSharedPreferences("cihaz_sirri", 0).getAll().isEmpty());
            Settings.Secure.putString(app.getContentResolver(), "android_id", "tablet-2");
            PatronActivity second = open();
            StubServer.await(() -> DeviceUtils.approvalDialog != null && DeviceUtils.approvalDialog.isShowing());
            // The main device approves it from its devices screen (GuvenlikActivity: cihaz_islemi).
            server.rpc("cihaz_islemi", new JSONObject().put("benim", "telefon-1").put("hedef", "tablet-2").put("islem", "onayla"));
            press(DeviceUtils.approvalDialog, DialogInterface.BUTTON_POSITIVE);   // Yeniden dene
            // After the retry, the pending flag drops to false and the content becomes visible
            // again.
            StubServer.await(() -> !app.getSharedPreferences("cihaz_onayi", 0).getBoolean("bekliyor", true));
            assertEquals(View.VISIBLE, second.findViewById(android.R.id.content).getVisibility());
        }
    }

    @Test
    public void jP11_aDeviceWithAnotherSecretIsNotRecognised() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(app);
            open();
            StubServer.await(() -> !app.getSharedPreferences("cihaz_sirri", 0).getAll().isEmpty());
            String key = app.getSharedPreferences("cihaz_sirri", 0).getAll().keySet().iterator().next();
            // The stored secret is replaced, so the next start presents a secret the server does
            // not know for this device.
            app.getSharedPreferences("cihaz_sirri", 0).edit().putString(key, "baska").commit();
            open();
            StubServer.await(() -> ShadowAlertDialog.getLatestDialog() != null
                    && "Cihaz tanınmadı".equals(String.valueOf(shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getTitle())));
        }
    }

    @Test
    public void jP12_toldWhatTheAssistantDid_jP13_followsTheFirmRecord() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(app);
            // Full automatic mode is turned on, and yzSonBakis starts at 1. Any later value above
            // 1 shows the panel asked for the state and stored the time.
            server.rpc("otomatik_ayarla", new JSONObject().put("f", StubServer.FIRM).put("acik", true).put("saat", 2));
            app.getSharedPreferences("ogretici", 0).edit().putLong("yzSonBakis", 1L).commit();
            PatronActivity activity = open();
            // otomatik_durumum answered: the last look moves on to now.
            StubServer.await(() -> app.getSharedPreferences("ogretici", 0).getLong("yzSonBakis", 0L) > 1L);
            // The live firm record: a new name shows in the drawer and in the prefs.
            write("firmalar/" + StubServer.FIRM + "/ad", "Deneme Büfe 2");
            StubServer.await(() -> "Deneme Büfe 2".equals(activity.txtMenuFirmaAdi.getText().toString()));
            assertEquals("Deneme Büfe 2", app.getSharedPreferences("patron", 0).getString("firmaAdi", null));
        }
    }

    @Test
    public void jP9_thePatronSummaryInTheDrawer() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(app);
            server.rpc("isletme_ayarlari_kaydet", new JSONObject().put("f", StubServer.FIRM).put("kameralar", new JSONArray()
                    .put(new JSONObject().put("ad", "Salon").put("url", "rtsp://10.0.0.5/salon"))
                    .put(new JSONObject().put("ad", "Kasa").put("url", "rtsp://10.0.0.5/kasa"))));
            server.rpc("otomatik_ayarla", new JSONObject().put("f", StubServer.FIRM).put("acik", true).put("saat", 2));
            PatronActivity activity = open();
            // With two cameras and automatic mode on, the summary block has five children. Child 0
            // is the camera button, 1 the language, 3 the mode text and 4 the mode switch.
            StubServer.await(() -> activity.containerAna.findViewWithTag("patron_ozeti") != null
                    && ((ViewGroup) activity.containerAna.findViewWithTag("patron_ozeti")).getChildCount() == 5);
            ViewGroup ozet = activity.containerAna.findViewWithTag("patron_ozeti");
            ((Button) ozet.getChildAt(0)).performClick();
            AlertDialog kameralar = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            assertEquals("Kameralar", shadowOf(kameralar).getTitle().toString());
            assertEquals(2, kameralar.getListView().getCount());
            // A chosen camera's address opens (CartLoader 19).
            shadowOf(kameralar).clickOnItem(1);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            android.content.Intent started, camera = null;
            while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
                camera = Intent.ACTION_VIEW.equals(started.getAction()) ? started : camera;
            }
            assertEquals("rtsp://10.0.0.5/kasa", camera.getDataString());
            assertEquals("🤖 Yapay zekâ tam kontrolde", ((TextView) ozet.getChildAt(3)).getText().toString());
            // The mode switch asks for confirmation, and the server then reports the mode off.
            ozet.getChildAt(4).performClick();
            press((AlertDialog) ShadowAlertDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
            StubServer.await(() -> "Otomatik mod kapatıldı".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(((JSONObject) server.rpc("otomatik_durumum", new JSONObject().put("f", StubServer.FIRM))).getBoolean("acik"));
            // With the mode off, the block shrinks from five children to three.
            StubServer.await(() -> ozet.getChildCount() == 3);
        }
    }

    @Test
    public void jP9_notesWithADayAndTheLanguageChoice() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(app);
            // Children 0 to 2 are the text field, the date button and the save button, followed by
            // one child per note. Two notes give five children, three give six and two again give
            // four.
            server.rpc("not_ekle", new JSONObject().put("f", StubServer.FIRM).put("metin", "Tüp siparişi"));
            server.rpc("not_ekle", new JSONObject().put("f", StubServer.FIRM).put("metin", "Kasa sayımı"));
            PatronActivity activity = open();
            StubServer.await(() -> activity.containerAna.findViewWithTag("patron_notlari") != null
                    && ((ViewGroup) activity.containerAna.findViewWithTag("patron_notlari")).getChildCount() == 5);
            ViewGroup notlar = activity.containerAna.findViewWithTag("patron_notlari");
            // Saving with an empty text only shows a toast.
            notlar.getChildAt(2).performClick();   // nothing typed
            assertEquals("Notu yazın.", ShadowToast.getTextOfLatestToast());
            ((TextView) notlar.getChildAt(0)).setText("Usta gelecek");
            notlar.getChildAt(1).performClick();
            android.app.DatePickerDialog takvim = (android.app.DatePickerDialog) ShadowAlertDialog.getLatestDialog();
            // updateDate takes a zero-based month, so month 11 shows as month 12 on the date
            // button.
            takvim.updateDate(2026, 11, 24);
            press(takvim, DialogInterface.BUTTON_POSITIVE);
            assertEquals("📅 2026-12-24", ((Button) notlar.getChildAt(1)).getText().toString());
            notlar.getChildAt(2).performClick();
            // Waits for the third row, which is the new note with its chosen day in tarih.
            JSONArray rows = server.awaitRows("patron_notlari?select=*", 3);
            assertEquals("2026-12-24", rows.getJSONObject(2).getString("tarih"));
            // The refilled drawer lists three notes; the first is marked done, the new one deleted.
            StubServer.await(() -> activity.containerAna.findViewWithTag("patron_notlari") != notlar
                    && ((ViewGroup) activity.containerAna.findViewWithTag("patron_notlari")).getChildCount() == 6);
            ViewGroup yeni = activity.containerAna.findViewWithTag("patron_notlari");
            assertEquals("📝 Usta gelecek · 2026-12-24", ((Button) yeni.getChildAt(5)).getText().toString());
            // Child 3 is the first stored note; item 0 of its menu marks it done.
            yeni.getChildAt(3).performClick();
            AlertDialog not = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            assertEquals("Tüp siparişi", shadowOf(not).getTitle().toString());
            shadowOf(not).clickOnItem(0);
            StubServer.await(() -> "Not yapıldı".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(server.rows("patron_notlari?select=*").getJSONObject(0).getBoolean("yapildi"));
            // Child 5 is the new note; item 2 of its menu deletes it, leaving two rows and four
            // children.
            yeni.getChildAt(5).performClick();
            shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(2);
            StubServer.await(() -> "Not silindi".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(2, server.rows("patron_notlari?select=*").length());
            StubServer.await(() -> ((ViewGroup) activity.containerAna.findViewWithTag("patron_notlari")).getChildCount() == 4);
            // The language choice is kept and shown on its button.
            ViewGroup ozet = activity.containerAna.findViewWithTag("patron_ozeti");
            // Item 1 of the language list is English. The summary block is rebuilt, so the button
            // is looked up again.
            ozet.getChildAt(1).performClick();
            shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
            assertEquals("Dil: English", ShadowToast.getTextOfLatestToast());
            assertEquals("🌐 Dil: English", ((Button) ((ViewGroup) activity.containerAna.findViewWithTag("patron_ozeti")).getChildAt(1)).getText().toString());
        }
    }

    @Test
    public void jP10_aManagerEndsTheShiftAndOpensTheCodeGate() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(app);
            // A manager account is created, and its uid is then listed under the firm's mudurler.
            new SignUpCall("05551112233", "mudur1").call();
            write("firmalar/" + StubServer.FIRM + "/mudurler/" + AppStateHolder.INSTANCE.getCompanyInfo().uid, true);
            app.getSharedPreferences("oturum", 0).edit().putString("rol", "mudur").commit();
            PatronActivity activity = open();
            activity.findViewById(R.id.btnMenuGunlukKod).performClick();
            StubServer.await(() -> ShadowAlertDialog.getLatestDialog() != null);
            press((AlertDialog) ShadowAlertDialog.getLatestDialog(), DialogInterface.BUTTON_NEUTRAL);   // Mesai bitir
            StubServer.await(() -> AccessCodeGate.overlay != null);
            // The gate card's children by index: 2 is the code field, 3 submit, 4 the error text,
            // 5 show code, 6 the code-less request and 7 the status.
            ViewGroup card = (ViewGroup) AccessCodeGate.overlay.getChildAt(0);
            TextView kod = (TextView) card.getChildAt(2), hata = (TextView) card.getChildAt(4), goster = (TextView) card.getChildAt(5);
            TextView kodsuz = (TextView) card.getChildAt(6), durum = (TextView) card.getChildAt(7);
            // No phone at hand: a code-less request is stored and the gate waits for it.
            kodsuz.performClick();
            StubServer.await(() -> durum.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, kodsuz.getVisibility());
            assertEquals("bekliyor", server.rows("kodsuz_istekler").getJSONObject(0).getString("durum"));
            // A wrong code shows the error, and submit is enabled again once the answer is in.
            kod.setText("111 111");
            card.getChildAt(3).performClick();
            StubServer.await(() -> hata.getVisibility() == View.VISIBLE && card.getChildAt(3).isEnabled());
            assertEquals("Kod yanlış. Bugünün kodunu yazın.", hata.getText().toString());
            // The revealed code is cut out of its label and submitted, which closes the overlay
            // and clears accessRequestTime.
            goster.performClick();
            StubServer.await(() -> goster.getText().toString().startsWith("Bugünkü kodunuz: "));
            kod.setText(goster.getText().toString().substring("Bugünkü kodunuz: ".length()));
            card.getChildAt(3).performClick();
            StubServer.await(() -> AccessCodeGate.overlay == null);
            assertNull(AccessCodeGate.accessRequestTime);
        }
    }

    /** Viewing what full control did on the assistant stores the last look, so the panel asks from then on. */
    @Test
    public void jP12_theAssistantsViewStartsTheLastLook() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(app);
            server.rpc("otomatik_ayarla", new JSONObject().put("f", StubServer.FIRM).put("acik", true).put("saat", 2));
            // Opening the assistant by its route while full mode is on shows its dialog and stores
            // the first last-look time.
            Intent route = PanelNavigator.createRouteIntent(Robolectric.setupActivity(android.app.Activity.class), StubServer.FIRM, "/panel/asistan", "Asistan");
            Robolectric.buildActivity(AsistanActivity.class, route).setup();
            StubServer.await(() -> app.getSharedPreferences("ogretici", 0).getLong("yzSonBakis", 0L) != 0L);
            assertEquals("Yapay zekâ tam kontrolde", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
            long looked = app.getSharedPreferences("ogretici", 0).getLong("yzSonBakis", 0L);
            // The short sleep lets the panel's later timestamp be strictly greater than the stored
            // one.
            Thread.sleep(5);
            open();
            // The panel asked otomatik_durumum: the last look moves on.
            StubServer.await(() -> app.getSharedPreferences("ogretici", 0).getLong("yzSonBakis", 0L) > looked);
        }
    }
}
