/*
 * Tests the stock screen under Robolectric against a StubServer. Each test signs in, seeds
 * shelves, products or stock items through server RPCs, and opens StokActivity through the
 * "/panel/stok" route. It then drives the list and its AlertDialogs, matching list lines by
 * substring, buttons by exact text, dialog inputs by hint and chooser entries by item text. save
 * presses the positive button and idles the main looper, so posted work runs before the next
 * check. Stored state is read back through the "stok_listesi" RPC or the server's rows.
 */
package com.ixnolia.yonetici;

import static com.ixnolia.yonetici.StubServer.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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
import unnamed.RemoteDb;

/** The stock screen, opened as the drawer's "/panel/stok" route opens it, against stubs/server.py. */
@RunWith(RobolectricTestRunner.class)
public class StokActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Opens the screen for the firm that signIn made (a second signIn would rewrite the firm's record). */
    private StokActivity open() {
        Intent intent = PanelNavigator.createRouteIntent(Robolectric.buildActivity(Activity.class).get(),
                StubServer.FIRM, "/panel/stok", "Stok");
        return Robolectric.buildActivity(StokActivity.class, intent).setup().get();
    }

    /**
     * Adds the firm id as "f" to the given body and sends it; the other test classes in the
     * package can reach this and the other package-visible helpers.
     */
    static Object call(StubServer server, String name, JSONObject body) throws Exception {
        return server.rpc(name, body.put("f", StubServer.FIRM));
    }


    /**
     * Unlike a prefix match, this finds the part anywhere in the text and returns the first such
     * view or null.
     */
    static TextView find(View root, String part) {
        for (TextView view : texts(root)) {
            if (view.getText().toString().contains(part)) {
                return view;
            }
        }
        return null;
    }

    static TextView button(View root, String text) {
        // Exact text only; get() throws NoSuchElementException when no view has that text.
        return texts(root).stream().filter(v -> v.getText().toString().equals(text)).findFirst().get();
    }

    /** Opens an item's dialog from its line in the list. */
    private static AlertDialog item(View list, String name) throws Exception {
        // The name is followed by two spaces, matching the item's list line rather than other text
        // that merely contains the name, such as "Çay 2".
        StubServer.await(() -> find(list, name + "  ") != null);
        find(list, name + "  ").performClick();
        return dialog();
    }

    private static void choose(String text) {
        // Walks the latest dialog's list adapter and clicks the first item whose string form
        // equals the text, then idles the looper; throws AssertionError if none matches.
        android.widget.ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(items.getAdapter().getItem(i)))) {
                shadowOf(items).performItemClick(i);
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no item " + text);
    }

    private static void answer(String text) {
        AlertDialog ask = dialog();
        ((EditText) texts(ask.getWindow().getDecorView()).stream().filter(v -> v instanceof EditText).findFirst().get()).setText(text);
        save(ask);
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static EditText input(AlertDialog dialog, String hint) {
        for (TextView view : texts(dialog.getWindow().getDecorView())) {
            // String.valueOf turns a null hint into "null", so inputs without a hint never match a
            // real hint.
            if (view instanceof EditText && hint.equals(String.valueOf(view.getHint()))) {
                return (EditText) view;
            }
        }
        throw new AssertionError("no input " + hint);
    }

    static void save(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static JSONObject stored(StubServer server, String name) throws Exception {
        // Linear search of the server's stock list by "ad"; returns null when no row has that
        // name.
        JSONArray rows = (JSONArray) call(server, "stok_listesi", new JSONObject());
        for (int i = 0; i < rows.length(); i++) {
            if (name.equals(rows.getJSONObject(i).getString("ad"))) {
                return rows.getJSONObject(i);
            }
        }
        return null;
    }

    @Test
    public void addStockItemWithUnitShelfAndCriticalLevel() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(context);
            // Seeds a "raf"-type area "Depo" with one table "Raf A", which the shelf chooser later
            // offers.
            call(server, "masa_alan_boyutu", new JSONObject().put("ad", "Depo").put("tur", "raf").put("gen", 4).put("yuk", 2));
            call(server, "masa_ekle", new JSONObject().put("ad", "Raf A").put("alan", "Depo"));
            StokActivity activity = open();
            View list = activity.content();
            StubServer.await(() -> find(list, "Henüz stok kalemi yok.") != null && activity.items.size() == 1);
            find(list, "+ Yeni stok kalemi").performClick();
            AlertDialog dialog = dialog();
            // Saving the blank form only shows the name toast; the dialog stays open and is filled
            // below.
            save(dialog);
            assertEquals("Ürün adı yazın.", ShadowToast.getTextOfLatestToast());
            input(dialog, "Ürün adı").setText("Kaşar");
            input(dialog, "Kritik seviye").setText("3");
            input(dialog, "Alış fiyatı").setText("300");
            // The quantity uses a decimal comma, and "2,5" is accepted.
            input(dialog, "Başlangıç miktarı").setText("2,5");
            View form = dialog.getWindow().getDecorView();
            button(form, "Birim: adet").performClick();
            choose("kg");
            button(form, "Raf: yok").performClick();
            choose("Raf A");
            assertTrue(find(form, "Raf: Raf A") != null);
            save(dialog);
            // Quantity 2,5 kg against a critical level of 3 gets the "kritik seviyede" mark, and
            // the opening amount is listed as a "Başlangıç" movement.
            StubServer.await(() -> find(list, "Kaşar  2,5 kg  · kritik seviyede") != null && find(list, "Başlangıç 2,5") != null);
            assertFalse(dialog.isShowing());
            assertEquals("Ürün eklendi.", ShadowToast.getTextOfLatestToast());
            JSONObject kasar = stored(server, "Kaşar");
            // The shelf is stored as the number 1, not by its name "Raf A".
            assertEquals(1, kasar.getInt("raf"));
            // Reopened, the item keeps its shelf.
            item(list, "Kaşar");
            dialog = dialog();
            assertTrue(find(dialog.getWindow().getDecorView(), "Raf: Raf A") != null);
        }
    }

    @Test
    public void stockMovementChangesTheLevel() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(context);
            // Süt starts at 10 lt with a critical level of 3.
            call(server, "stok_barkodlu_kaydet", new JSONObject().put("ad", "Süt").put("birim", "lt").put("kritik", 3).put("baslangic", 10));
            StokActivity activity = open();
            View list = activity.content();
            AlertDialog dialog = item(list, "Süt");
            button(dialog.getWindow().getDecorView(), "Stok hareketi").performClick();
            answer("abc");
            // The invalid amount is refused in the screen itself, so the toast is checked without
            // awaiting.
            assertEquals("Miktar yazın.", ShadowToast.getTextOfLatestToast());
            button(dialog.getWindow().getDecorView(), "Stok hareketi").performClick();
            // Taking out 12 from 10 is refused by the server, so this toast is awaited.
            answer("-12");
            StubServer.await(() -> "Stokta bu kadar yok".equals(ShadowToast.getTextOfLatestToast()));
            button(dialog.getWindow().getDecorView(), "Stok hareketi").performClick();
            // 10 − 7,5 leaves 2,5 lt, under the critical level of 3, and the movement is listed as
            // "Çıkış -7,5".
            answer("-7,5");
            StubServer.await(() -> find(list, "Süt  2,5 lt  · kritik seviyede") != null && find(list, "Çıkış -7,5") != null);
            assertEquals(2.5, stored(server, "Süt").getDouble("miktar"), 0.001);
        }
    }

    @Test
    public void barcodeLookupOpensTheKnownItem() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(context);
            call(server, "stok_barkodlu_kaydet", new JSONObject().put("ad", "Çay").put("barkod", "869000").put("birim", "paket"));
            StokActivity activity = open();
            View list = activity.content();
            StubServer.await(() -> find(list, "Çay  ") != null);
            find(list, "+ Yeni stok kalemi").performClick();
            AlertDialog dialog = dialog();
            input(dialog, "Barkod").setText("869000");
            find(dialog.getWindow().getDecorView(), "Barkodu ara").performClick();
            // A known barcode closes the new-item dialog; the dialog opened next is the item's
            // own, recognised by its "Reçete" text.
            StubServer.await(() -> !dialog.isShowing());
            assertTrue(find(dialog().getWindow().getDecorView(), "Reçete") != null);
            // A second item with the same barcode is refused by the server.
            dialog().dismiss();
            find(list, "+ Yeni stok kalemi").performClick();
            AlertDialog second = dialog();
            input(second, "Ürün adı").setText("Çay 2");
            input(second, "Barkod").setText("869000");
            save(second);
            // The server refuses a second item with the same barcode, and the form stays open for
            // correction.
            StubServer.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("başka bir üründe"));
            assertTrue(second.isShowing());
        }
    }

    @Test
    public void recipeLinksAProductAndItsCost() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(context);
            call(server, "urun_kaydet", new JSONObject().put("ad", "Tost").put("fiyat", 50));
            // Kaşar is bought at 300 per kg.
            call(server, "stok_barkodlu_kaydet", new JSONObject().put("ad", "Kaşar").put("birim", "kg").put("alis_fiyati", 300));
            StokActivity activity = open();
            View list = activity.content();
            AlertDialog dialog = item(list, "Kaşar");
            View form = dialog.getWindow().getDecorView();
            assertTrue(find(form, "Bu kalemi kullanan ürün yok.") != null);
            button(form, "Reçeteye ürün ekle").performClick();
            // Waits for the product chooser to replace the item dialog as the latest dialog.
            StubServer.await(() -> ShadowDialog.getLatestDialog() != dialog);
            choose("Tost");
            // 0,05 kg of Kaşar per Tost.
            answer("0,05");
            StubServer.await(() -> find(form, "Tost: 0,05") != null);
            JSONArray costs = (JSONArray) call(server, "urun_maliyetleri", new JSONObject());
            // Cost is 0,05 × 300 = 15,0 for the only product.
            assertEquals(15.0, costs.getJSONObject(0).getDouble("maliyet"), 0.001);
        }
    }

    /** A transfer to a partner firm shows as "Aktarım" in the stock movements. */
    @Test
    public void aTransferToAPartnerIsLabelled() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(context);
            java.util.Map partner = new java.util.HashMap();
            partner.put("ad", "Deneme Kafe");
            partner.put("patron", String.valueOf(server.tree("firmalar/" + StubServer.FIRM + "/patron")));
            // Writes partner firm "654321" with the signed-in firm's patron through Api.setValue,
            // and the task's isComplete is what gets awaited.
            StubServer.await(new unnamed.Api(java.util.Arrays.asList("firmalar", "654321"), null).setValue(partner)::isComplete);
            call(server, "stok_barkodlu_kaydet", new JSONObject().put("ad", "Un").put("birim", "kg").put("baslangic", 10));
            // Transfers 3 kg of Un, by its stock id, to the partner firm.
            call(server, "profil_stok_aktar", new JSONObject().put("h", "654321").put("kalemler", new JSONArray()
                    .put(new JSONObject().put("stokId", stored(server, "Un").get("id")).put("miktar", 3))));
            View list = open().content();
            StubServer.await(() -> find(list, "Aktarım -3") != null);
            // "Aktarım" does not contain "aktarim" (dotless ı, capital A), so this checks that the
            // raw movement type is never shown.
            assertTrue(find(list, "aktarim") == null);
        }
    }
}
