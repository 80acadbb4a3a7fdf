/*
 * Covers the WhatsApp order screen against a StubServer. The open helper signs in, saves Lahmacun
 * at 60, Ayran at 20 and Künefe at 90, then opens the screen through its panel route. Order text
 * typed into the form's dialog is matched line by line to those products. A line that matches
 * nothing stays marked and blocks saving until a product is picked for it. The saved order is then
 * read back with siparislerim and found in SiparislerActivity. The second test covers refusal of
 * empty text and the pickup mode that hides the address and changes the saved source and state.
 */
package com.ixnolia.yonetici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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

/** The WhatsApp order screen, opened as the drawer's "/panel/whatsapp" route opens it, against stubs/server.py. */
@RunWith(RobolectricTestRunner.class)
public class WhatsAppActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private WhatsAppActivity open(StubServer server) throws Exception {
        server.signIn(context);
        // Products are saved in this order, and pick(2) on the product list later expects Künefe
        // third.
        for (String[] product : new String[][] {{"Lahmacun", "60"}, {"Ayran", "20"}, {"Künefe", "90"}}) {
            server.rpc("urun_kaydet", new JSONObject().put("f", StubServer.FIRM).put("ad", product[0]).put("fiyat", Double.parseDouble(product[1])));
        }
        Intent intent = PanelNavigator.createRouteIntent(Robolectric.buildActivity(android.app.Activity.class).get(),
                StubServer.FIRM, "/panel/whatsapp", "WhatsApp");
        return Robolectric.buildActivity(WhatsAppActivity.class, intent).setup().get();
    }

    /**
     * Matches by prefix, on the hint for EditText and on the text for other views. Returns the
     * first match in the order StubServer.texts gives, or null when nothing matches.
     */
    private static TextView find(View root, String start) {
        for (TextView view : StubServer.texts(root)) {
            CharSequence text = view instanceof EditText ? view.getHint() : view.getText();
            if (text != null && text.toString().startsWith(start)) {
                return view;
            }
        }
        return null;
    }

    /**
     * Fails with the searched text if nothing matches, then idles the main looper so the click's
     * posted work runs.
     */
    private static void click(View root, String start) {
        TextView view = find(root, start);
        assertTrue("no view " + start, view != null);
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * The most recent dialog, which can be one that is already dismissed.
     */
    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Picks an item of the list dialog now showing (payment methods, products). */
    private static void pick(int index) throws InterruptedException {
        // The list may come after a server read (the firm's payment methods).
        StubServer.await(() -> dialog() != null && dialog().isShowing() && dialog().getListView() != null && shadowOf(dialog()).getItems() != null);
        // Clicks the item at that index of the list dialog, then runs the resulting main-looper
        // work.
        shadowOf(dialog()).clickOnItem(index);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void jWA1_buildsAnOrderFromAChatAndTheOrdersPanelListsIt() throws Exception {
        try (StubServer server = new StubServer()) {
            WhatsAppActivity activity = open(server);
            View screen = activity.content();
            click(screen, "+ WhatsApp");
            AlertDialog order = dialog();
            View form = shadowOf(order).getView();
            find(form, "Müşteri adı").setText("Mehmet Kaya");
            find(form, "Telefon").setText("05551112233");
            find(form, "Teslimat adresi").setText("Atatürk Cad. 5");
            // Two lines name products and the third, "bir de tatlı", matches none.
            find(form, "Sipariş:").setText("2 lahmacun\n1 ayran\nbir de tatlı");
            click(form, "Ödeme: Nakit");
            // Item 1 of the payment list is "Kapıda kart", as the next assertion checks.
            pick(1);
            assertTrue(find(form, "Ödeme: Kapıda kart") != null);
            order.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // The unmatched line is listed with a marker in front, while matched lines show as
            // "count × product".
            StubServer.await(() -> find(screen, "❓ bir de tatlı") != null);
            assertTrue(find(screen, "2 × Lahmacun") != null && find(screen, "1 × Ayran") != null);
            assertTrue(!order.isShowing());
            // A phrase still without its product keeps the order from being saved.
            click(screen, "Siparişi kaydet");
            assertEquals("Eşleşmeyen ürünler için ürün seçin ya da çıkarın.", ShadowToast.getTextOfLatestToast());
            click(screen, "Ürün seç");
            // Waits for a new dialog, so the closed order form is never taken for the product
            // list.
            StubServer.await(() -> dialog() != order && dialog().isShowing());
            pick(2);
            StubServer.await(() -> find(screen, "1 × Künefe") != null);
            // Total: 2 × 60 + 1 × 20 + 1 × 90 = 230.
            assertTrue(find(screen, "Toplam: ").getText().toString().contains("230"));
            click(screen, "Siparişi kaydet");
            StubServer.await(() -> "Sipariş kaydedildi.".equals(ShadowToast.getTextOfLatestToast()));
            // After saving, the screen has no draft left.
            assertTrue(find(screen, "Hazırlanan sipariş yok.") != null);
            // The orders panel lists it, with its source, payment and customer.
            JSONObject saved = ((JSONArray) server.rpc("siparislerim", new JSONObject().put("f", StubServer.FIRM))).getJSONObject(0);
            assertEquals("whatsapp", saved.getString("kaynak"));
            assertEquals("Kapıda kart", saved.getString("odeme"));
            // A delivery order is saved with state "pakette"; the pickup test expects "gelal".
            assertEquals("pakette", saved.getString("durum"));
            assertEquals(230.0, saved.getDouble("toplam"), 0.001);
            assertEquals("Mehmet Kaya", saved.getJSONObject("musteri").getString("ad"));
            assertEquals("Atatürk Cad. 5", saved.getJSONObject("musteri").getString("adres"));
            assertEquals(3, saved.getJSONArray("kalemler").length());
            Intent panel = PanelNavigator.createRouteIntent(Robolectric.buildActivity(android.app.Activity.class).get(),
                    StubServer.FIRM, "/panel/siparisler", "Siparişler");
            // The decor view is searched so that every line drawn in the window is found.
            View orders = Robolectric.buildActivity(SiparislerActivity.class, panel).setup().get().getWindow().getDecorView();
            StubServer.await(() -> find(orders, "2 × Lahmacun, 1 × Ayran, 1 × Künefe") != null);
            // The orders list labels the row with its WhatsApp source at the end.
            assertTrue(StubServer.texts(orders).stream().anyMatch(t -> t.getText().toString().endsWith("· WhatsApp")));
        }
    }

    @Test
    public void jWA1_anEmptyTextIsRefusedAndGelAlNeedsNoAddress() throws Exception {
        try (StubServer server = new StubServer()) {
            WhatsAppActivity activity = open(server);
            View screen = activity.content();
            click(screen, "+ WhatsApp");
            AlertDialog order = dialog();
            View form = shadowOf(order).getView();
            // With the order text empty, saving shows a toast and the dialog stays open.
            order.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            assertEquals("Sipariş yazısı boş.", ShadowToast.getTextOfLatestToast());
            assertTrue(order.isShowing());
            // Clicking the source button changes the source, which is saved as "telefon" below.
            click(form, "Kaynak: WhatsApp");
            click(form, "\ud83e\udd61 Gel-Al: Hayır");
            // In pickup mode the address input is hidden.
            assertEquals(View.GONE, find(form, "Teslimat adresi").getVisibility());
            find(form, "Sipariş:").setText("ayran");
            order.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            StubServer.await(() -> find(screen, "1 × Ayran") != null);
            click(screen, "Siparişi kaydet");
            StubServer.await(() -> "Sipariş kaydedildi.".equals(ShadowToast.getTextOfLatestToast()));
            JSONObject saved = ((JSONArray) server.rpc("siparislerim", new JSONObject().put("f", StubServer.FIRM))).getJSONObject(0);
            assertEquals("gelal", saved.getString("durum"));
            assertEquals("telefon", saved.getString("kaynak"));
            // The payment was never changed, so the default "Nakit" is saved.
            assertEquals("Nakit", saved.getString("odeme"));
        }
    }
}
