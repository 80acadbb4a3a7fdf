/*
 * Runs the import screen end to end with Robolectric against a StubServer. It stores payment types
 * and a platform for the firm, opens settings through the panel route and follows its "Başka
 * sistemden aktar" button. It then checks that an empty paste is refused, that pasted rows are
 * matched and written, and that "Geri al" removes them. Views are found by text prefix with
 * AyarlarActivityTest's find.
 */
package com.ixnolia.yonetici;

import static com.ixnolia.yonetici.AyarlarActivityTest.find;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.DialogInterface;

import java.util.Map;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.PanelNavigator;

/** The import screen, opened from Ayarlar's "Başka sistemden aktar", against stubs/server.py. */
@RunWith(RobolectricTestRunner.class)
public class AktarimActivityTest {
    /**
     * The application context that signIn uses to store the session.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Counts the firm's product rows. Any failure is rethrown unchecked, so the helper can sit
     * inside an await condition with no throws clause.
     */
    private static int rows(StubServer server) {
        try {
            return server.rows("urunler?firma_kod=eq." + StubServer.FIRM).length();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void aktarim_matchesPaymentTypesImportsAndTakesTheImportBack() throws Exception {
        // Try-with-resources closes the stub server even when an assertion fails.
        try (StubServer server = new StubServer()) {
            server.signIn(context);
            String firm = "firmalar/" + StubServer.FIRM + "/";
            // Both paths are written in one update. The matching step later maps the pasted "kredi
            // kartı" onto the "Kredi kartı" set here.
            unnamed.ApiTask written = unnamed.RemoteDb.INSTANCE.update(Map.of(firm + "odemeYontemleri", Map.of("Nakit", true, "Kredi kartı", true),
                    firm + "platformlar", Map.of("Getir", true)));
            // Waits for the write, so the screen opened next reads the payment types.
            StubServer.await(written::isComplete);
            // Builds the intent the way the drawer route does, plus the firmaKodu extra.
            Intent route = PanelNavigator.createRouteIntent(Robolectric.setupActivity(Activity.class), StubServer.FIRM, "/panel/ayarlar", "Ayarlar")
                    .putExtra("firmaKodu", StubServer.FIRM);
            AyarlarActivity settings = Robolectric.buildActivity(AyarlarActivity.class, route).setup().get();
            // The button only appears once settings have loaded, so the test waits for it before
            // clicking.
            StubServer.await(() -> find(settings, "Başka sistemden aktar") != null);
            find(settings, "Başka sistemden aktar").performClick();
            // The click only records the import screen's intent, so the test starts that activity
            // from it.
            AktarimActivity screen = Robolectric.buildActivity(AktarimActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
            StubServer.await(() -> find(screen, "Henüz aktarım yok") != null);
            // Nothing pasted yet: the import is refused on the device.
            find(screen, "Aktar").performClick();
            assertEquals("Önce listeyi yapıştırın (ilk satır sütun adları).", ShadowToast.getTextOfLatestToast());
            // A header line, two rows and a blank line between them. The blank line adds no row,
            // which is why the count below is 2.
            screen.input.setText("ad;fiyat;odemeTuru\nÇay;10;nakit\n\nSimit;15;kredi kartı\n");
            find(screen, "Değerleri eşleştir").performClick();
            // Matching shows one line per changed value; here lower-case "kredi kartı" becomes the
            // configured "Kredi kartı".
            StubServer.await(() -> find(screen, "odemeTuru: kredi kartı → Kredi kartı") != null);
            find(screen, "Aktar").performClick();
            StubServer.await(() -> find(screen, "Geri al") != null);
            // order=id returns rows in insert order, so index 0 is Çay (its "nakit" stored as
            // "Nakit") and index 1 is Simit.
            JSONArray added = server.rows("urunler?firma_kod=eq." + StubServer.FIRM + "&order=id");
            assertEquals(2, added.length());
            assertEquals("Nakit", added.getJSONObject(0).getString("odemeTuru"));
            assertEquals("Simit", added.getJSONObject(1).getString("ad"));
            // Take-back asks for confirmation first; the dialog's positive button confirms it.
            find(screen, "Geri al").performClick();
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Done only when the server holds no rows and the take-back button has gone.
            StubServer.await(() -> rows(server) == 0 && find(screen, "Geri al") == null);
        }
    }
}
