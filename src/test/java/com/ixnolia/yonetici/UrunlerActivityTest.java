/*
 * Exercises the products screen against a StubServer. Tests seed products, stock and settings with
 * server calls, open UrunlerActivity through its panel route and work its cards and AlertDialog
 * forms with StokActivityTest's find, button, input and save helpers. Each test then checks both
 * the drawn list and the records urun_listesi returns. Covered cases are adding with name checks,
 * editing price, category, prep time, station, content and extras, refused saves, deleting, recipe
 * cost gated by the firm's stock section flag, photo upload from a content URI and the hourly
 * sales dialog. After each press the main looper is idled, and server-bound results are polled.
 */
package com.ixnolia.yonetici;

import static com.ixnolia.yonetici.StubServer.texts;
import static com.ixnolia.yonetici.StokActivityTest.button;
import static com.ixnolia.yonetici.StokActivityTest.call;
import static com.ixnolia.yonetici.StokActivityTest.dialog;
import static com.ixnolia.yonetici.StokActivityTest.find;
import static com.ixnolia.yonetici.StokActivityTest.input;
import static com.ixnolia.yonetici.StokActivityTest.save;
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
import android.widget.EditText;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Collections;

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

/** The products screen, opened as the drawer's "/panel/urunler" route opens it, against stubs/server.py. */
@RunWith(RobolectricTestRunner.class)
public class UrunlerActivityTest {
    /**
     * Application context passed to signIn.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Opens the screen for the firm that signIn made (a second signIn would rewrite the firm's record). */
    private UrunlerActivity open() {
        // The route intent needs a context, so a throwaway Activity is built only to supply one.
        // It uses the firm that signIn set up.
        Intent intent = PanelNavigator.createRouteIntent(Robolectric.buildActivity(Activity.class).get(),
                StubServer.FIRM, "/panel/urunler", "Ürünler");
        // setup() runs create, start and resume, which starts the screen's first load.
        return Robolectric.buildActivity(UrunlerActivity.class, intent).setup().get();
    }

    /** Presses the button that reads text inside the card that shows the product's name. */
    private static void press(View list, String product, String text) {
        // The parent of the view showing the name is taken as the card. This keeps the button
        // search inside that product's card, so another card's button with the same label is never
        // pressed.
        View card = (View) find(list, product).getParent();
        button(card, text).performClick();
        // Runs the work the click posted to the main looper, such as showing a dialog or starting
        // an intent, before the test reads the result.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first server row whose "ad" equals the name exactly, or null when no row
     * matches.
     */
    private static JSONObject stored(StubServer server, String name) throws Exception {
        JSONArray rows = (JSONArray) call(server, "urun_listesi", new JSONObject());
        for (int i = 0; i < rows.length(); i++) {
            if (name.equals(rows.getJSONObject(i).getString("ad"))) {
                return rows.getJSONObject(i);
            }
        }
        return null;
    }

    @Test
    public void addProduct() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(context);
            UrunlerActivity activity = open();
            View list = activity.content();
            StubServer.await(() -> find(list, "Henüz ürün yok") != null);
            find(list, "+ Yeni ürün").performClick();
            AlertDialog dialog = dialog();
            // Saving with no name shows a toast and leaves the dialog open.
            save(dialog);
            assertEquals("Ürün adı yazın.", ShadowToast.getTextOfLatestToast());
            assertTrue(dialog.isShowing());
            input(dialog, "Ürün adı").setText("Tost");
            save(dialog);
            // The save is asynchronous: the test waits for the card, and only then is the dialog
            // expected to be closed.
            StubServer.await(() -> find(list, "Tost") != null);
            assertFalse(dialog.isShowing());
            // The till's catalogue lists what was saved here.
            JSONArray catalogue = (JSONArray) call(server, "firma_urunleri", new JSONObject());
            assertEquals("Tost", catalogue.getJSONObject(0).getJSONArray("urunler").getJSONObject(0).getString("ad"));
        }
    }

    @Test
    public void editPriceContentsAndPrepTime() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(context);
            // The prep time and station inputs are looked up later, so the profile is set first.
            // The test then waits on activity.profile before opening the editor.
            call(server, "isletme_turu_ayarla", new JSONObject().put("profil", "restoran"));
            call(server, "urun_kaydet", new JSONObject().put("ad", "Tost").put("fiyat", 50));
            call(server, "urun_kaydet", new JSONObject().put("ad", "Ayran").put("fiyat", 20));
            UrunlerActivity activity = open();
            View list = activity.content();
            StubServer.await(() -> find(list, "Ayran") != null);
            StubServer.await(() -> "restoran".equals(activity.profile));
            press(list, "Tost", "Düzenle");
            AlertDialog editor = dialog();
            // Decimals are typed with a comma: 65,5 shows as "65,50 TL", and a prep time of 12,6
            // minutes shows as "13 dk", rounded to the nearest minute.
            input(editor, "Fiyat").setText("65,5");
            input(editor, "Kategori").setText("Sıcak");
            input(editor, "Hazırlık süresi (dk)").setText("12,6");
            input(editor, "İstasyon (ör. Izgara)").setText("Izgara");
            View form = editor.getWindow().getDecorView();
            // The summary line shows a placeholder until the first content line is added.
            assertTrue(find(form, "İçerik ekleyince burada görünür.") != null);
            button(form, "İçerik ekle").performClick();
            AlertDialog ask = dialog();
            ((EditText) texts(ask.getWindow().getDecorView()).stream().filter(v -> v instanceof EditText).findFirst().get())
                    .setText("Kaşar, 2 dilim");
            save(ask);
            button(form, "Ekstra ekle").performClick();
            ask = dialog();
            ((EditText) texts(ask.getWindow().getDecorView()).stream().filter(v -> v instanceof EditText).findFirst().get())
                    .setText("Sucuk, 15");
            save(ask);
            // The summary is checked inside the open form, before the product is saved.
            assertTrue(find(form, "Kaşar 2 dilim, Ekstra: Sucuk +15,00 TL") != null);
            save(editor);
            StubServer.await(() -> find(list, "65,50 TL · 13 dk") != null);
            assertFalse(editor.isShowing());
            JSONObject tost = stored(server, "Tost");
            assertEquals("Sıcak", tost.getString("kategori"));
            assertEquals("Izgara", tost.getString("istasyon"));
            assertEquals("Kaşar", tost.getJSONArray("icerikler").getJSONObject(0).getString("ad"));
            assertEquals(15.0, tost.getJSONArray("ekstralar").getJSONObject(0).getDouble("fiyat"), 0.001);
            // A refused request (a blank name) shows the server's message and keeps the product.
            press(list, "Ayran", "Düzenle");
            editor = dialog();
            // Two spaces count as an empty name and give the same toast as a blank field.
            input(editor, "Ürün adı").setText("  ");
            save(editor);
            assertEquals("Ürün adı yazın.", ShadowToast.getTextOfLatestToast());
            // The name is restored so the request reaches the server, where the 900-minute prep
            // time is refused with a message naming the 600-minute limit.
            input(editor, "Hazırlık süresi (dk)").setText("900");
            input(editor, "Ürün adı").setText("Ayran");
            save(editor);
            // The toast arrives after the server replies, so it is polled. String.valueOf turns a
            // missing toast into "null" rather than throwing.
            StubServer.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("600 dakika"));
            // hazirlik_dk stays null, so the refused save stored nothing.
            assertTrue(stored(server, "Ayran").isNull("hazirlik_dk"));
        }
    }

    @Test
    public void deleteProduct() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(context);
            call(server, "urun_kaydet", new JSONObject().put("ad", "Tost").put("fiyat", 50));
            call(server, "urun_kaydet", new JSONObject().put("ad", "Ayran").put("fiyat", 20));
            UrunlerActivity activity = open();
            View list = activity.content();
            StubServer.await(() -> find(list, "Ayran") != null);
            press(list, "Tost", "Sil");
            // The dialog that "Sil" opened is confirmed through the same save helper.
            save(dialog());
            // Requiring Ayran to be present keeps a list that is empty while reloading from
            // passing as a successful delete.
            StubServer.await(() -> find(list, "Tost") == null && find(list, "Ayran") != null);
            assertEquals(1, ((JSONArray) call(server, "urun_listesi", new JSONObject())).length());
        }
    }

    @Test
    public void costsFromStockRecipes() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(context);
            call(server, "urun_kaydet", new JSONObject().put("ad", "Tost").put("fiyat", 50));
            // Stock item: cheese in kg, bought at 300, with 5 in stock to start. The response
            // nests the new item under "kalem".
            JSONObject cheese = (JSONObject) call(server, "stok_barkodlu_kaydet", new JSONObject().put("ad", "Kaşar")
                    .put("birim", "kg").put("alis_fiyati", 300).put("baslangic", 5));
            // Links 0.05 kg of the cheese to product 1, Tost, the first product saved. The cost is
            // 0.05 × 300 = 15,00 TL.
            call(server, "stok_recetesi", new JSONObject().put("stok", cheese.getJSONObject("kalem").getLong("id"))
                    .put("urun", 1).put("miktar", 0.05));
            // Costs show only with the stock section open.
            await(RemoteDb.INSTANCE.update(Collections.singletonMap("firmalar/" + StubServer.FIRM + "/bolumler/stok", false)));
            UrunlerActivity activity = open();
            View list = activity.content();
            StubServer.await(() -> find(list, "Tost") != null);
            assertTrue(find(list, "Maliyet") == null);
            await(RemoteDb.INSTANCE.update(Collections.singletonMap("firmalar/" + StubServer.FIRM + "/bolumler/stok", true)));
            // The test calls reload so the screen reads the switched-on flag again.
            activity.reload();
            StubServer.await(() -> find(list, "Maliyet: 15,00 TL") != null);
        }
    }

    @Test
    public void uploadProductPhoto() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(context);
            call(server, "urun_kaydet", new JSONObject().put("ad", "Tost").put("fiyat", 50));
            UrunlerActivity activity = open();
            View list = activity.content();
            StubServer.await(() -> find(list, "Tost") != null);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // Builds a real 40×30 PNG so that reading the picked file succeeds.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
            Uri uri = Uri.parse("content://test/tost.png");
            // Robolectric's content resolver returns these bytes for this URI only.
            shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
            press(list, "Tost", "Fotoğraf");
            // The photo button starts a picker for any image type.
            assertEquals("image/*", shadowOf(activity).getNextStartedActivity().getType());
            // The picker result is delivered by hand with the screen's own request code.
            activity.onActivityResult(activity.photoPicker.requestCode, Activity.RESULT_OK, new Intent().setData(uri));
            StubServer.await(() -> find(list, "Fotoğraf var") != null);
            // The stored image path starts with the firm and product id 1.
            assertTrue(stored(server, "Tost").getString("gorsel").startsWith(StubServer.FIRM + "/urun-1-"));
            // A picked file that can't be read is refused on the phone.
            press(list, "Tost", "Fotoğraf");
            // Nothing is registered for this URI, so reading it fails.
            activity.onActivityResult(activity.photoPicker.requestCode, Activity.RESULT_OK,
                    new Intent().setData(Uri.parse("content://test/yok.png")));
            StubServer.await(() -> "Fotoğraf okunamadı.".equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    @Test
    public void hourlySales() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(context);
            call(server, "urun_kaydet", new JSONObject().put("ad", "Tost").put("fiyat", 50));
            call(server, "urun_kaydet", new JSONObject().put("ad", "Ayran").put("fiyat", 20));
            // Enters one order with no table: 3 of product 1, Tost. Ayran is never sold.
            call(server, "siparis_gir", new JSONObject().put("masa", JSONObject.NULL).put("kalemler", new JSONArray()
                    .put(new JSONObject().put("urunId", 1).put("adet", 3))));
            UrunlerActivity activity = open();
            View list = activity.content();
            StubServer.await(() -> find(list, "Ayran") != null);
            press(list, "Tost", "Saatlik");
            // The hour is left out of the searched text because it depends on the clock when the
            // order was entered.
            StubServer.await(() -> ShadowDialog.getLatestDialog() != null && find(dialog().getWindow().getDecorView(), ":00 3 adet") != null);
            press(list, "Ayran", "Saatlik");
            // Relies on dialog() now returning the dialog opened for Ayran, not the earlier one.
            StubServer.await(() -> find(dialog().getWindow().getDecorView(), "Bu ürün henüz satılmadı.") != null);
        }
    }

    /**
     * Waits until a RemoteDb write task reports it is complete.
     */
    private static void await(unnamed.ApiTask task) throws InterruptedException {
        StubServer.await(task::isComplete);
    }

    /** A content line without an amount saves with the rest of the form. */
    @Test
    public void aContentLineWithoutAmountSaves() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(context);
            call(server, "isletme_turu_ayarla", new JSONObject().put("profil", "restoran"));
            call(server, "urun_kaydet", new JSONObject().put("ad", "Lahmacun").put("fiyat", 80));
            UrunlerActivity activity = open();
            View list = activity.content();
            StubServer.await(() -> find(list, "Lahmacun") != null && "restoran".equals(activity.profile));
            press(list, "Lahmacun", "Düzenle");
            AlertDialog editor = dialog();
            // A whole number of minutes shows as "8 dk".
            input(editor, "Hazırlık süresi (dk)").setText("8");
            View form = editor.getWindow().getDecorView();
            // The first line has an amount after its comma and the second has no comma at all.
            for (String line : new String[]{"Kıyma, 60 gr", "Maydanoz"}) {
                button(form, "İçerik ekle").performClick();
                AlertDialog ask = dialog();
                ((EditText) texts(ask.getWindow().getDecorView()).stream().filter(v -> v instanceof EditText).findFirst().get()).setText(line);
                save(ask);
            }
            save(editor);
            StubServer.await(() -> find(list, "80,00 TL · 8 dk") != null);
            assertTrue(find(list, "Kıyma 60 gr, Maydanoz") != null);
            JSONArray contents = stored(server, "Lahmacun").getJSONArray("icerikler");
            assertEquals("60 gr", contents.getJSONObject(0).getString("miktar"));
            assertEquals("Maydanoz", contents.getJSONObject(1).getString("ad"));
            // A line with no amount is stored without a "miktar" key, not with an empty one.
            assertFalse(contents.getJSONObject(1).has("miktar"));
        }
    }
}
