/*
 * Checks the job-ad screen against a StubServer, in three flows. The first fills the form through
 * its pickers and publishes a courier ad, which then appears in the list and in the server tree.
 * The second seeds ads straight into the tree, then lists, calls and removes. The third has an
 * assistant suggestion open the form pre-filled. The helpers drive the searchable picker dialogs
 * and the time dialogs, and putTree writes tree paths directly.
 */
package com.ixnolia.yonetici;

import static com.ixnolia.yonetici.AsistanActivityTest.click;
import static com.ixnolia.yonetici.AsistanActivityTest.find;
import static com.ixnolia.yonetici.StubServer.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.PanelNavigator;

/** The job-ad screen, opened as the drawer's "/panel/ilan" route and the assistant open it, against stubs/server.py. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw800dp")
public class IlanVerActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds the screen from the same route intent the drawer's "/panel/ilan" entry makes, with a
     * bare Activity as the context.
     */
    private static IlanVerActivity open() {
        Intent intent = PanelNavigator.createRouteIntent(Robolectric.buildActivity(Activity.class).get(), StubServer.FIRM, "/panel/ilan", "İlan ver");
        return Robolectric.buildActivity(IlanVerActivity.class, intent).setup().get();
    }

    /** Types into the open picker's search box and takes the row that starts with choice. */
    private static void pick(String query, String choice) {
        View picker = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        ((EditText) ((ViewGroup) picker).getChildAt(0)).setText(query);
        click(((ViewGroup) picker).getChildAt(1), choice);
    }

    /**
     * Collects the text of every TextView under root in order, the search box included. That is
     * why the list asserted later starts with the query "iz".
     */
    private static String names(View root) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (TextView view : texts(root)) {
            names.add(view.getText().toString());
        }
        return names.toString();
    }

    /**
     * Opens the time dialog through its button, sets the time and confirms, so the screen's own
     * listener fills the button's label.
     */
    private static void time(View button, int hour, int minute) {
        button.performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void jIlan1_postsACourierAdWithItsLocation() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(context);
            IlanVerActivity activity = open();
            // Waiting for the empty-list text makes sure the ads load has finished before
            // publishing is tried.
            StubServer.await(() -> find(activity.adsBox, "Henüz ilanınız yok.") != null);
            View root = activity.findViewById(android.R.id.content);
            // Publishing with nothing chosen fails first on the missing province.
            click(root, "İlanı yayınla");
            assertEquals("İl seçin.", ShadowToast.getTextOfLatestToast());

            activity.ilBtn.performClick();
            View picker = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
            ((EditText) ((ViewGroup) picker).getChildAt(0)).setText("iz");
            // Search keeps the matches in Turkish order; a province must come from the list.
            assertEquals("[iz, Denizli, İzmir, Rize]", names(picker));
            click(picker, "İzmir");
            assertEquals("İl: İzmir", activity.ilBtn.getText().toString());
            assertTrue(activity.ilceBtn.isEnabled());
            activity.ilceBtn.performClick();
            // A district that is not offered can still be added through the "“Bornova” ekle" row,
            // and the same goes for neighbourhoods.
            pick("Bornova", "“Bornova” ekle");
            assertEquals("İlçe: Bornova", activity.ilceBtn.getText().toString());
            activity.mahalleBtn.performClick();
            pick("Kazımdirik", "“Kazımdirik” ekle");
            activity.mahalleBtn.performClick();
            pick("Erzene", "“Erzene” ekle");
            // Clicking a chosen neighbourhood in firstBox removes it, so only Kazımdirik is left.
            click(activity.firstBox, "Erzene");
            assertEquals("[Kazımdirik]", activity.firstList.toString());
            click(root, "Gün ekle");
            // Day search "cm" leaves "Cmt", and an empty query lists every day, so "Paz" can be
            // taken.
            pick("cm", "Cmt");
            click(root, "Gün ekle");
            pick("", "Paz");
            click(root, "İlanı yayınla");
            // With the days set, the next refusal is the missing start and end times.
            assertEquals("Başlangıç ve bitiş saatini seçin.", ShadowToast.getTextOfLatestToast());
            time(activity.basBtn, 18, 0);
            time(activity.bitBtn, 23, 30);
            assertEquals("Bitiş: 23:30", activity.bitBtn.getText().toString());
            activity.adet.setText("2");
            activity.ucret.setText("1500");
            click(root, "İlanı yayınla");

            // After publishing, the ad's card shows 1500 as "1.500,00 TL", and the form resets,
            // with the province button back to "İl Seç".
            StubServer.await(() -> find(activity.adsBox, "Kurye ilanı · Kurye") != null);
            assertEquals("İlan yayınlandı.", ShadowToast.getTextOfLatestToast());
            assertNotNull(find(activity.adsBox, "İzmir / Bornova · Kazımdirik"));
            assertNotNull(find(activity.adsBox, "Cmt, Paz · 18:00–23:30 · 2 kişi · 1.500,00 TL"));
            assertEquals("İl Seç", activity.ilBtn.getText().toString());
            // The ad is stored under ilanlar with a generated key, so the first key is read, which
            // holds only because this tree has a single ad.
            JSONObject ads = (JSONObject) server.tree("ilanlar");
            JSONObject ad = ads.getJSONObject(ads.keys().next());
            assertEquals(StubServer.FIRM, ad.getString("firmaKodu"));
            assertEquals("Bornova", ad.getString("ilce"));
            assertEquals("[\"Cmt\",\"Paz\"]", ad.getJSONArray("gunler").toString());
        }
    }

    @Test
    public void jIlan2_listsOwnAdsWithApplicationsCallsAndRemoves() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(context);
            // The firm's centre is at 38.42,27.14. Applicant b2 is about 1,4 km from it and b1
            // much farther, so b2 must be listed first.
            JSONObject merkez = new JSONObject().put("lat", 38.42).put("lng", 27.14);
            JSONObject ad = new JSONObject().put("firmaKodu", StubServer.FIRM).put("tur", "is").put("baslik", "Garson")
                    .put("il", "İzmir").put("gunler", new JSONArray().put("Pzt")).put("baslangic", "09:00").put("bitis", "17:00")
                    .put("adet", 1).put("basvurular", new JSONObject()
                            .put("b1", new JSONObject().put("ad", "Uzak Ali").put("tel", "05550000001").put("lat", 39.0).put("lng", 27.5))
                            .put("b2", new JSONObject().put("ad", "Yakın Veli").put("tel", "05550000002").put("lat", 38.43).put("lng", 27.15)));
            // An ad under another firm code is written to the same tree but must not appear in
            // this firm's list.
            JSONObject other = new JSONObject().put("firmaKodu", "999999").put("baslik", "Başkasının").put("il", "Van");
            putTree(server, new JSONObject().put("ilanlar/a1", ad).put("ilanlar/a2", other).put("firmalar/" + StubServer.FIRM + "/merkez", merkez));
            IlanVerActivity activity = open();
            StubServer.await(() -> find(activity.adsBox, "Başvurular (2)") != null);
            assertNotNull(find(activity.adsBox, "İş ilanı · Garson"));
            assertEquals(null, find(activity.adsBox, "Kurye ilanı · Başkasının"));

            click(activity.adsBox, "Başvurular (2)");
            StubServer.await(() -> activity.applications != null);
            // Nearest to the firm's centre first.
            assertTrue(texts(activity.applications).get(0).getText().toString().startsWith("Yakın Veli · 05550000002 · 1,4 km"));
            // "Ara" on the first applicant starts a dial intent with that applicant's number.
            click(activity.applications, "Ara");
            Intent dial = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel:05550000002", dial.getDataString());

            // Removing deletes only this firm's ad a1 from the server, and the other firm's a2 is
            // left.
            click(activity.adsBox, "İlanı kaldır");
            StubServer.await(() -> find(activity.adsBox, "Henüz ilanınız yok.") != null);
            assertFalse(((JSONObject) server.tree("ilanlar")).has("a1"));
            assertTrue(((JSONObject) server.tree("ilanlar")).has("a2"));
        }
    }

    @Test
    public void jIlan3_assistantApprovalOpensTheFormWithTheSuggestion() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(context);
            // The suggestion is created on the server with yz_oneri_olustur, and its returned id
            // appears in the chip label "Kurye ilanı  #<id>".
            JSONObject veri = new JSONObject().put("gunler", new JSONArray().put("Cmt").put("Paz"))
                    .put("baslangic", "18:00").put("bitis", "23:00").put("adet", 2);
            long oneri = ((JSONObject) server.rpc("yz_oneri_olustur", new JSONObject().put("f", StubServer.FIRM).put("tur", "ilan")
                    .put("veri", veri))).getLong("oneri");
            Intent route = PanelNavigator.createRouteIntent(Robolectric.buildActivity(Activity.class).get(), StubServer.FIRM, "/panel/asistan", "Asistan");
            AsistanActivity asistan = Robolectric.buildActivity(AsistanActivity.class, route).setup().get();
            StubServer.await(() -> find(asistan.getChipContainer(), "Kurye ilanı  #" + oneri) != null);
            // Approving marks the suggestion "onaylandi" and starts the ad form. The await makes
            // sure the start has happened before the intent is taken.
            click((View) find(asistan.getChipContainer(), "Kurye ilanı  #" + oneri).getParent(), "Onayla, ilan formunu aç");
            StubServer.await(() -> shadowOf(asistan).peekNextStartedActivity() != null);
            assertEquals("onaylandi", server.rows("yz_oneriler?id=eq." + oneri).getJSONObject(0).getString("durum"));

            IlanVerActivity activity = Robolectric.buildActivity(IlanVerActivity.class, shadowOf(asistan).getNextStartedActivity()).setup().get();
            // The days, start time and count come from the suggestion's veri. Only a province is
            // still missing before publishing works.
            assertEquals("[Cmt, Paz]", activity.secondList.toString());
            assertEquals("Başlangıç: 18:00", activity.basBtn.getText().toString());
            assertEquals("2", activity.adet.getText().toString());
            activity.ilBtn.performClick();
            pick("Van", "Van");
            click(activity.findViewById(android.R.id.content), "İlanı yayınla");
            StubServer.await(() -> find(activity.adsBox, "Cmt, Paz · 18:00–23:00 · 2 kişi") != null);
        }
    }

    /**
     * POSTs a JSON object of path-to-value pairs to the server's /tree with the signed-in bearer
     * token. A response code other than 200 fails the test.
     */
    private static void putTree(StubServer server, JSONObject paths) throws Exception {
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(server.url + "/tree").openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Authorization", "Bearer " + server.token);
        connection.setDoOutput(true);
        connection.getOutputStream().write(paths.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        assertEquals(200, connection.getResponseCode());
    }
}
