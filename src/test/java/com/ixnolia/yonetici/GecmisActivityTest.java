/*
 * Robolectric tests of the history screen, each run against a fresh StubServer that is signed in
 * first. The first test seeds a product, a table and an order through server RPCs, settles the
 * order in two payments, and checks that the screen totals the closed account and keeps its lines
 * folded until the bill row is clicked. The second test writes one main and one side courier into
 * the remote database and opens the screen through the panel navigator's route intent. It then
 * follows each courier row to the past-earnings screen, and from there to the settings that screen
 * opens.
 */
package com.ixnolia.yonetici;

import static com.ixnolia.yonetici.SiparislerActivityTest.find;
import static com.ixnolia.yonetici.SiparislerActivityTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The history screen, opened as the drawer's "/panel/gecmis" route opens it, against stubs/server.py. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw800dp")
public class GecmisActivityTest {
    /**
     * The Robolectric application, used for the sign-in and as the context of the hand-built
     * intent.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void closedTableAccountsWithTheirPayments() throws Exception {
        // try-with-resources closes the server when the test ends, including when an assertion
        // fails.
        try (StubServer server = new StubServer()) {
            server.signIn(context);
            // The firm field every RPC needs; each call copies it through toString, so the puts
            // that follow never change this base object.
            JSONObject firm = new JSONObject().put("f", StubServer.FIRM);
            server.rpc("urun_kaydet", new JSONObject(firm.toString()).put("ad", "Lahmacun").put("fiyat", 60));
            server.rpc("masa_ekle", new JSONObject(firm.toString()).put("ad", "Bah\u00e7e 1").put("alan", "Bah\u00e7e"));
            // The order refers by id 1 to the product and table seeded just above, two units at 60
            // each for 120, and the id read from the reply's siparis object keys the payment call.
            long order = ((JSONObject) server.rpc("siparis_gir", new JSONObject(firm.toString()).put("masa", 1)
                    .put("kalemler", new JSONArray().put(new JSONObject().put("urunId", 1).put("adet", 2)))
                    .put("musteri", new JSONObject()))).getJSONObject("siparis").getLong("id");
            // The orders panel takes the table's payment in two parts.
            server.rpc("siparis_odeme_al_ayrintili", new JSONObject(firm.toString()).put("siparis", order)
                    .put("masa_kapat", true).put("ekler", new JSONObject().put("sekil", "")).put("odemeler", new JSONArray()
                    .put(new JSONObject().put("sekil", "Nakit").put("tutar", 50))
                    .put(new JSONObject().put("sekil", "Kart").put("tutar", 70))));
            // Extras are set by hand here, with no tab and the listing flag off; the second test
            // reaches the same screen through the navigator instead.
            Intent intent = new Intent(context, GecmisActivity.class).putExtra("firmaKodu", StubServer.FIRM)
                    .putExtra("baslik", "Ge\u00e7mi\u015f").putExtra("sekme", (String) null).putExtra("ilan", false);
            GecmisActivity activity = Robolectric.buildActivity(GecmisActivity.class, intent).setup().get();
            View list = activity.content();
            // The screen loads asynchronously, so the wait is on the summary line: 50 + 70 = 120
            // matches 2 × 60, printed with a comma decimal.
            StubServer.await(() -> shows(list, "1 kapanan hesap \u00b7 toplam 120,00"));
            assertTrue(shows(list, "Nakit: 50,00"));
            assertTrue(shows(list, "Kart: 70,00"));
            assertTrue(shows(list, "Nakit + Kart \u00b7 120,00"));
            // The bill row and the detail block are found by their texts and taken as their parent
            // views; the details start GONE and clicking the bill makes them VISIBLE.
            View bill = (View) find(list, "2 \u00d7 Lahmacun").getParent();
            View lines = (View) find(list, "A\u00e7\u0131l\u0131\u015f ").getParent();
            assertEquals(View.GONE, lines.getVisibility());
            bill.performClick();
            assertEquals(View.VISIBLE, lines.getVisibility());
        }
    }
    @Test
    public void courierPastEarningsOpenFromTheHistory() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(context);
            // Keys are full database paths, so one update writes a main courier under kuryeler and
            // a side courier under yanKuryeler, each keyed by phone.
            java.util.Map<String, Object> couriers = new java.util.HashMap<>();
            couriers.put("firmalar/" + StubServer.FIRM + "/kuryeler/05550000001", java.util.Map.of("ad", "Ali Kaya"));
            couriers.put("firmalar/" + StubServer.FIRM + "/yanKuryeler/05550000002", java.util.Map.of("ad", "Veli Demir"));
            // Waiting for the write to complete keeps the screen from loading before both couriers
            // exist.
            StubServer.await(unnamed.RemoteDb.INSTANCE.update(couriers)::isComplete);
            // The route intent needs an activity to start from, so a bare Activity is built only
            // for that.
            Intent intent = unnamed.PanelNavigator.createRouteIntent(Robolectric.buildActivity(android.app.Activity.class).get(),
                    StubServer.FIRM, "/panel/gecmis", "Ge\u00e7mi\u015f");
            GecmisActivity activity = Robolectric.buildActivity(GecmisActivity.class, intent).setup().get();
            View list = activity.content();
            // The courier rows come from an asynchronous read, so the wait covers both the section
            // heading and the side courier's row.
            StubServer.await(() -> shows(list, "Kurye hakedi\u015fleri") && find(list, "Veli Demir") != null);
            find(list, "Ali Kaya").performClick();
            // getNextStartedActivity consumes each intent, so this call sees the main courier's
            // click, which passes his phone and anaMi true, and the later call sees only the side
            // courier's click, which passes his name and anaMi false.
            Intent own = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
            assertEquals(KuryeGecmisHakedisActivity.class.getName(), own.getComponent().getClassName());
            assertEquals("05550000001", own.getStringExtra("kuryeTel"));
            assertTrue(own.getBooleanExtra("anaMi", false));
            find(list, "Veli Demir").performClick();
            Intent side = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
            assertEquals("Veli Demir", side.getStringExtra("kuryeAd"));
            assertEquals(false, side.getBooleanExtra("anaMi", true));
            // Replaying the main courier's intent builds the earnings screen, whose title joins
            // the courier name with a fixed suffix and whose firm code is carried over from the
            // history screen.
            KuryeGecmisHakedisActivity earnings = Robolectric.buildActivity(KuryeGecmisHakedisActivity.class, own).setup().get();
            assertEquals("Ali Kaya \u00b7 ge\u00e7mi\u015f hakedi\u015f", earnings.getTitle().toString());
            assertEquals(StubServer.FIRM, earnings.firmaKodu);
            // "Hakediş düzeni" opens the settings with only the pay schemes (SettingsAction 15).
            find(earnings.getWindow().getDecorView(), "Hakediş düzeni").performClick();
            Intent pay = org.robolectric.Shadows.shadowOf(earnings).getNextStartedActivity();
            // Settings built from the started intent must show the courier pay section and neither
            // of the two other sections checked.
            View settings = Robolectric.buildActivity(AyarlarActivity.class, pay).setup().get().getWindow().getDecorView();
            StubServer.await(() -> shows(settings, "Esnaf kurye hakedişi"));
            assertTrue(!shows(settings, "Paket ilanı") && !shows(settings, "Nakit tahsilat"));
        }
    }
}
