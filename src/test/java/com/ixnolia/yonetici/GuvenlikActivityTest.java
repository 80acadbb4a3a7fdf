package com.ixnolia.yonetici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import org.robolectric.shadows.ShadowToast;

import unnamed.PanelNavigator;

/** The security-devices screen, opened from Ayarlar's "Güvenlik cihazları", against stubs/server.py. */
@RunWith(RobolectricTestRunner.class)
public class GuvenlikActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Opens Ayarlar from its drawer route, presses the button and opens the screen it starts. */
    private GuvenlikActivity open() throws Exception {
        Intent route = PanelNavigator.createRouteIntent(Robolectric.setupActivity(Activity.class), StubServer.FIRM, "/panel/ayarlar", "Ayarlar")
                .putExtra("firmaKodu", StubServer.FIRM);
        AyarlarActivity settings = Robolectric.buildActivity(AyarlarActivity.class, route).setup().get();
        StubServer.await(() -> find(settings, "Güvenlik cihazları") != null);
        find(settings, "Güvenlik cihazları").performClick();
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
        return ((JSONObject) server.rpc("cihazlarim", new JSONObject().put("cihaz", "tablet-1"))).getJSONArray("cihazlar");
    }

    @Test
    public void guvenlik_mainDeviceApprovesAndRemovesAnother() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(context);
            // The first device to sign in is the main one; the next ones wait for it.
            for (String[] device : new String[][]{{"tablet-1", "Tablet"}, {"telefon-2", "Telefon"}, {"telefon-3", "Eski telefon"}}) {
                server.rpc("cihaz_giris", new JSONObject().put("cihaz", device[0]).put("ad", device[1]).put("sir", ""));
            }
            Settings.Secure.putString(context.getContentResolver(), "android_id", "tablet-1");
            GuvenlikActivity screen = open();
            StubServer.await(() -> find(screen, "Telefon") != null);
            assertNotNull(find(screen, "Tablet (bu cihaz)"));
            TextView approve = find(screen.content(), "Onayla", 0);
            approve.performClick();
            StubServer.await(() -> "Cihaz onaylandı".equals(ShadowToast.getTextOfLatestToast())
                    && find(screen, "onaylı") != null);
            assertEquals("onayli", devices(server).getJSONObject(1).getString("durum"));
            // Kaldır of the third device (the second card with actions).
            find(screen.content(), "Kaldır", 1).performClick();
            StubServer.await(() -> find(screen, "Eski telefon") == null);
            assertEquals(2, devices(server).length());
        }
    }

    @Test
    public void guvenlik_aWaitingDeviceSeesTheListWithoutActions() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(context);
            server.rpc("cihaz_giris", new JSONObject().put("cihaz", "tablet-1").put("ad", "Tablet").put("sir", ""));
            server.rpc("cihaz_giris", new JSONObject().put("cihaz", "telefon-2").put("ad", "Telefon").put("sir", ""));
            Settings.Secure.putString(context.getContentResolver(), "android_id", "telefon-2");
            GuvenlikActivity screen = open();
            StubServer.await(() -> find(screen, "Cihazları yalnız ana cihaz") != null);
            assertNull(find(screen, "Kaldır"));
            // The server refuses the action from a device that is not the main one.
            try {
                server.rpc("cihaz_islemi", new JSONObject().put("benim", "telefon-2").put("hedef", "tablet-1").put("islem", "sil"));
            } catch (java.io.IOException refused) {
                assertEquals(2, devices(server).length());
                return;
            }
            throw new AssertionError("not refused");
        }
    }

    /** Issue 25: on a host whose device id is empty, the main device still approves and removes. */
    @Test
    public void issue25_anEmptyDeviceIdApprovesAndRemoves() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(context);
            for (String[] device : new String[][]{{"", "Tablet"}, {"telefon-2", "Telefon"}}) {
                server.rpc("cihaz_giris", new JSONObject().put("cihaz", device[0]).put("ad", device[1]).put("sir", ""));
            }
            Settings.Secure.putString(context.getContentResolver(), "android_id", "");
            GuvenlikActivity screen = open();
            StubServer.await(() -> find(screen.content(), "Onayla", 0) != null);
            find(screen.content(), "Onayla", 0).performClick();
            StubServer.await(() -> find(screen, "onaylı") != null);
            assertEquals("onayli", devices(server).getJSONObject(1).getString("durum"));
            find(screen.content(), "Kaldır", 0).performClick();
            StubServer.await(() -> find(screen, "Telefon") == null);
            assertEquals(1, devices(server).length());
        }
    }
}
