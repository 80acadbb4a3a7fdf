/*
 * Drives the pool regions screen end to end against a StubServer. The open helper signs in, seeds
 * the firm's pool with one drawn region and, if asked, one border request, then reaches the screen
 * through the pools screen as a user would. The map screen is built from the intent the regions
 * screen starts for a result, answered through its Bridge, and its result is handed back with
 * receiveResult. The tests then click through the cards, dialogs and inputs, and wait for the UI
 * or the server rows to show the outcome. Each test runs its own StubServer in try-with-resources,
 * so no state carries between tests.
 */
package com.ixnolia.yonetici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.PanelNavigator;

/**
 * The pool's regions and limits: the drawer's "/panel/havuzlar" opens the pools screen, whose
 * "Bölgeler ve sınırlar ›" opens this one; the map screen's page is stood in for by calling its
 * bridge as the page does.
 */
@RunWith(RobolectricTestRunner.class)
public class HavuzBolgeleriActivityTest {
    /**
     * The application context is what the server signs in against and what the bare intents in the
     * last two tests are built from.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /** A 0.02° square near İzmir (3,9 km²) and one overlapping its east half. */
    static final String KARE = square(38.40, 27.10, 0.02), DOGU = square(38.405, 27.11, 0.02);

    /**
     * Builds a closed outline as four corners: the start (lat,lng), then east by size, then
     * north-east, then north, as the JSON array the map bridge and the RPCs take. For example
     * square(38.45, 27.10, 0.01) spans 38.45–38.46 by 27.10–27.11. The sums are concatenated as
     * Java prints the double, so they may carry extra floating-point digits.
     */
    static String square(double lat, double lng, double size) {
        return "[{\"lat\":" + lat + ",\"lng\":" + lng + "},{\"lat\":" + lat + ",\"lng\":" + (lng + size) + "},{\"lat\":"
                + (lat + size) + ",\"lng\":" + (lng + size) + "},{\"lat\":" + (lat + size) + ",\"lng\":" + lng + "}]";
    }

    /** Signs in, sets up the firm's pool with one region, opens it from the pools screen. */
    private HavuzBolgeleriActivity open(StubServer server, boolean requests) throws Exception {
        // The sign-in comes first, then kurye_firmasi_kurumu with olustur true returns the pool id
        // that every later RPC and the join code use.
        server.signIn(context);
        String kurum = ((JSONObject) server.rpc("kurye_firmasi_kurumu", new JSONObject().put("f", StubServer.FIRM).put("olustur", true))).getString("id");
        // A null bolge adds a new region rather than editing one, and tur "cizim" is why the
        // region's card reads "Merkez · çizim".
        server.rpc("araci_havuzu_bolge_yaz", new JSONObject().put("kurum", kurum).put("bolge", JSONObject.NULL).put("ad", "Merkez")
                .put("cizgi", new JSONArray(KARE)).put("tur", "cizim"));
        if (requests) {
            // The border request is only seeded when requests is true, with the DOGU outline and
            // the note that jH1 and jH9 look for.
            server.rpc("ortak_havuz_sinir_talep", new JSONObject().put("h", kurum).put("cizgi", new JSONArray(DOGU)).put("notu", "Doğu yakası"));
        }
        // A bare Activity stands as the panel, because createRouteIntent only needs a context to
        // build the route intent for "/panel/havuzlar".
        Activity panel = Robolectric.buildActivity(Activity.class).get();
        Intent route = PanelNavigator.createRouteIntent(panel, StubServer.FIRM, "/panel/havuzlar", "Havuzlar");
        HavuzlarActivity pools = Robolectric.buildActivity(HavuzlarActivity.class, route).setup().get();
        // The count on the pools screen proves its load has finished. Without requests it still
        // waits for "(0)" before clicking the other entry.
        StubServer.await(() -> find(pools, requests ? "Sınır istekleri (1)" : "Sınır istekleri (0)") != null);
        // With a request, the request count is the entry point, and jH1 checks that the screen
        // then puts the requests card first. Otherwise "Bölgeler ve sınırlar" opens the screen.
        find(pools, requests ? "Sınır istekleri (1)" : "Bölgeler ve sınırlar").performClick();
        // The intent the pools screen started is replayed to build the regions screen, so its
        // extras are exactly what the pools screen sends.
        Intent next = shadowOf(pools).getNextStartedActivity();
        HavuzBolgeleriActivity activity = Robolectric.buildActivity(HavuzBolgeleriActivity.class, next).setup().get();
        // This waits for the seeded region and, when there is one, the request from the firm named
        // "Deneme Büfe" before any test touches the screen.
        StubServer.await(() -> find(activity, "Merkez · çizim") != null && (!requests || find(activity, "Deneme Büfe ·") != null));
        return activity;
    }

    /**
     * Searches the whole decor view. The awaits compare the result with null, so a missing text
     * yields null rather than an exception.
     */
    static TextView find(Activity activity, String part) {
        return PerformansActivityTest.find(activity.getWindow().getDecorView(), part);
    }

    /** The map screen opened for a result: the page's bridge answers, and the result goes back. */
    static Intent draw(HavuzBolgeleriActivity activity, String points, boolean ilce) {
        // Takes the last activity started for a result, builds the map screen from that very
        // intent, and calls sonuc as the web page would. The map's result code and data then go
        // back into the caller. The intent is returned so tests can check the kip, ilk and
        // digerler extras the caller sent.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        HaritaCizimActivity map = Robolectric.buildActivity(HaritaCizimActivity.class, started.intent).setup().get();
        new HaritaCizimActivity.Bridge(map).sonuc(points, ilce, false);
        shadowOf(activity).receiveResult(started.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        return started.intent;
    }

    /**
     * Presses the latest dialog's positive button, then idles the main looper so work the click
     * posted has run before the test checks anything.
     */
    private static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void jH1LoadRegionsLimitsAndRequests() throws Exception {
        try (StubServer server = new StubServer()) {
            HavuzBolgeleriActivity activity = open(server, true);
            assertEquals("Deneme Büfe havuzu · bölgeler", activity.getTitle().toString());
            // A region with no limit set shows as unlimited by default.
            assertNotNull(find(activity, "Bölge 1 · teslim alanı sınırsız."));
            // Opened for the requests, their card comes first.
            assertTrue(activity.getContainer().getChildAt(0) == ((TextView) find(activity, "Sınır istekleri (1)")).getParent());
            assertNotNull(find(activity, "“Doğu yakası”"));
        }
    }

    @Test
    public void jH2ListRegionsWithTheirArea() throws Exception {
        try (StubServer server = new StubServer()) {
            HavuzBolgeleriActivity activity = open(server, false);
            // The km² figure is worked out from the stored outline. A 0.01° square gives 1,0 km²
            // in the later tests, a quarter of this one.
            assertNotNull(find(activity, "Merkez · çizim · 3,9 km²"));
            assertNotNull(find(activity, "Bekleyen sınır isteği yok."));
        }
    }

    @Test
    public void jH3AddARegion() throws Exception {
        try (StubServer server = new StubServer()) {
            HavuzBolgeleriActivity activity = open(server, false);
            // This adds a new region: kip is "cokgen", and digerler carries the one existing
            // region so the map can show it. The new region gets the next default name, "Bölge 2".
            find(activity, "＋ Bölge ekle").performClick();
            Intent asked = draw(activity, square(38.45, 27.10, 0.01), false);
            assertEquals("cokgen", asked.getStringExtra("kip"));
            assertEquals(1, new JSONArray(asked.getStringExtra("digerler")).length());
            StubServer.await(() -> find(activity, "Bölge 2 · çizim · 1,0 km²") != null);
            assertEquals("\"Bölge 2\" bölgesi kaydedildi.", ShadowToast.getTextOfLatestToast());
            // A district border comes back as an "ilce" region named "İlçe".
            find(activity, "＋ Bölge ekle").performClick();
            // The second argument to sonuc set to true marks the outline as a district border.
            draw(activity, square(38.50, 27.10, 0.01), true);
            StubServer.await(() -> find(activity, "İlçe · ilçe sınırı") != null);
        }
    }

    @Test
    public void jH4RedrawARegion() throws Exception {
        try (StubServer server = new StubServer()) {
            HavuzBolgeleriActivity activity = open(server, false);
            find(activity, "Haritada düzenle").performClick();
            // When redrawing, ilk carries the region's current four corners, and digerler is empty
            // because the only region is the one being edited. The new area drops from 3,9 to 1,0
            // km².
            Intent asked = draw(activity, square(38.40, 27.10, 0.01), false);
            assertEquals(new JSONArray(KARE).length(), new JSONArray(asked.getStringExtra("ilk")).length());
            assertEquals(0, new JSONArray(asked.getStringExtra("digerler")).length());
            StubServer.await(() -> find(activity, "Merkez · çizim · 1,0 km²") != null);
        }
    }

    @Test
    public void jH5RenameARegion() throws Exception {
        try (StubServer server = new StubServer()) {
            HavuzBolgeleriActivity activity = open(server, false);
            find(activity, "Adını değiştir").performClick();
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            // The rename dialog's view is the EditText itself. An empty name is refused with a
            // toast, so the dialog must be reopened for the second try.
            EditText name = (EditText) shadowOf(dialog).getView();
            name.setText("");
            confirm();
            assertEquals("Bölgeye bir ad yazın.", ShadowToast.getTextOfLatestToast());
            find(activity, "Adını değiştir").performClick();
            ((EditText) shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getView()).setText("Kordon");
            confirm();
            StubServer.await(() -> find(activity, "Kordon · çizim · 3,9 km²") != null);
        }
    }

    @Test
    public void jH6DeleteARegion() throws Exception {
        try (StubServer server = new StubServer()) {
            HavuzBolgeleriActivity activity = open(server, false);
            // Deleting asks first, and only the positive button removes the last region, which
            // leaves the empty-list text.
            find(activity, "Sil").performClick();
            confirm();
            StubServer.await(() -> find(activity, "Henüz bölge yok.") != null);
            assertEquals("\"Merkez\" bölgesi silindi.", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void jH7LimitDeliveriesByKm() throws Exception {
        try (StubServer server = new StubServer()) {
            HavuzBolgeleriActivity activity = open(server, false);
            // The limit must be above zero. "0" is refused, "2,5" with a comma is taken and shown
            // as "2.5", and an empty input clears the limit.
            activity.getLimitInput().setText("0");
            find(activity, "Kaydet").performClick();
            assertEquals("Km için 0'dan büyük bir sayı yazın.", ShadowToast.getTextOfLatestToast());
            activity.getLimitInput().setText("2,5");
            find(activity, "Kaydet").performClick();
            StubServer.await(() -> find(activity, "Şu an: bölge dışına en çok 2.5 km") != null);
            activity.getLimitInput().setText("");
            find(activity, "Kaydet").performClick();
            StubServer.await(() -> find(activity, "Şu an: teslim alanı sınırsız") != null);
        }
    }

    @Test
    public void jH8DrawOrClearTheDeliveryArea() throws Exception {
        try (StubServer server = new StubServer()) {
            HavuzBolgeleriActivity activity = open(server, false);
            find(activity, "Teslim alanını çiz").performClick();
            // A 0.04° square drawn from 38.39,27.09 fully covers KARE. Once it is saved the button
            // reads "düzenle", and "Sınırsız yap" removes the area again.
            draw(activity, square(38.39, 27.09, 0.04), false);
            StubServer.await(() -> find(activity, "Şu an: çizilen teslim alanı") != null);
            assertNotNull(find(activity, "Teslim alanını düzenle"));
            find(activity, "Sınırsız yap").performClick();
            StubServer.await(() -> find(activity, "Şu an: teslim alanı sınırsız") != null);
        }
    }

    @Test
    public void jH9ReviewABorderRequestOnTheMap() throws Exception {
        try (StubServer server = new StubServer()) {
            HavuzBolgeleriActivity activity = open(server, true);
            // Viewing a request opens the map in "goster" mode with a title from the firm's name.
            // veri then hands the page the request's four corners as ilk.
            find(activity, "Haritada gör").performClick();
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals("goster", started.intent.getStringExtra("kip"));
            assertEquals("Deneme Büfe · sınır isteği", started.intent.getStringExtra("baslik"));
            HaritaCizimActivity map = Robolectric.buildActivity(HaritaCizimActivity.class, started.intent).setup().get();
            assertEquals(new JSONArray(DOGU).length(), new JSONObject(new HaritaCizimActivity.Bridge(map).veri()).getJSONArray("ilk").length());
            assertNotNull(find(map, "Kırmızı kesik çizgi"));
            // "Kapat" only closes the map; no result is asserted.
            find(map, "Kapat").performClick();
            assertTrue(map.isFinishing());
        }
    }

    @Test
    public void jH10AcceptOrRejectABorderRequest() throws Exception {
        try (StubServer server = new StubServer()) {
            HavuzBolgeleriActivity activity = open(server, true);
            // Accepting merges the request into "Merkez". Its area grows from 3,9 to 6,8 km², and
            // the pending list empties.
            find(activity, "Kabul et").performClick();
            StubServer.await(() -> find(activity, "Bekleyen sınır isteği yok.") != null);
            assertEquals("\"Deneme Büfe\" isteği \"Merkez\" bölgesine katıldı.", ShadowToast.getTextOfLatestToast());
            // The joint outline (the hull of both squares) is 6,8 km².
            StubServer.await(() -> find(activity, "Merkez · çizim · 6,8 km²") != null);
            // A second request, with no note and far from Merkez, is added on the server behind
            // the screen's back, so reload is needed to show it.
            String kurum = activity.getFirmId();
            server.rpc("ortak_havuz_sinir_talep", new JSONObject().put("h", kurum).put("cizgi", new JSONArray(square(38.5, 27.5, 0.01))));
            activity.reload();
            StubServer.await(() -> find(activity, "Reddet") != null);
            // Rejecting goes through a confirm dialog. It must neither create a region nor leave
            // any row with durum "bekliyor".
            find(activity, "Reddet").performClick();
            confirm();
            StubServer.await(() -> find(activity, "Bekleyen sınır isteği yok.") != null);
            assertNull(find(activity, "Bölge 2"));
            assertEquals(0, server.rows("sinir_talepleri?durum=eq.bekliyor").length());
        }
    }

    @Test
    public void joinAnotherPoolWithABorderRequest() throws Exception {
        try (StubServer server = new StubServer()) {
            HavuzBolgeleriActivity regions = open(server, false);
            // getFirmId returns the pool id, which the pools screen shows as the code another firm
            // types to join.
            String kurum = regions.getFirmId();
            Activity panel = Robolectric.buildActivity(Activity.class).get();
            HavuzlarActivity pools = Robolectric.buildActivity(HavuzlarActivity.class,
                    PanelNavigator.createRouteIntent(panel, StubServer.FIRM, "/panel/havuzlar", "Havuzlar")).setup().get();
            StubServer.await(() -> find(pools, "Başka bir havuza katıl") != null);
            // The pool's card shows the code that the joining screen asks for.
            assertTrue(find(pools, "Havuz kodu: " + kurum) != null);
            find(pools, "Başka bir havuza katıl").performClick();
            HavuzEkleActivity join = Robolectric.buildActivity(HavuzEkleActivity.class, shadowOf(pools).getNextStartedActivity()).setup().get();
            // The firm's kind is unset (not a restaurant or market), so the hint shows.
            StubServer.await(() -> find(join, "Havuzlar restoran ve market").isShown());
            find(join, "Alanı çiz ve gönder").performClick();
            // An empty code is refused before the map opens. The code and the note are then set
            // directly on the join screen's fields.
            assertEquals("Havuz kodunu yazın.", ShadowToast.getTextOfLatestToast());
            join.kod.setText(kurum);
            join.not.setText("Karşıyaka");
            find(join, "Alanı çiz ve gönder").performClick();
            ShadowActivity.IntentForResult started = shadowOf(join).getNextStartedActivityForResult();
            HaritaCizimActivity map = Robolectric.buildActivity(HaritaCizimActivity.class, started.intent).setup().get();
            // Sending the drawn outline finishes the join screen, and the server then holds a
            // pending request carrying the note.
            new HaritaCizimActivity.Bridge(map).sonuc(square(38.46, 27.10, 0.01), false, false);
            shadowOf(join).receiveResult(started.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
            StubServer.await(join::isFinishing);
            JSONArray pending = server.rows("sinir_talepleri?durum=eq.bekliyor");
            assertEquals("Karşıyaka", pending.getJSONObject(0).getString("notu"));
        }
    }

    @Test
    public void withoutAPoolTheScreenCloses() {
        // This test starts no server and does no sign-in, and the intent carries only the firm
        // code. With no pool to show, the screen finishes during setup.
        Intent intent = new Intent(context, HavuzBolgeleriActivity.class).putExtra("firmaKodu", StubServer.FIRM);
        assertTrue(Robolectric.buildActivity(HavuzBolgeleriActivity.class, intent).setup().get().isFinishing());
    }

    @Test
    public void theMapPageBridge() throws Exception {
        // A map opened with only a title defaults to "cokgen" mode in what veri reports.
        Intent intent = new Intent(context, HaritaCizimActivity.class).putExtra("baslik", "Yeni bölge");
        HaritaCizimActivity map = Robolectric.buildActivity(HaritaCizimActivity.class, intent).setup().get();
        HaritaCizimActivity.Bridge bridge = new HaritaCizimActivity.Bridge(map);
        assertEquals("cokgen", new JSONObject(bridge.veri()).getString("kip"));
        // Too few corners are refused; a province's districts offer the whole province first.
        bridge.sonuc("[{\"lat\":1,\"lng\":1}]", false, false);
        assertEquals("En az üç köşe koyun.", map.bilgi.getText().toString());
        bridge.ilceler("İzmir", "[\"Bornova\",\"Konak\"]");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Two districts plus the whole province make three rows, so item 1 is "Bornova". Picking
        // it starts fetching that border while the map stays open.
        assertEquals(3, dialog.getListView().getAdapter().getCount());
        shadowOf(dialog).clickOnItem(1);
        assertEquals("Sınır alınıyor…", map.bilgi.getText().toString());
        assertFalse(map.isFinishing());
    }
}
