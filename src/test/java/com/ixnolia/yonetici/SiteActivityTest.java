/*
 * Tests the site screen under Robolectric against a StubServer. Each test signs in, seeds data
 * through server RPCs and opens SiteActivity through the panel route intent. It then drives the
 * view tree by clicking TextViews whose text starts with a given prefix. Results are checked both
 * on screen and in the site draft read back from the server's tree, with toasts checked through
 * ShadowToast. The server is closed by try-with-resources at the end of each test.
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
import android.content.DialogInterface;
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
import java.util.List;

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

/** "Siteniz", opened as the drawer's "/panel/site" route opens it, against stubs/server.py. */
@RunWith(RobolectricTestRunner.class)
public class SiteActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Starts the screen for a signed-in firm (signIn rewrites firmalar/<firm>, so seed the tree after it). */
    private SiteActivity open() throws Exception {
        // A throwaway plain Activity is only the starting context for the route intent; firm,
        // route and title travel as extras, and setup() runs the screen through create, start and
        // resume.
        Intent intent = PanelNavigator.createRouteIntent(Robolectric.buildActivity(android.app.Activity.class).get(),
                StubServer.FIRM, "/panel/site", "Siteniz");
        return Robolectric.buildActivity(SiteActivity.class, intent).setup().get();
    }

    private static Object call(StubServer server, String name, JSONObject body) throws Exception {
        // put mutates and returns the same body, so the caller's JSONObject also gains "f" set to
        // the signed-in firm.
        return server.rpc(name, body.put("f", StubServer.FIRM));
    }

    /** The stored site draft, or an empty one while it is not there (or the read fails). */
    private static JSONObject draft(StubServer server) {
        try {
            // A missing or null draft is not a JSONObject and gives an empty one, as does any read
            // error, so optBoolean("koyu") reads false before the first write.
            Object site = server.tree("firmalar/" + StubServer.FIRM + "/siteTaslak");
            return site instanceof JSONObject ? (JSONObject) site : new JSONObject();
        } catch (Exception e) {
            return new JSONObject();
        }
    }


    /**
     * Returns the first TextView in texts(root) order whose text starts with the prefix, or null;
     * when two labels share a prefix, the earlier one wins.
     */
    private static TextView find(View root, String start) {
        for (TextView view : texts(root)) {
            if (view.getText().toString().startsWith(start)) {
                return view;
            }
        }
        return null;
    }

    private static void click(View root, String start) {
        TextView view = find(root, start);
        // Asserting here names the missing prefix instead of failing later on a null view.
        assertTrue("no view " + start, view != null);
        view.performClick();
        // Idling the main looper runs work posted by the click before the next lookup.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void toast(String start) throws Exception {
        // The latest toast is null until one is shown, hence the null check before startsWith.
        StubServer.await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith(start));
    }

    @Test
    public void jSiteSectionsAndEntries() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(context);
            // Two sections with one entry each; only the first section's entry is expected on
            // screen at first.
            call(server, "firma_sitesi_taslak_duzenle", new JSONObject().put("icerik", new JSONObject()
                    .put("bolumler", new JSONArray().put("Menü").put("Kampanyalar"))
                    .put("kayitlar", new JSONArray()
                            .put(new JSONObject().put("id", 1).put("bolum", "Menü").put("baslik", "Lahmacun tanıtımı"))
                            .put(new JSONObject().put("id", 2).put("bolum", "Kampanyalar").put("baslik", "Hafta sonu")))));
            SiteActivity activity = open();
            View list = activity.content();
            StubServer.await(() -> find(list, "Lahmacun tanıtımı") != null);
            assertTrue(find(list, "Hafta sonu") == null);
            // Choosing the section swaps the listed entries, so "Hafta sonu" appears only after
            // this click.
            click(list, "Kampanyalar");
            assertTrue(find(list, "Hafta sonu") != null);
            click(list, "Kaldır");
            AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
            // The confirmation names the entry, which shows the "Kaldır" clicked belongs to "Hafta
            // sonu".
            assertEquals("Hafta sonu kaldırılsın mı?", shadowOf(confirm).getMessage().toString());
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            StubServer.await(() -> find(list, "Hafta sonu") == null && find(list, "Lahmacun tanıtımı") == null);
            // Removing one of the two seeded entries leaves 1 in the stored draft.
            assertEquals(1, draft(server).getJSONArray("kayitlar").length());
            // The first section's × drops "Menü" here; "Bölümleri kaydet" writes the list.
            click(list, "×");
            assertTrue(find(list, "Menü") == null);
            click(list, "Bölümleri kaydet");
            // String.valueOf of a missing array is "null", so this matches only once the list has
            // been written as exactly ["Kampanyalar"].
            StubServer.await(() -> "[\"Kampanyalar\"]".equals(String.valueOf(draft(server).optJSONArray("bolumler"))));
        }
    }

    @Test
    public void jSiteOptionsDarkThemeHiddenPhoneAndLogo() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(context);
            SiteActivity activity = open();
            View list = activity.content();
            // Options start collapsed: "Koyu tema" is absent until the "▸ Seçenekler" row is
            // clicked.
            StubServer.await(() -> find(list, "▸ Seçenekler") != null);
            assertTrue(find(list, "Koyu tema") == null);
            click(list, "▸ Seçenekler");
            click(list, "Koyu tema");
            StubServer.await(() -> draft(server).optBoolean("koyu"));
            StubServer.await(() -> find(list, "Telefonu sitede gizle") != null);
            click(list, "Telefonu sitede gizle");
            StubServer.await(() -> draft(server).optBoolean("telefonGizli"));
            // The hidden-phone write must keep the earlier dark-theme flag in the draft.
            assertTrue(draft(server).optBoolean("koyu"));
            // The logo: a picked image goes to storage and its path into the draft's tema.
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // A 40×30 PNG is encoded in memory and registered for a content URI, so the resolver
            // can serve it as the picked image.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
            Uri uri = Uri.parse("content://test/logo.png");
            shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
            click(list, "Logo yükle");
            assertEquals("image/*", shadowOf(activity).getNextStartedActivity().getType());
            // The picker result is delivered directly with the picker's own request code, standing
            // in for a real picker.
            activity.onActivityResult(activity.photoPicker.requestCode, Activity.RESULT_OK, new Intent().setData(uri));
            toast("Logo yüklendi.");
            // The stored logo path is prefixed by the firm id and "/site-logo-".
            assertTrue(draft(server).getJSONObject("tema").getString("logo").startsWith(StubServer.FIRM + "/site-logo-"));
            // This URI has no registered stream, so reading fails and the failure toast is
            // expected.
            activity.onActivityResult(activity.photoPicker.requestCode, Activity.RESULT_OK,
                    new Intent().setData(Uri.parse("content://test/yok.png")));
            toast("Fotoğraf okunamadı.");
        }
    }

    @Test
    public void jSiteComparisonPricesAndProductsShown() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(context);
            call(server, "urun_kaydet", new JSONObject().put("ad", "Lahmacun").put("fiyat", 60));
            call(server, "urun_kaydet", new JSONObject().put("ad", "Ayran").put("fiyat", 20));
            SiteActivity activity = open();
            View list = activity.content();
            // Both seeded products are listed as "name — …" lines before any filter is on.
            StubServer.await(() -> find(list, "Ayran — ") != null);
            click(list, "▸ Karşılaştırma fiyatları");
            click(list, "Kaydet");
            toast("Önce ürün seçin.");
            click(list, "Ürün seç");
            // Item 0 of the chooser is the product the later checks find on the "Lahmacun — "
            // line.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            ((EditText) activity.priceInput.getValue()).setText("abc");
            click(list, "Kaydet");
            toast("Geçerli bir fiyat girin.");
            ((EditText) activity.priceInput.getValue()).setText("75");
            click(list, "Kaydet");
            toast("Karşılaştırma fiyatı kaydedildi");
            StubServer.await(() -> find(list, "Lahmacun — ") != null && find(list, "Lahmacun — ").getText().toString().contains("karşılaştırma"));
            // After a successful save the price input is cleared.
            assertEquals("", ((EditText) activity.priceInput.getValue()).getText().toString());
            // The list option leaves only products with a comparison price.
            click(list, "Yalnız karşılaştırma fiyatı olanlar");
            assertTrue(find(list, "Ayran — ") == null);
            // An empty input removes the price.
            click(list, "Kaydet");
            toast("Karşılaştırma fiyatı silindi.");
            StubServer.await(() -> find(list, "Lahmacun — ") == null);
            // Passes when the first product row has no comparison price key or holds null there.
            assertFalse(server.rows("urunler?select=*").getJSONObject(0).has("karsilastirmaFiyati")
                    && !server.rows("urunler?select=*").getJSONObject(0).isNull("karsilastirmaFiyati"));
        }
    }
}
