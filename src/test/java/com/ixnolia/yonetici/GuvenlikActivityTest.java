/*
 * Robolectric tests for the security-devices screen against a stub server. Each test registers
 * devices through the cihaz_giris rpc and sets the host's android_id to mark which device "this"
 * one is. It then opens Ayarlar from its drawer route, presses "Güvenlik cihazları" and builds the
 * screen from the intent that press starts. The helpers dialog and tap wait for a dialog by its
 * title prefix and click its list items. Tests move through the chain of device list, per-device
 * actions and sub-dialogs, checking toasts and the server's device records read back with the
 * cihazlarim rpc.
 */
package com.ixnolia.yonetici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.PanelNavigator;

/** The security-devices screen, opened from Ayarlar's "Güvenlik cihazları", against stubs/server.py. */
@RunWith(RobolectricTestRunner.class)
public class GuvenlikActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Opens Ayarlar from its drawer route, presses the button and opens the screen it starts. */
    private GuvenlikActivity open() throws Exception {
        // A set-up bare Activity gives the route intent its context. The firm code is added as an
        // extra as well, because Ayarlar is built straight from this intent.
        Intent route = PanelNavigator.createRouteIntent(Robolectric.setupActivity(Activity.class), StubServer.FIRM, "/panel/ayarlar", "Ayarlar")
                .putExtra("firmaKodu", StubServer.FIRM);
        AyarlarActivity settings = Robolectric.buildActivity(AyarlarActivity.class, route).setup().get();
        // The button may only appear after Ayarlar has loaded, hence the wait before the click.
        StubServer.await(() -> find(settings, "Güvenlik cihazları") != null);
        find(settings, "Güvenlik cihazları").performClick();
        // Robolectric does not launch the started activity. The test reads the recorded intent,
        // checks its title extra and builds GuvenlikActivity from it.
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals("Güvenlik cihazları", intent.getStringExtra("baslik"));
        return Robolectric.buildActivity(GuvenlikActivity.class, intent).setup().get();
    }

    /** The n-th view under root whose text starts with prefix, or null. */
    static TextView find(android.view.View root, String prefix, int n) {
        for (TextView view : StubServer.texts(root)) {
            if (view.getText().toString().startsWith(prefix) && n-- == 0) {
                return view;
            }
        }
        return null;
    }

    static TextView find(Activity activity, String prefix) {
        return find(activity.getWindow().getDecorView(), prefix, 0);
    }

    private static JSONArray devices(StubServer server) throws Exception {
        // The list is always read as tablet-1, whichever device the host is set to be.
        return ((JSONObject) server.rpc("cihazlarim", new JSONObject().put("cihaz", "tablet-1"))).getJSONArray("cihazlar");
    }

    /** Waits for the showing dialog whose title starts with prefix. */
    static AlertDialog dialog(String prefix) throws Exception {
        // Each poll idles the main looper first, so queued callbacks that show dialogs get to run.
        // It then checks that the latest dialog is showing and that its title starts with the
        // prefix. String.valueOf turns a missing title into "null" rather than throwing.
        StubServer.await(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.isShowing() && String.valueOf(shadowOf(d).getTitle()).startsWith(prefix);
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Taps item n of the showing dialog titled prefix. */
    static void tap(String prefix, int n) throws Exception {
        // Idling after the click lets its effects run, such as the next dialog or a server call,
        // before the caller goes on.
        shadowOf(dialog(prefix)).clickOnItem(n);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void signInDevices(StubServer server, String[][] list) throws Exception {
        server.signIn(RuntimeEnvironment.getApplication());
        // Devices sign in in array order. The test comments rely on this order, since the first
        // device becomes the main one.
        for (String[] device : list) {
            server.rpc("cihaz_giris", new JSONObject().put("cihaz", device[0]).put("ad", device[1]).put("sir", ""));
        }
    }

    /** Signs in the main device "tablet-1" and a second one that it approves; this device is then the one named last. */
    private void approvedPair(StubServer server, String id, String name, String thisDevice) throws Exception {
        signInDevices(server, new String[][]{{"tablet-1", "Tablet"}, {id, name}});
        // tablet-1 approves the second device through the "onayla" action, so these tests start
        // with one main and one approved device.
        server.rpc("cihaz_islemi", new JSONObject().put("benim", "tablet-1").put("hedef", id).put("islem", "onayla"));
        // android_id decides which row the screen marks as "(bu cihaz)" and which actions it
        // offers.
        Settings.Secure.putString(context.getContentResolver(), "android_id", thisDevice);
    }

    /** The second row's state on the devices list ("onaylı", "onaylı · Kasa 2", …), without its last-seen time. */
    private String secondDeviceStatus() throws Exception {
        // The second line of row 1 is cut at " · son". For example "onaylı · Kasa 2 · son …"
        // becomes "onaylı · Kasa 2".
        return shadowOf(dialog("Cihazlarım")).getItems()[1].toString().split("\n")[1].split(" · son")[0];
    }

    @Test
    public void guvenlik_mainDeviceApprovesAndRemovesAnother() throws Exception {
        try (StubServer server = new StubServer()) {
            // The first device to sign in is the main one; the next ones wait for it.
            signInDevices(server, new String[][]{{"tablet-1", "Tablet"}, {"telefon-2", "Telefon"}, {"telefon-3", "Eski telefon"}});
            Settings.Secure.putString(context.getContentResolver(), "android_id", "tablet-1");
            open();
            // Only tablet-1 counts toward the title at first; after the approval the title becomes
            // 2/5.
            AlertDialog list = dialog("Cihazlarım (1/5)");
            assertEquals("Tablet (bu cihaz)", shadowOf(list).getItems()[0].toString().split("\n")[0]);
            // Row 1 opens the Telefon device's action dialog, where item 0 approves it.
            tap("Cihazlarım", 1);
            tap("Telefon", 0);
            StubServer.await(() -> "Cihaz onaylandı".equals(ShadowToast.getTextOfLatestToast()));
            dialog("Cihazlarım (2/5)");
            // The server stores the state as "onayli", while the list shows it as "onaylı".
            assertEquals("onayli", devices(server).getJSONObject(1).getString("durum"));
            // The waiting device offers Onayla and Kaldır.
            tap("Cihazlarım", 2);
            tap("Eski telefon", 1);
            StubServer.await(() -> "Cihaz kaldırıldı".equals(ShadowToast.getTextOfLatestToast()));
            // Removing the third device leaves two records on the server.
            assertEquals(2, devices(server).length());
        }
    }

    @Test
    public void guvenlik_aWaitingDeviceSeesTheListWithoutActions() throws Exception {
        try (StubServer server = new StubServer()) {
            signInDevices(server, new String[][]{{"tablet-1", "Tablet"}, {"telefon-2", "Telefon"}});
            // This host is the waiting device, so tapping even its own row only brings the
            // main-device toast.
            Settings.Secure.putString(context.getContentResolver(), "android_id", "telefon-2");
            open();
            tap("Cihazlarım (1/5)", 0);
            StubServer.await(() -> "Cihazları yalnız ana cihaz yönetebilir.".equals(ShadowToast.getTextOfLatestToast()));
            // The server refuses the action from a device that is not the main one.
            try {
                // The same refusal is checked on the server side. It surfaces from rpc as an
                // IOException, and the device count stays at 2.
                server.rpc("cihaz_islemi", new JSONObject().put("benim", "telefon-2").put("hedef", "tablet-1").put("islem", "sil"));
            } catch (java.io.IOException refused) {
                assertEquals(2, devices(server).length());
                return;
            }
            // Reached only if the rpc returned normally, that is, the server accepted the action.
            throw new AssertionError("not refused");
        }
    }

    /** On a host whose device id is empty, the main device still approves and removes. */
    @Test
    public void anEmptyDeviceIdApprovesAndRemoves() throws Exception {
        try (StubServer server = new StubServer()) {
            signInDevices(server, new String[][]{{"", "Tablet"}, {"telefon-2", "Telefon"}});
            Settings.Secure.putString(context.getContentResolver(), "android_id", "");
            open();
            tap("Cihazlarım (1/5)", 1);
            tap("Telefon", 0);
            dialog("Cihazlarım (2/5)");
            assertEquals("onayli", devices(server).getJSONObject(1).getString("durum"));
            tap("Cihazlarım", 1);
            // For an approved device the removal action is item 3, where for a waiting one it was
            // item 1. After it, one device remains.
            tap("Telefon", 3);
            StubServer.await(() -> "Cihaz kaldırıldı".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(1, devices(server).length());
        }
    }

    /** The main device picks another device's screens, then its buttons (ScreenTask 2, DialogActionListener 5). */
    @Test
    public void guvenlik_mainDeviceSetsScreensAndButtons() throws Exception {
        try (StubServer server = new StubServer()) {
            approvedPair(server, "kasa-9", "Kasa tableti", "tablet-1");
            open();
            tap("Cihazlarım (2/5)", 1);
            tap("Kasa tableti", 0);
            AlertDialog screens = dialog("Ekranlar: Kasa tableti");
            // The screens dialog lists usages with a count; item 0 is the till usage.
            assertEquals("Kasa (0/2)", shadowOf(screens).getItems()[0].toString());
            shadowOf(screens).clickOnItem(0);
            screens.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            StubServer.await(() -> "Kaydedildi.".equals(ShadowToast.getTextOfLatestToast()));
            // Checking item 0 and saving stores "kasa" as the first entry of the device's
            // kullanimlar.
            assertEquals("kasa", devices(server).getJSONObject(1).getJSONArray("kullanimlar").getString(0));
            // Now a till: its buttons; "Sipariş girme" unchecked is kept as false.
            dialog("Cihazlarım (2/5)");
            // After the save the list row shows the usage next to the state.
            assertEquals("onaylı · Kasa", secondDeviceStatus());
            tap("Cihazlarım", 1);
            tap("Kasa tableti", 1);
            AlertDialog buttons = dialog("Düğmeler: Kasa tableti");
            assertEquals("Kasa · Sipariş girme (masaya / havuza / gel-al)", shadowOf(buttons).getItems()[0].toString());
            shadowOf(buttons).clickOnItem(0);
            // The toast is reset because "Kaydedildi." is still the latest toast from the screens
            // save. Without the reset, the wait below would pass before this save finishes.
            ShadowToast.reset();
            buttons.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            StubServer.await(() -> "Kaydedildi.".equals(ShadowToast.getTextOfLatestToast()));
            JSONObject stored = (JSONObject) server.rpc("cihaz_yetkim", new JSONObject().put("cihaz", "kasa-9"));
            // The stored ozellikler holds exactly one key: the choice that was unchecked.
            assertEquals(1, stored.getJSONObject("ozellikler").length());
        }
    }

    /** The main device gives an approved device a register number, then takes it back (DialogActionListener 5 "kasaNo", RegisterChoiceListener 0). */
    @Test
    public void guvenlik_mainDeviceSetsARegisterNumber() throws Exception {
        try (StubServer server = new StubServer()) {
            approvedPair(server, "kasa-9", "Kasa tableti", "tablet-1");
            open();
            tap("Cihazlarım (2/5)", 1);
            // For an approved device the action dialog's item 2 is "Kasa no".
            assertEquals("Kasa no", shadowOf(dialog("Kasa tableti")).getItems()[2].toString());
            tap("Kasa tableti", 2);
            // Register choices start with "Kasa değil" at item 0, so "Kasa 2" sits at item 2.
            assertEquals("Kasa 2", shadowOf(dialog("Kasa no: Kasa tableti")).getItems()[2].toString());
            tap("Kasa no: Kasa tableti", 2);
            StubServer.await(() -> "Yapıldı".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("onaylı · Kasa 2", secondDeviceStatus());
            // The chosen number is stored on the server as the integer kasaNo.
            assertEquals(2, devices(server).getJSONObject(1).getInt("kasaNo"));
            // "Kasa değil" takes the number back.
            tap("Cihazlarım", 1);
            tap("Kasa tableti", 2);
            // "Yapıldı" is still the latest toast from setting the number, so it is cleared before
            // the number is taken back.
            ShadowToast.reset();
            tap("Kasa no: Kasa tableti", 0);
            StubServer.await(() -> "Yapıldı".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("onaylı", secondDeviceStatus());
            // Taking the number back leaves kasaNo null on the server, and the row shows the bare
            // state.
            assertTrue(devices(server).getJSONObject(1).isNull("kasaNo"));
        }
    }

    /** A kitchen device's buttons hold the panel shortcuts (ShortcutCatalog), kept as "ks_<page>"; then its suggested buttons. */
    @Test
    public void guvenlik_kitchenDeviceGetsAShortcut() throws Exception {
        try (StubServer server = new StubServer()) {
            approvedPair(server, "mutfak-4", "Mutfak tableti", "tablet-1");
            // The device is switched to the kitchen usage before the screen opens, so its buttons
            // dialog lists kitchen items and shortcuts.
            server.rpc("cihaz_kullanim_degistir", new JSONObject().put("benim", "tablet-1").put("hedef", "mutfak-4")
                    .put("kullanimlar", new JSONArray().put("mutfak")));
            open();
            tap("Cihazlarım (2/5)", 1);
            tap("Mutfak tableti", 1);
            AlertDialog buttons = dialog("Düğmeler: Mutfak tableti");
            java.util.List<CharSequence> items = java.util.Arrays.asList(shadowOf(buttons).getItems());
            assertEquals("Mutfak · Geri sayım renkleri", items.get(0).toString());
            // The label is matched exactly as the dialog shows it, with two spaces after the
            // separator.
            int masalar = items.indexOf("Kısayol ·  Masalar");
            // The Masalar shortcut sits twelfth from the end of the list, with eleven items after
            // it.
            assertEquals(items.size() - 12, masalar);
            shadowOf(buttons).clickOnItem(masalar);
            buttons.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            StubServer.await(() -> "Kaydedildi.".equals(ShadowToast.getTextOfLatestToast()));
            JSONObject stored = ((JSONObject) server.rpc("cihaz_yetkim", new JSONObject().put("cihaz", "mutfak-4"))).getJSONObject("ozellikler");
            // Only the checked shortcut is stored, under the key "ks_masalar".
            assertEquals("{\"ks_masalar\":true}", stored.toString());
            // "Önerileni uygula": the kitchen's suggestion turns the station choice off, the shortcut stays.
            tap("Cihazlarım (2/5)", 1);
            tap("Mutfak tableti", 1);
            ShadowToast.reset();
            // The neutral button applies the suggested setting and saves it without the positive
            // button.
            dialog("Düğmeler: Mutfak tableti").getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
            StubServer.await(() -> "Kaydedildi.".equals(ShadowToast.getTextOfLatestToast()));
            stored = ((JSONObject) server.rpc("cihaz_yetkim", new JSONObject().put("cihaz", "mutfak-4"))).getJSONObject("ozellikler");
            assertEquals("{\"ks_masalar\":true,\"istasyonSec\":false}", stored.toString());
        }
    }

    /** An approved device makes itself the main one after its password is asked again (NeutralClickListener 0, DialogActionListener 4). */
    @Test
    public void guvenlik_approvedDeviceBecomesMain() throws Exception {
        try (StubServer server = new StubServer()) {
            approvedPair(server, "telefon-2", "Telefon", "telefon-2");
            GuvenlikActivity screen = open();
            // The wrong password is tried first, then the accepted one. Both passes start from the
            // list dialog's neutral button.
            for (String password : new String[]{"yanlis", "gizli123"}) {
                dialog("Cihazlarım (2/5)").getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
                AlertDialog ask = dialog("Bu cihazı ana yap");
                // Every EditText in the password dialog gets the same text.
                for (TextView view : StubServer.texts(ask.getWindow().getDecorView())) {
                    if (view instanceof android.widget.EditText) {
                        view.setText(password);
                    }
                }
                ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                shadowOf(android.os.Looper.getMainLooper()).idle();
                if (password.equals("yanlis")) {
                    StubServer.await(() -> "Giriş bilgileri hatalı".equals(ShadowToast.getTextOfLatestToast()));
                    // After the rejected password, tablet-1 is still the main device.
                    assertEquals("ana", devices(server).getJSONObject(0).getString("durum"));
                    // The screen is refreshed before the second pass, and that pass starts by
                    // waiting for the list dialog again.
                    screen.refresh();
                }
            }
            StubServer.await(() -> "Yapıldı".equals(ShadowToast.getTextOfLatestToast()));
            // This device's row now reads as the main one, and the former main device is stored as
            // only "onayli".
            assertEquals("Telefon (bu cihaz)\nana cihaz", shadowOf(dialog("Cihazlarım")).getItems()[1].toString().split(" · ")[0]);
            assertEquals("onayli", devices(server).getJSONObject(0).getString("durum"));
        }
    }
}
