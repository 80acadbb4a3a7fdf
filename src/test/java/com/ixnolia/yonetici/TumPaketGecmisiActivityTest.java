/*
 * Drives the all-package history screen end to end under Robolectric. Each test signs in to a
 * StubServer and writes package records under the firm's paketGecmisi path through RemoteDb. It
 * then opens package management through a route intent, clicks its "Tüm geçmiş ›" link and builds
 * the history activity from the intent that click started. The first test covers paging, free-text
 * search, row details, the state chip and a date range; the second covers the courier filter,
 * which goes out to KuryeFiltreActivity and comes back as an activity result. Counts are read from
 * the screen's message line ("N paket"), and loads are polled because they finish asynchronously.
 */
package com.ixnolia.yonetici;

import static com.ixnolia.yonetici.PaketYonetimActivityTest.click;
import static com.ixnolia.yonetici.PaketYonetimActivityTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.PanelNavigator;

/** The all-package history, opened from package management's "Tüm geçmiş ›", against stubs/server.py. */
@RunWith(RobolectricTestRunner.class)
public class TumPaketGecmisiActivityTest {
    /**
     * Application context that signIn uses to store the session the screens then read.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Milliseconds in one day (86,400,000), used to set each seeded package one day further back
     * in time.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Test
    public void jTG1_searchesFiltersByDateAndStateAndPagesTheHistory() throws Exception {
        // The server is closed when the try block ends, even after a failed assertion, so no test
        // sees another test's data.
        try (StubServer server = new StubServer()) {
            server.signIn(context);
            // 25 packages, one a day back from now; every fifth was cancelled.
            long now = System.currentTimeMillis();
            Map<String, Object> tree = new HashMap<>();
            // Seeds p0 to p24: package i has adisyonNo 100+i and was taken i days ago. Cancelled
            // ones are i = 0, 5, 10, 15, 20, which gives the 5 that the "İptal" chip shows later.
            for (int i = 0; i < 25; i++) {
                tree.put("firmalar/" + StubServer.FIRM + "/paketGecmisi/p" + i, Map.of("adisyonNo", String.valueOf(100 + i),
                        "musteriAdi", "Müşteri " + i, "kuryeAd", "Ali Kurye", "kuryeTel", "05551112233", "alinmaZamani", now - i * DAY,
                        "durum", i % 5 == 0 ? "iptalEdildi" : "teslimEdildi", "genelToplam", 50));
            }
            // Waits for the whole multi-path write to finish, so the screen's first load already
            // sees all 25 packages.
            StubServer.await(unnamed.RemoteDb.INSTANCE.update(tree)::isComplete);
            // The route intent needs a context, so a bare Activity is built only to supply one.
            Intent route = PanelNavigator.createRouteIntent(Robolectric.buildActivity(android.app.Activity.class).get(),
                    StubServer.FIRM, "/panel/paketler", "Paketler");
            PaketYonetimActivity packages = Robolectric.buildActivity(PaketYonetimActivity.class, route).setup().get();
            click(packages.list.getRootView(), "Tüm geçmiş ›");
            // Robolectric records the started intent instead of launching it, so the history
            // activity is built from that intent by hand.
            Intent opened = shadowOf(packages).getNextStartedActivity();
            TumPaketGecmisiActivity screen = Robolectric.buildActivity(TumPaketGecmisiActivity.class, opened).setup().get();
            // Newest first, 20 a page.
            StubServer.await(() -> "25 paket".equals(screen.message.getText().toString()));
            // With 20 rows a page, 25 packages leave 5 for the second page.
            assertEquals(20, screen.list.getChildCount());
            // p0 is the newest (taken now), so it has adisyon 100 and customer "Müşteri 0".
            assertTrue(shows(screen.list.getChildAt(0), "Adisyon 100 · Müşteri 0"));
            assertEquals(View.VISIBLE, screen.moreButton.getVisibility());
            // No wait follows this click, so the test expects the rest of the list to be added
            // during the click itself.
            screen.moreButton.performClick();
            assertEquals(25, screen.list.getChildCount());
            assertEquals(View.GONE, screen.moreButton.getVisibility());
            // The search, and a tapped row shows its details.
            screen.searchField.setText("müşteri 7");
            click(screen.list.getRootView(), "Ara");
            StubServer.await(() -> "1 paket".equals(screen.message.getText().toString()));
            assertTrue(shows(screen.list, "Adisyon 107"));
            // The details open inside the same list, which is why the courier line is searched for
            // in screen.list.
            screen.list.getChildAt(0).performClick();
            assertTrue(shows(screen.list, "Kurye: Ali Kurye (05551112233)"));
            // The state chip, then the date range (read from the tree), then the range cleared.
            screen.searchField.setText("");
            click(screen.list.getRootView(), "Ara");
            StubServer.await(() -> "25 paket".equals(screen.message.getText().toString()));
            // Checked without a wait, so the state chip is expected to filter the rows already
            // loaded.
            click(screen.list.getRootView(), "İptal");
            assertEquals("5 paket", screen.message.getText().toString());
            // A second click is expected to clear the chip. The later count of 3 includes the
            // cancelled p0, so the chip must be off by then.
            click(screen.list.getRootView(), "İptal");
            Calendar from = Calendar.getInstance();
            // Only the date part of this moment reaches the picker. p0, p1 and p2 fall on or after
            // that day and p3 falls before it, which gives 3.
            from.setTimeInMillis(now - 2 * DAY);
            click(screen.list.getRootView(), "Başlangıç");
            // The latest dialog is the date picker that the "Başlangıç" click opened.
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateDate(from.get(Calendar.YEAR), from.get(Calendar.MONTH), from.get(Calendar.DAY_OF_MONTH));
            picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
            StubServer.await(() -> "3 paket".equals(screen.message.getText().toString()));
            // Removing the range brings back all 25 packages, because the search text and the chip
            // are already cleared.
            click(screen.list.getRootView(), "Tarihleri temizle");
            StubServer.await(() -> "25 paket".equals(screen.message.getText().toString()));
        }
    }

    @Test
    public void jTG2_filtersTheHistoryByCourier() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(context);
            String f = "firmalar/" + StubServer.FIRM + "/";
            Map<String, Object> tree = new HashMap<>();
            // One courier is stored under kuryeler and one under yanKuryeler; the filter list is
            // awaited until the yanKuryeler name appears too.
            tree.put(f + "kuryeler/05551112233", Map.of("ad", "Ali Kurye"));
            tree.put(f + "yanKuryeler/05552223344", Map.of("ad", "Yan Kurye"));
            // p0 holds Ali's number with spaces, p1 holds the other courier's number and p2 holds
            // Ali's number without spaces. Filtering on Ali should therefore match p0 and p2.
            String[] phones = {"0555 111 22 33", "05552223344", "05551112233"};
            for (int i = 0; i < phones.length; i++) {
                tree.put(f + "paketGecmisi/p" + i, Map.of("adisyonNo", String.valueOf(200 + i), "musteriAdi", "M" + i,
                        "kuryeTel", phones[i], "alinmaZamani", System.currentTimeMillis() - i * DAY, "durum", "teslimEdildi"));
            }
            StubServer.await(unnamed.RemoteDb.INSTANCE.update(tree)::isComplete);
            PaketYonetimActivity packages = Robolectric.buildActivity(PaketYonetimActivity.class, PanelNavigator.createRouteIntent(
                    Robolectric.buildActivity(android.app.Activity.class).get(), StubServer.FIRM, "/panel/paketler", "Paketler")).setup().get();
            click(packages.list.getRootView(), "T\u00fcm ge\u00e7mi\u015f \u203a");
            TumPaketGecmisiActivity screen = Robolectric.buildActivity(TumPaketGecmisiActivity.class,
                    shadowOf(packages).getNextStartedActivity()).setup().get();
            StubServer.await(() -> "3 paket".equals(screen.message.getText().toString()));
            click(screen.list.getRootView(), "Kurye");
            // The first request carries hepsi=true, meaning no courier is selected yet.
            Intent ask = shadowOf(screen).getNextStartedActivityForResult().intent;
            assertTrue(ask.getBooleanExtra("hepsi", false));
            KuryeFiltreActivity filter = Robolectric.buildActivity(KuryeFiltreActivity.class, ask).setup().get();
            StubServer.await(() -> PaketYonetimActivityTest.shows(filter.list, "Yan Kurye"));
            click(filter.list, "Ali Kurye");
            click(filter.list.getRootView(), "Uygula");
            // Results are not passed between activities built by hand, so the filter's result code
            // and intent are handed to the history screen directly.
            shadowOf(screen).receiveResult(ask, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
            // Both of Ali's packages, the spaced phone included; the filter goes back with the next opening.
            assertEquals("2 paket", screen.message.getText().toString());
            assertTrue(shows(screen.list, "Adisyon 200") && shows(screen.list.getChildAt(1), "Adisyon 202"));
            click(screen.list.getRootView(), "Kurye");
            Intent again = shadowOf(screen).getNextStartedActivityForResult().intent;
            // The next request sends back the selected phone in its compact form, as the courier
            // record stores it.
            assertEquals(java.util.List.of("05551112233"), again.getStringArrayListExtra("kuryeler"));
            // A result carrying hepsi=true removes the courier filter, so all 3 packages show
            // again.
            shadowOf(screen).receiveResult(again, android.app.Activity.RESULT_OK, new Intent().putExtra("hepsi", true));
            assertEquals("3 paket", screen.message.getText().toString());
        }
    }
}
