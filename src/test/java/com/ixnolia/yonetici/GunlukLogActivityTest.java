/*
 * Robolectric tests for the daily log screen against a stub server. Each test signs in, seeds
 * event-log lines and one server-side weekly note, and opens the screen through the panel's route
 * intent. They then check which rows a day shows, moving between days, and the section and
 * operation filters. Every test opens its own StubServer in try-with-resources, so no seeded data
 * carries over between tests. Loading is asynchronous, so each check first polls with
 * StubServer.await until the expected rows are on screen.
 */
package com.ixnolia.yonetici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PanelNavigator;
import unnamed.RemoteDb;

/** The daily log, opened as the drawer's "/panel/hareketler" route opens it, against stubs/server.py. */
@RunWith(RobolectricTestRunner.class)
public class GunlukLogActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Signs in, writes the day's lines, and opens the screen from the drawer's route. */
    private GunlukLogActivity open(StubServer server) throws Exception {
        // Sign-in and seeding finish before the activity is built, so the screen's first load
        // already finds every line.
        server.signIn(context);
        seed(server);
        // The bare Activity is only built, not set up; it serves as the context that
        // createRouteIntent needs.
        Activity panel = Robolectric.buildActivity(Activity.class).get();
        Intent intent = PanelNavigator.createRouteIntent(panel, StubServer.FIRM, "/panel/hareketler", "Hareketler");
        // setup() drives create, start and resume, which is what starts the screen's first load.
        return Robolectric.buildActivity(GunlukLogActivity.class, intent).setup().get();
    }

    /** Two olayLog lines of today and one of yesterday, and one server-side line (a courier's weekly note). */
    private static void seed(StubServer server) throws Exception {
        // Times are set relative to the moment of the run, so lines a and b (one minute and thirty
        // seconds ago) fall on the day the screen opens as "Bugün".
        long now = System.currentTimeMillis();
        Map<String, Object> writes = new HashMap<>();
        String log = "firmalar/" + StubServer.FIRM + "/olayLog/";
        writes.put(log + "a", Map.of("zaman", now - 60000, "bolum", "Masalar", "islem", "ekle", "mesaj", "Masa 4 eklendi"));
        writes.put(log + "b", Map.of("zaman", now - 30000, "bolum", "Ürünler", "islem", "sil", "mesaj", "Kola silindi"));
        // 86400000L * 2 is 172,800,000 ms, two whole days back. The L keeps the product in long
        // arithmetic. Two days back is why jL2 needs two back presses to reach this line.
        writes.put(log + "c", Map.of("zaman", now - 86400000L * 2, "bolum", "Masalar", "islem", "degistir", "mesaj", "Eski satır"));
        // The courier record exists so that the weekly-note call below names a known phone number.
        writes.put("firmalar/" + StubServer.FIRM + "/kuryeler/05550000001", Map.of("ad", "Ali Kaya"));
        RemoteDb.INSTANCE.update(writes);
        // The rpc must not run before the update has reached the server. The poll waits until the
        // kuryeler node reads back as a JSONObject, and any exception while reading counts as not
        // yet.
        StubServer.await(() -> {
            try {
                return server.tree("firmalar/" + StubServer.FIRM + "/kuryeler") instanceof JSONObject;
            } catch (Exception e) {
                return false;
            }
        });
        // The note value 2 is what later shows as "+2" in the third row.
        server.rpc("kurye_hafta_notu_yaz", new JSONObject().put("f", StubServer.FIRM).put("tel", "05550000001").put("not", 2));
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    @Test
    public void jL1ShowOneDaysLog() throws Exception {
        try (StubServer server = new StubServer()) {
            GunlukLogActivity activity = open(server);
            // Three rows are expected: lines a and b plus the courier note. Line c belongs to
            // another day.
            StubServer.await(() -> activity.logContainer.getChildCount() == 3);
            assertEquals("Bugün", activity.dayLabel.getText().toString());
            // Both sources, merged oldest first.
            assertNotNull(PerformansActivityTest.find(activity.logContainer.getChildAt(0), "Masa 4 eklendi"));
            assertNotNull(PerformansActivityTest.find(activity.logContainer.getChildAt(1), "Kola silindi"));
            assertNotNull(PerformansActivityTest.find(activity.logContainer.getChildAt(2), "05550000001 için haftalık not: +2"));
            // The search covers the whole decor view, not only the container, so the old line must
            // appear nowhere on today's page.
            assertNull(PerformansActivityTest.find(root(activity), "Eski satır"));
        }
    }

    @Test
    public void jL2MoveBetweenDays() throws Exception {
        try (StubServer server = new StubServer()) {
            GunlukLogActivity activity = open(server);
            StubServer.await(() -> activity.logContainer.getChildCount() == 3);
            // The day label's parent holds the back control at index 0 and the forward control at
            // index 2.
            View back = ((android.view.ViewGroup) activity.dayLabel.getParent()).getChildAt(0);
            back.performClick();
            StubServer.await(() -> PerformansActivityTest.find(activity.logContainer, "Hareket yok.") != null);
            // Away from today the label no longer reads "Bugün"; it holds a date with a four-digit
            // year.
            org.junit.Assert.assertTrue(activity.dayLabel.getText().toString().matches(".*\\d{4}.*"));
            back.performClick();
            // The second back press reaches two days ago, where line c is the only row.
            StubServer.await(() -> PerformansActivityTest.find(activity.logContainer, "Eski satır") != null);
            assertEquals(1, activity.logContainer.getChildCount());
            View forward = ((android.view.ViewGroup) activity.dayLabel.getParent()).getChildAt(2);
            forward.performClick();
            StubServer.await(() -> PerformansActivityTest.find(activity.logContainer, "Hareket yok.") != null);
            forward.performClick();
            // Two forward presses return to today, and all three rows are shown again.
            StubServer.await(() -> activity.logContainer.getChildCount() == 3);
            assertEquals("Bugün", activity.dayLabel.getText().toString());
        }
    }

    @Test
    public void jL3FilterTheLog() throws Exception {
        try (StubServer server = new StubServer()) {
            GunlukLogActivity activity = open(server);
            StubServer.await(() -> activity.logContainer.getChildCount() == 3);
            Spinner sections = activity.departmentSpinner;
            // The section adapter holds four entries, and the all-sections entry sits first.
            assertEquals(4, sections.getAdapter().getCount());
            assertEquals("Tüm bölümler", sections.getAdapter().getItem(0));
            // Position 2 keeps only the Masalar line that was added today, so a single row
            // remains.
            sections.setSelection(2);
            StubServer.await(() -> activity.logContainer.getChildCount() == 1);
            assertNotNull(PerformansActivityTest.find(activity.logContainer, "Masa 4 eklendi"));
            // The section goes back to all first, so the operation filter alone decides the next
            // result. Position 3 leaves only the "sil" line.
            sections.setSelection(0);
            activity.operationSpinner.setSelection(3);
            StubServer.await(() -> activity.logContainer.getChildCount() == 1);
            assertNotNull(PerformansActivityTest.find(activity.logContainer, "Kola silindi"));
            activity.operationSpinner.setSelection(1);
            // The row count is already 1 from the previous filter, so the wait checks for the
            // expected text instead; a count-only wait would pass at once.
            StubServer.await(() -> PerformansActivityTest.find(activity.logContainer, "Masa 4 eklendi") != null);
            assertEquals(1, activity.logContainer.getChildCount());
        }
    }
}
