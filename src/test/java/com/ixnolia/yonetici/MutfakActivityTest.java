/*
 * Robolectric test of the kitchen display against a stub server. Orders are written through RPC
 * and the screen is opened through the panel route intent. The test then follows the list as an
 * order is marked ready, a new order arrives by live update, a cancellation is shown and the
 * orders screen is opened. The ActivityController is kept in a field so @After can pause, stop and
 * destroy the activity even when an assertion fails midway.
 */
package com.ixnolia.yonetici;

import static com.ixnolia.yonetici.SiparislerActivityTest.shows;
import static com.ixnolia.yonetici.StubServer.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.PanelNavigator;

/** The kitchen display, opened as the drawer's "/panel/mutfak" route opens it, against stubs/server.py. */
@RunWith(RobolectricTestRunner.class)
public class MutfakActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Null until the test builds the activity, and close skips teardown in that case.
     */
    private ActivityController<MutfakActivity> controller;

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Adds the firm, source "elle" and an empty customer to the caller's body, then returns the
     * new order's id from siparis.
     */
    private static long order(StubServer server, JSONObject body) throws Exception {
        body.put("f", StubServer.FIRM).put("kaynak", "elle").put("musteri", new JSONObject());
        return ((JSONObject) server.rpc("siparis_gir", body)).getJSONObject("siparis").getLong("id");
    }

    /**
     * A single order line of count units of a product id; products are numbered in the order
     * urun_kaydet saves them, 1 Lahmacun and 2 Ayran.
     */
    private static JSONArray line(int product, int count) throws Exception {
        return new JSONArray().put(new JSONObject().put("urunId", product).put("adet", count));
    }

    /**
     * Unlike the shared finders, a missing text fails at once with the searched prefix as the
     * message.
     */
    private static TextView find(View root, String start) {
        for (TextView view : texts(root)) {
            if (view.getText().toString().startsWith(start)) {
                return view;
            }
        }
        throw new AssertionError(start);
    }

    @Test
    public void kitchenDisplayMarksReadyFollowsLiveUpdatesAndLinksToPanels() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(context);
            server.rpc("urun_kaydet", new JSONObject().put("f", StubServer.FIRM).put("ad", "Lahmacun").put("fiyat", 60));
            server.rpc("urun_kaydet", new JSONObject().put("f", StubServer.FIRM).put("ad", "Ayran").put("fiyat", 20));
            server.rpc("masa_ekle", new JSONObject().put("f", StubServer.FIRM).put("ad", "Bahçe 1"));
            // Table 1 is Bahçe 1, the only table added.
            long table = order(server, new JSONObject().put("kalemler", line(1, 2)).put("masa", 1));
            Activity panel = Robolectric.buildActivity(Activity.class).get();
            Intent intent = PanelNavigator.createRouteIntent(panel, StubServer.FIRM, "/panel/mutfak", "Mutfak");
            controller = Robolectric.buildActivity(MutfakActivity.class, intent);
            MutfakActivity activity = controller.setup().get();
            View list = activity.list;
            StubServer.await(() -> shows(list, "Masa Bahçe 1") && shows(list, "Hazırlanıyor"));
            assertTrue(shows(list, "2 × Lahmacun"));
            // A new order written elsewhere (the till) reaches the kitchen through the live update.
            server.awaitLive("siparis");
            // awaitLive runs first, so this order is written only after the wait on the siparis
            // live channel has returned.
            long takeaway = order(server, new JSONObject().put("kalemler", line(2, 3)).put("gelal", true));
            StubServer.await(() -> shows(list, "3 × Ayran"));
            assertTrue(shows(list, "#" + takeaway + " · Paket / Gel-al"));
            // The oldest waiting order comes first: its "Hazır ✓" marks it ready on the server.
            find(list, "Hazır ✓").performClick();
            // The ready order's heading ends in " · Hazır", and the server row gets a hazirZamani.
            StubServer.await(() -> find(list, "#" + table + " · Masa Bahçe 1").getText().toString().endsWith(" · Hazır"));
            assertFalse(server.rows("siparisler?id=eq." + table).getJSONObject(0).isNull("hazirZamani"));
            // A cancelled order stays on the display, last and without a ready button.
            server.rpc("siparis_iptal", new JSONObject().put("f", StubServer.FIRM).put("siparis", takeaway));
            StubServer.await(() -> shows(list, "· İptal"));
            // No ready button remains, because the table order is already ready and the cancelled
            // takeaway gets none.
            assertFalse(shows(list, "Hazır ✓"));
            find(activity.getWindow().getDecorView(), "Siparişler ›").performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(SiparislerActivity.class.getName(), next.getComponent().getClassName());
            // The orders screen takes its title from the "baslik" extra.
            assertEquals("Siparişler", next.getStringExtra("baslik"));
        }
    }
}
