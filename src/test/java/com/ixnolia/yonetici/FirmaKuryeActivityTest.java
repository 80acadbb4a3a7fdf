/*
 * Tests the shared-couriers screen reached from the firms screen. open first seeds the tree: a
 * partner firm of the same patron, two couriers of the test firm, and a live delivery held by one
 * of them. It can also share that courier by RPC, then opens the firms screen by route and taps
 * its shared-couriers entry. The activity is started from the intent that tap produced. Tests
 * drive the send, withdraw, terms, price-offer and end-date dialogs, then check both the visible
 * lines and the stub server's rows or tree nodes.
 */
package com.ixnolia.yonetici;

import static com.ixnolia.yonetici.AsistanActivityTest.find;
import static com.ixnolia.yonetici.FirmalarActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.Api;
import unnamed.PanelNavigator;

/** The shared couriers screen, opened from "Firmalar" ("Paylaşılan kuryeler"), against stubs/server.py. */
@RunWith(RobolectricTestRunner.class)
public class FirmaKuryeActivityTest {
    /**
     * The partner firm's code.
     */
    private static final String PARTNER = "654321";
    /**
     * Ali's phone. It keys him under kuryeler, in the live delivery, in the partner's yanKuryeler
     * and in share rows.
     */
    private static final String ALI = "05321110000";
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Splits the slash path into segments for a new Api and waits until the write completes.
     */
    private static void put(String path, Map value) throws Exception {
        StubServer.await(new Api(java.util.Arrays.asList(path.split("/")), null).setValue(value)::isComplete);
    }

    /**
     * Builds a map from alternating keys and values; map("a", 1, "b", 2) gives {a=1, b=2}. An odd
     * count throws ArrayIndexOutOfBoundsException on the last key.
     */
    private static Map map(Object... pairs) {
        Map map = new HashMap();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /** A partner firm of the same patron, two couriers (Ali on shift with a location and a live package), then the screen. */
    private FirmaKuryeActivity open(StubServer server, boolean shared) throws Exception {
        server.signIn(context);
        // The partner gets the test firm's patron value, read back from the server tree, so both
        // firms have one owner.
        put("firmalar/" + PARTNER, map("ad", "Deneme Kafe", "patron", String.valueOf(server.tree("firmalar/" + StubServer.FIRM + "/patron"))));
        String f = "firmalar/" + StubServer.FIRM;
        // Ali is on shift, with a location stamped with the current time.
        put(f + "/kuryeler/" + ALI, map("ad", "Ali Kurye", "mesaideMi", true, "konum", map("lat", 41.0, "lng", 29.0, "zaman", System.currentTimeMillis())));
        put(f + "/kuryeler/05321110001", map("ad", "Can Yıldız", "durum", "mola"));
        // Delivery 7 points at Ali by phone, which the screen shows as " · #7" on his line.
        put(f + "/canliTeslimatlar/7", map("adisyonNo", "7", "kuryeTel", ALI));
        if (shared) {
            // With shared true, Ali is already shared before the screen opens; the terms and
            // end-date tests need this.
            server.rpc("kuryeleri_ortak_kullan", new JSONObject().put("f", StubServer.FIRM).put("teller", new JSONArray().put(ALI)));
        }
        Intent route = PanelNavigator.createRouteIntent(Robolectric.buildActivity(android.app.Activity.class).get(),
                StubServer.FIRM, "/panel/ortak-havuz", "Firmalar");
        FirmalarActivity firms = Robolectric.buildActivity(FirmalarActivity.class, route).setup().get();
        click(firms.content(), "Paylaşılan kuryeler");
        // The tap starts the couriers screen. Its intent is taken from the shadow and used to
        // build the activity under test.
        Intent intent = shadowOf(firms).getNextStartedActivity();
        FirmaKuryeActivity activity = Robolectric.buildActivity(FirmaKuryeActivity.class, intent).setup().get();
        // Ali's dotted row showing means the couriers have loaded.
        StubServer.await(() -> find(activity.content(), "● Ali Kurye") != null);
        return activity;
    }

    /** Presses the latest dialog's confirming button (the click is posted to the main looper). */
    private static void confirm() {
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Waits for an exact toast text.
     */
    private static void awaitToast(String text) throws InterruptedException {
        StubServer.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void jFirmaKurye_showsCouriersAndOpensTheMap() throws Exception {
        try (StubServer server = new StubServer()) {
            FirmaKuryeActivity activity = open(server, false);
            View list = activity.content();
            assertTrue(find(list, "Bu firmadaki kuryelerim") != null);
            // Ali's status line names his shift and location and ends with the live delivery
            // number.
            assertTrue(find(list, "Mesaide · konum ").getText().toString().endsWith(" · #7"));
            assertTrue(find(list, "● Can Yıldız") != null);
            assertTrue(find(list, "Molada") != null);
            assertTrue(find(list, "Açık paylaşım yok.") != null);
            click(list, "● Ali Kurye");
            Intent map = shadowOf(activity).getNextStartedActivity();
            // The map intent carries Ali's coordinates twice, with his name in brackets and the
            // space encoded as %20.
            assertEquals("geo:41.0,29.0?q=41.0,29.0(Ali%20Kurye)", map.getDataString());
        }
    }

    @Test
    public void jFirmaKurye_sendsACourierAndWithdrawsIt() throws Exception {
        try (StubServer server = new StubServer()) {
            FirmaKuryeActivity activity = open(server, false);
            View list = activity.content();
            click(list, "Kurye gönder");
            // Confirming with no courier ticked is refused with a toast.
            confirm();
            assertEquals("Kurye seçin.", ShadowToast.getTextOfLatestToast());
            click(list, "Kurye gönder");
            // The picker's content view has a row per courier, and ticking Ali selects him.
            click(shadowOf(dialog()).getView(), "Ali Kurye");
            confirm();
            awaitToast("1 paylaşım açıldı.");
            StubServer.await(() -> find(list, "Ali Kurye → Deneme Kafe") != null);
            // A share with no end date is shown as " · süresiz".
            assertTrue(find(list, "Mesaide · konum ").getText().toString().endsWith(" · süresiz"));
            assertTrue(server.tree("firmalar/" + PARTNER + "/yanKuryeler/" + ALI) instanceof JSONObject);
            click(list, "Geri çek");
            StubServer.await(() -> find(list, "Açık paylaşım yok.") != null);
            // Withdrawing clears the partner's node, which then reads back as JSONObject.NULL.
            assertEquals(JSONObject.NULL, server.tree("firmalar/" + PARTNER + "/yanKuryeler/" + ALI));
        }
    }

    @Test
    public void jFirmaKurye_savesShareTermsAndOffersAPrice() throws Exception {
        try (StubServer server = new StubServer()) {
            FirmaKuryeActivity activity = open(server, true);
            View list = activity.content();
            click(list, "Düzenle");
            ViewGroup form = (ViewGroup) shadowOf(dialog()).getView();
            // Saving before a pay day is chosen is refused.
            click(form, "Kaydet");
            assertEquals("Ödeme gününü seçin.", ShadowToast.getTextOfLatestToast());
            click(form, "Ödeme günü seçin");
            // The pay-day list puts weekdays first; item 4 shows as Cuma with a weekly period.
            shadowOf(dialog()).clickOnItem(4);
            ((EditText) form.getChildAt(1)).setText("40");
            ((EditText) form.getChildAt(2)).setText("100");
            // Field 1 took the package price (40) and field 2 the hourly price (100). The
            // start-time button shows its default 09:00, and the picker moves it to 10:30.
            click(form, "09:00");
            TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
            time.updateTime(10, 30);
            time.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            click(form, "Kaydet");
            awaitToast("Kaydedildi.");
            // Prices are shown with comma decimals, so 40 becomes "40,00 TL".
            StubServer.await(() -> find(list, "Sigortalı kurye: Haftalık · Cuma · paket 40,00 TL · saat 100,00 TL") != null);
            JSONObject terms = (JSONObject) server.tree("firmalar/" + StubServer.FIRM + "/kuryePayi");
            // The picked start time is stored as "bas".
            assertEquals("10:30", terms.getString("bas"));

            // The offer button appears once the saved terms are in.
            StubServer.await(() -> find(list, "Fiyat öner") != null);
            click(list, "Fiyat öner");
            ViewGroup offer = (ViewGroup) shadowOf(dialog()).getView();
            click(offer, "Ödeme günü seçin");
            // Days of the month follow the seven weekdays, so index 7 + 14 is the 15th and the
            // period becomes monthly.
            shadowOf(dialog()).clickOnItem(7 + 14);
            ((EditText) offer.getChildAt(1)).setText("35");
            click(offer, "Kaydet");
            awaitToast("Öneri gönderildi.");
            StubServer.await(() -> find(list, "Son öneri: Aylık · her ayın 15 · paket 35,00 TL") != null);
        }
    }
    @Test
    public void jFirmaKurye_endsAShareOnAPickedDay() throws Exception {
        try (StubServer server = new StubServer()) {
            FirmaKuryeActivity activity = open(server, true);
            // The end button needs an existing share, which is why open is called with shared
            // true.
            StubServer.await(() -> find(activity.content(), "Bitiş") != null);
            click(activity.content(), "Bitiş");
            android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
            java.util.Calendar day = java.util.Calendar.getInstance();
            day.add(java.util.Calendar.DAY_OF_MONTH, 1);
            // The picker opens on tomorrow.
            assertEquals(day.get(java.util.Calendar.DAY_OF_MONTH), picker.getDatePicker().getDayOfMonth());
            // A date a year ahead, with month index 2 (March) and day 9, so the toast and the line
            // read 09.03.<year>.
            int year = day.get(java.util.Calendar.YEAR) + 1;
            picker.updateDate(year, 2, 9);
            picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            awaitToast("Paylaşım 09.03." + year + " sonunda biter.");
            StubServer.await(() -> find(activity.content(), "Mesaide · konum ") != null
                    && find(activity.content(), "Mesaide · konum ").getText().toString().endsWith(" · → 09.03." + year + " 23:59"));
            // The stored end is in milliseconds; read in the default time zone, it falls on day 9
            // of the picked year.
            JSONObject share = server.rows("kurye_paylasimlari?tel=eq." + ALI).getJSONObject(0);
            java.util.Calendar end = java.util.Calendar.getInstance();
            end.setTimeInMillis(share.getLong("bitis"));
            assertEquals(year, end.get(java.util.Calendar.YEAR));
            assertEquals(9, end.get(java.util.Calendar.DAY_OF_MONTH));
        }
    }
}
