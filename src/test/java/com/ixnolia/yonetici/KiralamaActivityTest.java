/*
 * Runs the rental screen against a StubServer. open seeds two vehicles at 1000 km and reaches the
 * screen by its drawer route. The main test covers a full rental: a new customer from the rental
 * dialog, a price change, handover with a km check, a signature photo and its report. It then
 * passes on a fine and a toll and returns the car with damage, checking the total. The second test
 * covers customer search, refusals and a double booking. fill types into a dialog's inputs in
 * order and presses its positive button, and awaitToast waits for the server round trip.
 */
package com.ixnolia.yonetici;

import static com.ixnolia.yonetici.AraclarActivityTest.click;
import static com.ixnolia.yonetici.AsistanActivityTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.PanelNavigator;

/** The rental screen, opened as the drawer's "/panel/kiralama" route opens it, against stubs/server.py. */
@RunWith(RobolectricTestRunner.class)
public class KiralamaActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Both vehicles start at 1000 km, the floor the handover km is checked against. Sorted by
     * plate, "06 XY 34" comes before "34 ABC 12".
     */
    private KiralamaActivity open(StubServer server) throws Exception {
        server.signIn(context);
        for (String plate : new String[]{"34 ABC 12", "06 XY 34"}) {
            server.rpc("arac_kaydet", new JSONObject().put("f", StubServer.FIRM).put("plaka", plate).put("ad", "Fiat").put("km", 1000));
        }
        Intent intent = PanelNavigator.createRouteIntent(Robolectric.buildActivity(Activity.class).get(), StubServer.FIRM, "/panel/kiralama", "Kiralama");
        KiralamaActivity activity = Robolectric.buildActivity(KiralamaActivity.class, intent).setup().get();
        StubServer.await(() -> find(activity.content(), "Henüz kiralama yok.") != null);
        return activity;
    }

    private static AlertDialog latest() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Fills the dialog's inputs (its EditTexts in order; null keeps one) and presses its first button. */
    private static void fill(AlertDialog dialog, String... values) {
        int i = 0;
        for (TextView view : StubServer.texts(shadowOf(dialog).getView())) {
            if (view instanceof EditText && i < values.length) {
                if (values[i] != null) {
                    view.setText(values[i]);
                }
                i++;
            }
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void fill(String... values) {
        fill(latest(), values);
    }

    /**
     * String.valueOf makes a missing toast compare as "null" instead of throwing, so the wait just
     * keeps polling.
     */
    private static void awaitToast(String text) throws Exception {
        StubServer.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(text));
    }

    /**
     * Reads the first row of kiralamalar, which is the only rental these tests create before
     * calling it.
     */
    private static JSONObject rental(StubServer server) throws Exception {
        return server.rows("kiralamalar").getJSONObject(0);
    }

    /** The new-rental dialog, with a new customer added from it and chosen (kiralama_musteri_kaydet), saved without a price. */
    private static AlertDialog rent(KiralamaActivity activity) throws Exception {
        click(activity.content(), "+ Yeni kiralama");
        AlertDialog rental = latest();
        click(shadowOf(rental).getView(), "+ Yeni müşteri");
        // The phone "0532 111 22 33" is saved without spaces. The rental dialog's customer spinner
        // at child 1 fills once the save returns.
        fill("Ali Veli", "0532 111 22 33");
        Spinner customers = (Spinner) ((ViewGroup) shadowOf(rental).getView()).getChildAt(1);
        StubServer.await(() -> customers.getCount() == 1);
        assertEquals("Ali Veli · 05321112233", customers.getSelectedItem());
        // The vehicles in plate order: the second one.
        ((Spinner) ((ViewGroup) shadowOf(rental).getView()).getChildAt(0)).setSelection(1);
        // With no values this only presses save, with the daily price still empty, which the
        // caller expects to be refused.
        fill(rental);
        return rental;
    }

    @Test
    public void jKiralamaRentHandOverSignChargeAndReturn() throws Exception {
        try (StubServer server = new StubServer()) {
            KiralamaActivity activity = open(server);
            AlertDialog dialog = rent(activity);
            // No daily price: refused, the dialog stays.
            awaitToast("Günlük fiyat girin.");
            // The daily price is the dialog's third input. The first two are kept and the rental
            // is saved as number 1.
            fill(dialog, null, null, "1500");
            awaitToast("Kiralama 1 kaydedildi. Teslimde \"Teslim et\"");
            // The new rental's card is open.
            StubServer.await(() -> find(activity.content(), "Teslim et") != null);
            click(activity.content(), "Fiyat");
            fill("1750");
            awaitToast("Fiyat kaydedildi.");
            StubServer.await(() -> find(activity.content(), "Toplam: 1.750,00 TL") != null);
            click(activity.content(), "Teslim et");
            // The values are km, fuel and note. 900 is below the vehicle's 1000 km and is refused,
            // while 1200 is taken.
            fill("900", "1/2", "");
            awaitToast("Km, aracın son km'sinden (1000) az olamaz.");
            fill("1200", "1/2", "Çizik yok");
            awaitToast("Teslim tutanağı kaydedildi.");
            // The signature photo.
            StubServer.await(() -> find(activity.content(), "İmza fotoğrafı yükle") != null);
            click(activity.content(), "İmza fotoğrafı yükle");
            // The picker result carries the image in ClipData rather than in the intent's data,
            // and the content Uri is backed by PNG bytes registered with the resolver.
            Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
            Uri photo = Uri.parse("content://fotolar.test/imza.png");
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
            shadowOf(activity.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
            Intent picked = new Intent();
            picked.setClipData(ClipData.newRawUri("imza", photo));
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, picked);
            awaitToast("İmza kaydedildi.");
            // The stored signature path starts with the firm code and the rental number 1.
            assertTrue(rental(server).getJSONArray("imza").getString(0).startsWith(StubServer.FIRM + "/1/imza-"));
            StubServer.await(() -> find(activity.content(), "Tutanak") != null);
            click(activity.content(), "Tutanak");
            StubServer.await(() -> latest().isShowing() && find(shadowOf(latest()).getView(), "İmza:") != null);
            // The report shows the second vehicle, 34 ABC 12, with the handover details. Its
            // signature image is at child 2 and loads asynchronously.
            assertTrue(find(shadowOf(latest()).getView(), "Araç: 34 ABC 12").getText().toString().contains("Teslim km: 1200\nYakıt: 1/2\nNot: Çizik yok"));
            ImageView signature = (ImageView) ((ViewGroup) shadowOf(latest()).getView()).getChildAt(2);
            StubServer.await(() -> signature.getDrawable() != null);
            latest().dismiss();
            // A fine and a toll of the vehicle, passed on.
            for (String type : new String[]{"ceza", "hgs"}) {
                server.rpc("arac_kaydi_ekle", new JSONObject().put("f", StubServer.FIRM).put("arac", 1).put("tur", type)
                        .put("km", 1300).put("tutar", "ceza".equals(type) ? 950 : 40));
            }
            click(activity.content(), "Ceza / HGS yansıt");
            StubServer.await(() -> latest().isShowing() && latest().getListView() != null && latest().getListView().getCount() == 2);
            latest().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            awaitToast("Ceza / HGS kayıtları işlendi.");
            StubServer.await(() -> find(activity.content(), "+ HGS: 40,00 TL") != null);
            // Nothing left to pass on.
            click(activity.content(), "Ceza / HGS yansıt");
            awaitToast("Bu araçta yansıtılacak ceza / HGS kaydı yok.");
            // The return with two damage rows, one left empty.
            click(activity.content(), "Teslim al");
            click(shadowOf(latest()).getView(), "+ Hasar ekle");
            click(shadowOf(latest()).getView(), "+ Hasar ekle");
            // The values are the return km, the first damage row's text and its amount, and the
            // second row stays empty. The total of 3.040,00 is 1750 + 950 + 40 + 300.
            fill("1400", "ayna kırık", "300");
            awaitToast("Araç teslim alındı. Toplam: 3.040,00 TL");
            StubServer.await(() -> find(activity.content(), "Hasar: ayna kırık · 300,00 TL") != null);
            assertEquals("iade", rental(server).getString("durum"));
        }
    }

    @Test
    public void customersSearchAndRefusals() throws Exception {
        try (StubServer server = new StubServer()) {
            KiralamaActivity activity = open(server);
            click(activity.content(), "Müşteriler");
            click(activity.content(), "+ Yeni müşteri");
            // A name of spaces is refused, and the dialog stays open for the next fill.
            fill("  ", "");
            awaitToast("Müşteri adı boş olamaz.");
            fill("Ayşe Kara", "0555 000 11 22");
            StubServer.await(() -> find(activity.content(), "Ayşe Kara") != null);
            click(activity.content(), "+ Yeni müşteri");
            fill("Mehmet Ak", "");
            StubServer.await(() -> find(activity.content(), "Mehmet Ak") != null);
            // The search box is the last EditText in the list view, so the loop keeps overwriting
            // until it reaches it.
            EditText search = null;
            for (TextView view : StubServer.texts(activity.content())) {
                if (view instanceof EditText) {
                    search = (EditText) view;
                }
            }
            // Search matches the phone digits, so "0555" keeps only Ayşe Kara, and a query with no
            // match shows the empty text.
            search.setText("0555");
            assertTrue(find(activity.content(), "Ayşe Kara") != null);
            assertTrue(find(activity.content(), "Mehmet Ak") == null);
            search.setText("yok");
            assertTrue(find(activity.content(), "Müşteri bulunamadı.") != null);
            // The same vehicle twice in one period is refused.
            click(activity.content(), "Kiralamalar");
            StubServer.await(() -> find(activity.content(), "+ Yeni kiralama") != null);
            click(activity.content(), "+ Yeni kiralama");
            // Both rentals take the dialog's default vehicle and period with a price of 800. The
            // second is refused as overlapping, and the server keeps a single row.
            fill(latest(), null, null, "800");
            awaitToast("Kiralama 1 kaydedildi.");
            click(activity.content(), "+ Yeni kiralama");
            fill(latest(), null, null, "800");
            awaitToast("Araç ");
            assertTrue(ShadowToast.getTextOfLatestToast().endsWith("arasında kirada."));
            assertEquals(1, server.rows("kiralamalar").length());
        }
    }
}
