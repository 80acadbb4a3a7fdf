/*
 * Robolectric tests that drive the purchasing screen against the server process StubServer starts.
 * Each test signs in and seeds data through rpc, then opens the screen with the firm code and
 * title extras. It clicks views found by the start of their text, waits with StubServer.await for
 * the screen or a toast to show the result, and reads the server's stored state to confirm it was
 * saved. The click helper here is also used by the phone records tests.
 */
package com.ixnolia.yonetici;

import static com.ixnolia.yonetici.AsistanActivityTest.find;
import static com.ixnolia.yonetici.StubServer.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.PanelNavigator;

/** The purchasing screen, opened as the till's "↩ Alım" opens it (OzetActivity.openActivity), against stubs/server.py. */
@RunWith(RobolectricTestRunner.class)
public class StokSatinAlmaActivityTest {
    /**
     * The Robolectric application, the same context signIn writes the session prefs into.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * setup() runs create, start and resume, so the screen starts its first load before the test
     * looks at it.
     */
    private StokSatinAlmaActivity open() {
        Intent intent = new Intent(context, StokSatinAlmaActivity.class).putExtra("firmaKodu", StubServer.FIRM).putExtra("baslik", "Alım");
        return Robolectric.buildActivity(StokSatinAlmaActivity.class, intent).setup().get();
    }

    /**
     * The assertion names the missing text instead of failing with a NullPointerException. Idling
     * the main looper afterwards runs the work the click posted before the caller checks anything.
     */
    static void click(View root, String start) {
        assertTrue("no view " + start, find(root, start) != null);
        find(root, start).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Matches the hint exactly, not by prefix; get() throws if no EditText in the tree has that
     * hint.
     */
    private static EditText input(View root, String hint) {
        return (EditText) texts(root).stream().filter(v -> v instanceof EditText && hint.equals(String.valueOf(v.getHint())))
                .findFirst().get();
    }

    @Test
    public void jSA1_savesTheSupplySettings() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(context);
            StokSatinAlmaActivity activity = open();
            View root = activity.content();
            // The screen loads asynchronously, so the settings section is only there once the
            // server has answered.
            StubServer.await(() -> find(root, "Tedarik ayarları") != null);
            assertEquals("Alım", activity.getTitle().toString());
            click(root, "Otomatik");
            input(root, "Sipariş tavanı (TL, 0: yok)").setText("500");
            input(root, "Günlük tavan (TL, 0: yok)").setText("300");
            input(root, "İlk kaç sipariş onayımla").setText("2");
            click(root, "Kaydet");
            // A daily cap of 300 under an order cap of 500 is refused with this toast. Raising it
            // to 1500, which is not below 500, lets the save go through.
            StubServer.await(() -> "Günlük tavan sipariş tavanından az olamaz".equals(ShadowToast.getTextOfLatestToast()));
            input(root, "Günlük tavan (TL, 0: yok)").setText("1500");
            click(root, "Kaydet");
            StubServer.await(() -> "Kaydedildi.".equals(ShadowToast.getTextOfLatestToast()));
            // Reads the settings straight from the server's reply, not from the screen, so the
            // assertions below check what was stored.
            JSONObject stored = ((JSONObject) server.rpc("stok_satin_almalari", new JSONObject().put("f", StubServer.FIRM))).getJSONObject("ayar");
            assertEquals("otomatik", stored.getString("kip"));
            assertEquals(500, stored.getDouble("siparisTavani"), 0.001);
            assertEquals(1500, stored.getDouble("gunlukTavan"), 0.001);
            assertEquals(2, stored.getInt("onayliIlk"));
            // The reloaded screen reads the settings back.
            StubServer.await(() -> find(root, "Tedarik ayarları") != null && "1500".equals(input(root, "Günlük tavan (TL, 0: yok)").getText().toString()));
        }
    }

    @Test
    public void jSA2_aPurchaseRaisesTheStockLevels() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(context);
            // Un starts at 2 kg and Su at nothing, so after the purchase Un should stand at 2 + 5
            // = 7 kg and Su at 3 koli.
            server.rpc("stok_barkodlu_kaydet", new JSONObject().put("f", StubServer.FIRM).put("ad", "Un").put("birim", "kg").put("baslangic", 2));
            server.rpc("stok_barkodlu_kaydet", new JSONObject().put("f", StubServer.FIRM).put("ad", "Su").put("birim", "koli"));
            StokSatinAlmaActivity activity = open();
            View root = activity.content();
            StubServer.await(() -> find(root, "Henüz alım yok.") != null);
            click(root, "+ Alım gir");
            StubServer.await(() -> ShadowDialog.getLatestDialog() != null);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            View form = dialog.getWindow().getDecorView();
            // Submitting the empty form gives a toast and leaves the dialog open, so the same
            // dialog can be filled and sent again.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            assertEquals("Alınan kalemin miktarını yazın.", ShadowToast.getTextOfLatestToast());
            assertTrue(dialog.isShowing());
            input(form, "Tedarikçi").setText("Metro");
            input(form, "Un (kg)").setText("5");
            input(form, "Su (koli)").setText("3");
            input(form, "Ödenen tutar (TL)").setText("450");
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // The purchase is the firm's first, so it is listed as "#1". The 450 paid appears as
            // "450,00 TL" with a decimal comma.
            StubServer.await(() -> find(root, "Alım kaydedildi: Su +3 koli, Un +5 kg") != null && find(root, "#1 · ") != null);
            assertFalse(dialog.isShowing());
            assertTrue(find(root, "#1 · ").getText().toString().endsWith("· Metro · 450,00 TL"));
            assertTrue(find(root, "Su 3 koli, Un 5 kg") != null);
            // The stock screen lists the raised levels and the purchase movements.
            Intent intent = PanelNavigator.createRouteIntent(Robolectric.buildActivity(android.app.Activity.class).get(),
                    StubServer.FIRM, "/panel/stok", "Stok");
            View stock = Robolectric.buildActivity(StokActivity.class, intent).setup().get().content();
            // Checks the raised levels and a purchase movement of 5 on the stock screen itself.
            StubServer.await(() -> find(stock, "Un  7 kg") != null && find(stock, "Su  3 koli") != null
                    && find(stock, "Satın alma 5 ") != null);
            // One movement of kind satin_alma for each of the two purchased lines.
            JSONArray moves = server.rows("stok_hareketleri?durum=eq.satin_alma");
            assertEquals(2, moves.length());
        }
    }
}
