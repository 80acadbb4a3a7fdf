/*
 * Runs the vehicles screen end to end with Robolectric against a StubServer. It adds a vehicle,
 * then fuel and km entries with the fuel rate they yield, and a fine with a slip photo opened
 * through its address. It also checks the refusals for empty or falling values, a slip that cannot
 * be opened, and a vehicle request sent to a renting firm. The helpers find text views by prefix,
 * click them, fill the latest dialog's inputs in order and wait for toasts; each step waits on
 * what the screen shows before the next one.
 */
package com.ixnolia.yonetici;

import static org.junit.Assert.assertEquals;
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

/** The vehicles screen, opened as the drawer's "/panel/araclar" route opens it, against stubs/server.py. */
@RunWith(RobolectricTestRunner.class)
public class AraclarActivityTest {
    /**
     * The application context used for signIn.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Signs in and opens the screen from a route intent. The bare Activity is built but never set
     * up; it only serves as the intent's source.
     */
    private AraclarActivity open(StubServer server) throws Exception {
        server.signIn(context);
        Intent intent = PanelNavigator.createRouteIntent(Robolectric.buildActivity(android.app.Activity.class).get(),
                StubServer.FIRM, "/panel/araclar", "Araçlar");
        return Robolectric.buildActivity(AraclarActivity.class, intent).setup().get();
    }

    /**
     * Depth-first and pre-order: a view is tested before its children, and the first TextView
     * whose text starts with the prefix wins. It returns null when nothing matches; views that are
     * not groups skip the loop.
     */
    static TextView find(View view, String start) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(start)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), start);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The decor view of whichever dialog was shown last, so searches cover its buttons as well as
     * its content.
     */
    private static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * When the label itself has no click listener, its parent gets the click, as for a row whose
     * clickable container wraps the text. Idling the main looper then runs the posted work before
     * the test goes on.
     */
    static void click(View root, String start) {
        TextView view = find(root, start);
        assertTrue("no view " + start, view != null);
        (view.hasOnClickListeners() ? view : (View) view.getParent()).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Fills the latest dialog's inputs in order and presses Kaydet. */
    private static void fill(String... values) {
        // Child i of the dialog's view must be an EditText for values[i]; any other child there
        // throws ClassCastException. Fewer values than fields leave the remaining fields as they
        // were.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup form = (ViewGroup) shadowOf(dialog).getView();
        for (int i = 0; i < values.length; i++) {
            ((EditText) form.getChildAt(i)).setText(values[i]);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /**
     * Matches on part of the text; the null check covers the time before any toast.
     */
    private static void awaitToast(String text) throws Exception {
        StubServer.await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains(text));
    }

    /** Opens the vehicle's detail from its card and adds one entry of the given type. */
    private static void entry(AraclarActivity activity, String type, String... values) throws Exception {
        // The dialog open before the tap is kept, so the wait below only ends on a newly shown
        // detail dialog.
        AlertDialog before = (AlertDialog) ShadowDialog.getLatestDialog();
        // The card shows the plate in upper case, although it was entered as "34 abc 12".
        click(activity.content(), "34 ABC 12");
        StubServer.await(() -> ShadowDialog.getLatestDialog() != before && find(dialogView(), type + " ekle") != null);
        click(dialogView(), type + " ekle");
        fill(values);
    }

    /**
     * Vehicle, two fuel fillings, a km entry and a fine with a slip, checked through toasts,
     * server rows and the detail dialog.
     */
    @Test
    public void jAraclarVehiclesFuelLogAndSlips() throws Exception {
        try (StubServer server = new StubServer()) {
            AraclarActivity activity = open(server);
            StubServer.await(() -> find(activity.content(), "Henüz araç yok.") != null);
            click(activity.content(), "Yeni araç");
            // The fields are plate, model and starting km (1000).
            fill("34 abc 12", "Fiat Doblo", "1000");
            awaitToast("Araç kaydedildi.");
            StubServer.await(() -> find(activity.content(), "34 ABC 12  Fiat Doblo") != null);
            // The fields are km, litres and amount. The first filling shows no rate in its toast.
            entry(activity, "Yakıt", "1000", "40", "1600");
            awaitToast("Yakıt kaydedildi; muhasebeye gider yazıldı.");
            entry(activity, "Yakıt", "1500", "35", "1400");
            // The second filling yields the rate in the toast: 35 L over the 500 km since the
            // filling at 1000 gives 35 / 500 × 100 = 7.0 L/100 km.
            awaitToast("Yakıt kaydedildi (bu dolum 7.0 L/100 km); muhasebeye gider yazıldı.");
            // The open detail is drawn again with both fillings.
            StubServer.await(() -> find(dialogView(), "Yakıt  ") != null && find(dialogView(), "Yakıt") != null
                    && find(dialogView(), "Km ekle") != null);
            // Only the year of today's date is checked after "Yakıt  ".
            assertTrue(find(dialogView(), "Yakıt  " + new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()).substring(0, 4)) != null);
            entry(activity, "Km", "1600");
            awaitToast("Km kaydedildi.");
            // Two expense rows, one per filling; the km entry adds none.
            assertEquals(2, server.rows("giderler?select=*").length());
            StubServer.await(() -> find(activity.content(), "Son km: 1600") != null);
            // A fine with its slip photo: the form uploads the photo, and the slip opens through a signed address.
            ShadowDialog.getLatestDialog().dismiss();
            // Kept so the wait below can tell the newly opened detail dialog from the old one.
            AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
            click(activity.content(), "34 ABC 12");
            StubServer.await(() -> ShadowDialog.getLatestDialog() != shown && find(dialogView(), "Ceza ekle") != null);
            click(dialogView(), "Ceza ekle");
            // A photo that can't be read is refused in plain words, and the form stays for another.
            click(dialogView(), "Fiş fotoğrafı ekle");
            // The photo button starts a picker activity; the test answers that same intent.
            Intent pick = shadowOf(activity).getNextStartedActivity();
            Uri broken = Uri.parse("content://fotolar.test/bozuk.png");
            // Every read throws an IOException, so opening this photo fails.
            shadowOf(activity.getContentResolver()).registerInputStream(broken, new java.io.InputStream() {
                @Override
                public int read() throws java.io.IOException {
                    throw new java.io.IOException("/storage/emulated/0/bozuk.png: EIO");
                }
            });
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(broken));
            // The form is saved with km 1600 and amount 950 after the broken photo. The toast says
            // the photo could not be read, and the form stays open for another try.
            fill("1600", "950");
            awaitToast("Fotoğraf okunamadı.");
            // The photo button now reads "Fiş seçildi"; pressing it again starts a new GET_CONTENT
            // pick.
            click(dialogView(), "Fiş seçildi");
            pick = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
            Uri photo = Uri.parse("content://fotolar.test/fis.png");
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // A real 40×30 PNG, so this photo can be read.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
            shadowOf(activity.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
            assertTrue(find(dialogView(), "Fiş seçildi") != null);
            fill("1600", "950");
            awaitToast("Ceza kaydedildi");
            // The stored slip path begins with the firm code and "1/fis-".
            String slip = server.rows("arac_kayitlari?tur=eq.ceza").getJSONObject(0).getString("fis");
            assertTrue(slip.startsWith(StubServer.FIRM + "/1/fis-"));
            // The detail is drawn again with the entry's slip.
            StubServer.await(() -> find(dialogView(), "Fişi göster") != null);
            click(dialogView(), "Fişi göster");
            // Peek waits for the view intent without removing it; get then takes it.
            StubServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            // The opened address ends with the public storage path for the arac-fisleri bucket
            // plus the stored slip path.
            assertTrue(view.getDataString().endsWith("/storage/v1/object/public/arac-fisleri/" + slip));
        }
    }

    /**
     * Refusals: an empty plate, a km below the last one, an empty km, and a slip that is not in
     * storage.
     */
    @Test
    public void refusedEntriesAndMissingSlip() throws Exception {
        try (StubServer server = new StubServer()) {
            AraclarActivity activity = open(server);
            StubServer.await(() -> find(activity.content(), "Henüz araç yok.") != null);
            click(activity.content(), "Yeni araç");
            // The dialog stays open after the refusal; the next fill writes into the same form.
            fill("", "Fiat", "");
            awaitToast("Plaka boş olamaz.");
            fill("34 abc 12", "Fiat Doblo", "1000");
            awaitToast("Araç kaydedildi.");
            StubServer.await(() -> find(activity.content(), "34 ABC 12") != null);
            // 900 is below the vehicle's starting km of 1000, so the toast names that value.
            entry(activity, "Km", "900");
            awaitToast("Km, son km'den (1000) az olamaz.");
            // The same km form is filled again, empty this time.
            fill("");
            awaitToast("Km boş olamaz.");
            // A slip that was never stored cannot be signed.
            server.rpc("arac_kaydi_ekle", new JSONObject().put("f", StubServer.FIRM).put("arac", 1).put("tur", "hgs")
                    .put("km", 1000).put("tutar", 40).put("fis", "1/yok.jpg"));
            // Runs ActionTask kind 3 directly on that path; the test expects the "Fiş açılamadı."
            // toast.
            new unnamed.ActionTask(activity, "1/yok.jpg", (byte) 3).invoke();
            awaitToast("Fiş açılamadı.");
            // The failed open leaves the single entry in place.
            JSONArray entries = ((JSONObject) server.rpc("arac_detay", new JSONObject().put("f", StubServer.FIRM).put("arac", 1)))
                    .getJSONArray("kayitlar");
            assertEquals(1, entries.length());
        }
    }
    /**
     * A vehicle request can only go to a firm whose kiralama section is open.
     */
    @Test
    public void jAraclarVehicleRequestToARentalFirm() throws Exception {
        try (StubServer server = new StubServer()) {
            AraclarActivity activity = open(server);
            StubServer.await(() -> find(activity.content(), "Henüz araç yok.") != null);
            click(activity.content(), "Araç talebi");
            // With no such firm the request stops at a toast.
            awaitToast("Araç kiralayan firma yok.");
            // Two firms, one renting vehicles (its Kiralama section open).
            for (String code : new String[]{"700001", "700002"}) {
                java.util.Map firm = new java.util.HashMap();
                firm.put("ad", "700001".equals(code) ? "Hızlı Kiralama" : "Fırın");
                firm.put("bolumler", java.util.Collections.singletonMap("kiralama", "700001".equals(code)));
                // Writes each firm under firmalar/<code> and waits for the write to finish.
                StubServer.await(new unnamed.Api(java.util.Arrays.asList("firmalar", code), null).setValue(firm)::isComplete);
            }
            click(activity.content(), "Araç talebi");
            StubServer.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                    && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null);
            AlertDialog firms = (AlertDialog) ShadowDialog.getLatestDialog();
            // Only the renting firm is listed.
            assertEquals(1, firms.getListView().getCount());
            shadowOf(firms).clickOnItem(0);
            // The request text is required; the second fill sends it.
            fill("");
            awaitToast("Ne gerektiğini yazın");
            fill("2 gün, 1 kamyonet");
            awaitToast("Talep Hızlı Kiralama firmasına gönderildi.");
            JSONObject sent = server.rows("arac_talepleri").getJSONObject(0);
            // hedef holds the chosen firm's code, not its name.
            assertEquals("700001", sent.getString("hedef"));
            assertEquals("2 gün, 1 kamyonet", sent.getString("not"));
        }
    }
}
