/*
 * Robolectric tests that drive the shift-plan screen against a stub server and check both what it
 * draws and what the server stores. Each test starts a StubServer, seeds staff and weekly hours
 * through RPC calls, and opens the screen through the panel route intent. It then clicks rows and
 * picks list items with helpers shared from CalisanlarActivityTest. The screen loads
 * asynchronously, so every check that follows a server round trip waits first with
 * StubServer.await. Stored data is read back through the mesai_plani call in program().
 */
package com.ixnolia.yonetici;

import static com.ixnolia.yonetici.CalisanlarActivityTest.call;
import static com.ixnolia.yonetici.CalisanlarActivityTest.click;
import static com.ixnolia.yonetici.CalisanlarActivityTest.find;
import static com.ixnolia.yonetici.CalisanlarActivityTest.idle;
import static com.ixnolia.yonetici.CalisanlarActivityTest.latest;
import static com.ixnolia.yonetici.CalisanlarActivityTest.pick;
import static com.ixnolia.yonetici.CalisanlarActivityTest.press;
import static com.ixnolia.yonetici.CalisanlarActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.PanelNavigator;

/** The shift plan, opened as the drawer's "/panel/mesai-plani" route opens it, against stubs/server.py. */
@RunWith(RobolectricTestRunner.class)
public class MesaiPlaniActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Signs in before the route intent is built, so the screen starts with a session. A plain
     * Activity only serves as the context for the intent, and setup() hands back the screen
     * already created, started and resumed.
     */
    private MesaiPlaniActivity open(StubServer server) throws Exception {
        server.signIn(context);
        Intent intent = PanelNavigator.createRouteIntent(Robolectric.buildActivity(android.app.Activity.class).get(),
                StubServer.FIRM, "/panel/mesai-plani", "Mesai planı");
        return Robolectric.buildActivity(MesaiPlaniActivity.class, intent).setup().get();
    }

    /** Ali Can (Pazartesi 12:00–18:00) and Veli Er (no hours); Selin left, so she is not planned. */
    private static void seed(StubServer server) throws Exception {
        // Records are saved in this order, so Ali is "1" in the schedule call below and Selin is
        // id 3 in the leaving call.
        for (String[] person : new String[][] {{"Ali Can", "05550000001"}, {"Veli Er", "05550000002"}, {"Selin Ak", "05550000003"}}) {
            call(server, "calisan_kaydet", new JSONObject().put("c", new JSONObject().put("adSoyad", person[0])
                    .put("telefon", person[1]).put("tur", "Garson")));
        }
        // Only Pazartesi gets hours, which is why Ali shows as izinli once the screen switches to
        // Salı.
        call(server, "mesai_programi_kaydet", new JSONObject().put("kisi", "1").put("program", new JSONObject()
                .put("Pazartesi", new JSONObject().put("bas", "12:00").put("bit", "18:00"))));
        // With Selin marked as left, the plan lists two people: index 0 is Ali and index 1 is Veli
        // in program().
        call(server, "calisan_ayrildi", new JSONObject().put("id", 3).put("neden", "istifa"));
    }

    /**
     * Reads the plan straight from the server rather than from the screen. person indexes the
     * kisiler array in the order the plan lists people, and the result is that person's map of day
     * to bas/bit hours.
     */
    private static JSONObject program(StubServer server, int person) throws Exception {
        return ((JSONObject) call(server, "mesai_plani", new JSONObject())).getJSONArray("kisiler")
                .getJSONObject(person).getJSONObject("program");
    }

    @Test
    public void applyHoursToAPersonPerDay() throws Exception {
        try (StubServer server = new StubServer()) {
            seed(server);
            MesaiPlaniActivity activity = open(server);
            View list = activity.content();
            // The day header appearing marks the end of the first load; the row checks below would
            // race the load without this wait.
            StubServer.await(() -> find(list, "Pazartesi · 09:00–17:00") != null);
            assertTrue(find(list, "Ali Can  12:00–18:00") != null);
            assertTrue(find(list, "Veli Er  izinli") != null);
            // find returns null rather than failing when no text matches, so absence is checked
            // with == null.
            assertTrue(find(list, "Selin Ak") == null);
            // Ali's 12–18 and the plan's 9–17 widen to 09:00–18:00; Veli takes 09:00–17:00.
            click(list, "Kişiye uygula");
            // pick takes a position in the person list, 0 for Ali and 1 for Veli, the same order
            // as the rows above.
            pick(0);
            StubServer.await(() -> find(activity.content(), "Ali Can  09:00–18:00") != null);
            click(activity.content(), "Kişiye uygula");
            pick(1);
            StubServer.await(() -> find(activity.content(), "Veli Er  09:00–17:00") != null);
            // Veli had no hours of his own to widen the range, so his stored end is the plan's
            // 17:00.
            assertEquals("17:00", program(server, 1).getJSONObject("Pazartesi").getString("bit"));
            // Another day shows its own hours, and applying there adds that day only.
            click(activity.content(), "Salı");
            assertTrue(find(activity.content(), "Salı · 09:00–17:00") != null);
            assertTrue(find(activity.content(), "Ali Can  izinli") != null);
            click(activity.content(), "Kişiye uygula");
            pick(0);
            StubServer.await(() -> find(activity.content(), "Ali Can  09:00–17:00") != null);
            // Ali's Pazartesi end is still 18:00 after the Salı apply, which shows the apply wrote
            // only the selected day.
            assertEquals("18:00", program(server, 0).getJSONObject("Pazartesi").getString("bit"));
            assertEquals("09:00", program(server, 0).getJSONObject("Salı").getString("bas"));
        }
    }

    @Test
    public void hourRangeAndCourierRequest() throws Exception {
        try (StubServer server = new StubServer()) {
            seed(server);
            MesaiPlaniActivity activity = open(server);
            StubServer.await(() -> find(activity.content(), "Saat aralığı: 09:00–17:00") != null);
            // Start 10:00, then the end list begins at 11:00: its fourth item is 14:00.
            click(activity.content(), "Saat aralığı");
            // The start list is indexed by hour, so position 10 gives 10:00; the courier start
            // below relies on the same pattern with pick(8).
            pick(10);
            pick(3);
            StubServer.await(() -> find(activity.content(), "Pazartesi · 10:00–14:00") != null);
            assertEquals("Kaydedildi", ShadowToast.getTextOfLatestToast());
            // The server keeps the start as a plain hour number, 10, not as a time string.
            assertEquals(10, ((JSONObject) call(server, "mesai_plani", new JSONObject())).getInt("bas"));
            // The courier request for Pazartesi 08:00–09:00 is stored for the courier firm.
            click(activity.content(), "Kurye talep et");
            // Position 8 gives 08:00, and pick(0) then takes the first end hour after it, 09:00,
            // so the request covers one hour.
            pick(8);
            pick(0);
            StubServer.await(() -> "Kurye talebi kurye yönetim firmasına gönderildi.".equals(ShadowToast.getTextOfLatestToast()));
            // The toast alone does not prove the row is written, so the test waits for one stored
            // row for the firm before reading it.
            JSONObject request = server.awaitRows("kurye_talepleri?firma_kod=eq." + StubServer.FIRM, 1).getJSONObject(0);
            assertEquals("Pazartesi", request.getString("gun"));
            assertEquals(8, request.getInt("bas"));
            assertEquals(9, request.getInt("bit"));
            assertEquals("bekliyor", request.getString("durum"));
        }
    }

    @Test
    public void weeklyShiftsOfOnePerson() throws Exception {
        try (StubServer server = new StubServer()) {
            seed(server);
            MesaiPlaniActivity plan = open(server);
            StubServer.await(() -> find(plan.content(), "Ali Can  12:00–18:00") != null);
            click(plan.content(), "Ali Can");
            // Robolectric only records started activities, so the test builds the weekly screen
            // itself from the captured intent.
            Intent next = shadowOf(plan).getNextStartedActivity();
            assertEquals(HaftalikMesaiActivity.class.getName(), next.getComponent().getClassName());
            HaftalikMesaiActivity week = Robolectric.buildActivity(HaftalikMesaiActivity.class, next).setup().get();
            View root = week.days;
            // One row per weekday; the wait for all seven comes before indexing, with Monday at 0
            // and Tuesday at 1.
            StubServer.await(() -> ((ViewGroup) root).getChildCount() == 7);
            ViewGroup monday = (ViewGroup) ((ViewGroup) root).getChildAt(0);
            // In each day row, child 1 holds the start, child 2 the end and child 3 the save
            // button; Monday shows Ali's seeded 12:00.
            assertEquals("12:00", ((TextView) monday.getChildAt(1)).getText().toString());
            ViewGroup tuesday = (ViewGroup) ((ViewGroup) root).getChildAt(1);
            // An end before the start is refused with the server's reason.
            ((TextView) tuesday.getChildAt(1)).setText("16:00");
            ((TextView) tuesday.getChildAt(2)).setText("10:00");
            tuesday.getChildAt(3).performClick();
            // String.valueOf keeps the condition from failing with a null pointer while no toast
            // has been shown yet.
            StubServer.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("başlangıç bitişten önce"));
            ((TextView) tuesday.getChildAt(1)).setText("10:00");
            ((TextView) tuesday.getChildAt(2)).setText("16:00");
            tuesday.getChildAt(3).performClick();
            StubServer.await(() -> "Salı kaydedildi; mesai planına ve kuryeye yansıdı".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("16:00", program(server, 0).getJSONObject("Salı").getString("bit"));
            // Emptying Monday makes it a day off.
            ((TextView) monday.getChildAt(1)).setText("");
            ((TextView) monday.getChildAt(2)).setText("");
            monday.getChildAt(3).performClick();
            StubServer.await(() -> "Pazartesi kaydedildi; mesai planına ve kuryeye yansıdı".equals(ShadowToast.getTextOfLatestToast()));
            // An emptied day is removed from the stored program rather than kept with empty times.
            assertFalse(program(server, 0).has("Pazartesi"));
        }
    }

    @Test
    public void renameThePlanLabel() throws Exception {
        try (StubServer server = new StubServer()) {
            MesaiPlaniActivity activity = open(server);
            StubServer.await(() -> find(activity.content(), "Mesai plan\u0131") != null);
            // A blank name is ignored; a new one is trimmed and the plan drawn again under it.
            click(activity.content(), "Mesai plan\u0131");
            ((android.widget.EditText) shadowOf(latest()).getView()).setText("   ");
            press(latest(), android.content.DialogInterface.BUTTON_POSITIVE);
            // planLabel.text is still null after the blank entry, so nothing was stored for it.
            assertEquals(null, activity.planLabel.text);
            click(activity.content(), "Mesai plan\u0131");
            ((android.widget.EditText) shadowOf(latest()).getView()).setText("  Yaz plan\u0131 ");
            press(latest(), android.content.DialogInterface.BUTTON_POSITIVE);
            // Waiting for the Pazartesi header as well as the new label shows the plan was drawn
            // again after the rename.
            StubServer.await(() -> find(activity.content(), "Yaz plan\u0131") != null
                    && find(activity.content(), "Pazartesi \u00b7 09:00\u201317:00") != null);
            // find matches by prefix, so the full text is read back to prove the spaces on both
            // sides were trimmed.
            assertEquals("Yaz plan\u0131", find(activity.content(), "Yaz").getText().toString());
        }
    }
}
