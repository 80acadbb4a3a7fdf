/*
 * Robolectric tests for the profile screen, run against a StubServer. Each test signs in, builds
 * ProfilActivity, and then clicks views, dialogs and file pickers. Because server replies arrive
 * asynchronously, every check waits through StubServer.await, either for the UI and toasts or for
 * the stub's own records, which devices and rpc read directly. The tests cover the profile header,
 * the device list and its per-device menu, server refusals, document uploads, the business-type
 * change, and identity completion with a photo.
 */
package com.ixnolia.yonetici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The profile screen, opened as the drawer's profile button opens it, against stubs/server.py. */
@RunWith(RobolectricTestRunner.class)
public class ProfilActivityTest {
    /**
     * The Robolectric application, used to sign in to the stub and to build the intents that start
     * each screen.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Signs in before the activity exists, then lets setup() drive it through create, start and
     * resume, so the profile loading it starts already runs against the signed-in stub.
     */
    private ProfilActivity open(StubServer server) throws Exception {
        server.signIn(context);
        // MenuClickListener case 1 starts the screen with no extras.
        return Robolectric.buildActivity(ProfilActivity.class, new Intent(context, ProfilActivity.class)).setup().get();
    }

    /**
     * Depth-first search for any TextView whose text contains part. Because it matches by
     * containment, part "Deneme Büfe" also matches a longer line.
     */
    private static boolean shows(View view, String part) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) {
            return true;
        }
        // The instanceof check sits in the loop condition, so a view that is not a ViewGroup ends
        // the loop at once and leaves the cast unreached.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), part)) {
                return true;
            }
        }
        return false;
    }

    private static AlertDialog openDevices(ProfilActivity activity) throws Exception {
        // Keeps the current dialog so the wait below can tell a newly shown list from one left
        // open earlier; the comparison is by reference.
        AlertDialog before = (AlertDialog) ShadowDialog.getLatestDialog();
        View button = null;
        // The devices button is a sibling of container, found by its exact text. If several views
        // match, the last one wins; if none does, button stays null and the click throws.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.container.getParent());
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof TextView && ((TextView) root.getChildAt(i)).getText().toString().equals("Şirket cihazları")) {
                button = root.getChildAt(i);
            }
        }
        button.performClick();
        // The list dialog can appear only after an asynchronous reply, so the wait requires a
        // different dialog that is also showing.
        StubServer.await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Fills and confirms the add dialog that the list's last entry opens. */
    private static void add(AlertDialog list, String name, boolean depot) {
        // The add entry is the list's last row. With no devices the count is 1, so index 0 is
        // clicked; after one device the count is 2 and index 1 is clicked.
        shadowOf(list).clickOnItem(list.getListView().getCount() - 1);
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        // The casts rely on the form's layout: child 0 is the name field and child 1 is the depot
        // checkbox.
        ViewGroup layout = (ViewGroup) shadowOf(form).getView();
        ((EditText) layout.getChildAt(0)).setText(name);
        ((CheckBox) layout.getChildAt(1)).setChecked(depot);
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper lets work posted by the click happen. Callers still wait for the
        // server's answer through await.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Reads the firm's device rows straight from the stub, so checks do not depend on the UI.
     * Checked exceptions become IllegalStateException so the method can be called inside await
     * lambdas.
     */
    private static JSONArray devices(StubServer server) {
        try {
            return ((JSONObject) server.rpc("sirket_cihazlarim", new JSONObject().put("f", StubServer.FIRM))).getJSONArray("cihazlar");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the device list, the device at index, and picks the menu entry at which. */
    private static void menu(ProfilActivity activity, int index, int which) throws Exception {
        // Row index picks the device, and which picks the entry in the menu that row opens. For
        // example, (0, 1) turns off the first device and (1, 3) deletes the second.
        shadowOf((AlertDialog) openDevices(activity)).clickOnItem(index);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(which);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Walks the device flow end to end: an empty list, two additions, then turning one device off,
     * making a pairing code, and deleting one device.
     */
    @Test
    public void jP3bProfileAndCompanyDevices() throws Exception {
        try (StubServer server = new StubServer()) {
            ProfilActivity activity = open(server);
            StubServer.await(() -> shows(activity.container, "Deneme Büfe"));
            assertTrue(shows(activity.container, "Firma kodu: 123456"));
            AlertDialog list = openDevices(activity);
            // A firm with no devices shows only the add entry.
            assertEquals(1, list.getListView().getCount());
            // The name has surrounding spaces, and the toast shows "Salon tableti", so the name is
            // trimmed before the confirmation text is built.
            add(list, " Salon tableti ", false);
            StubServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("Salon tableti eklendi", ShadowToast.getTextOfLatestToast());
            // The list opens again with the new device before its add entry.
            StubServer.await(() -> ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null
                    && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount() == 2);
            // The list reopens as a new dialog, so the old reference would point at a dismissed
            // one.
            list = (AlertDialog) ShadowDialog.getLatestDialog();
            add(list, "Depo", true);
            StubServer.await(() -> "Depo eklendi".equals(ShadowToast.getTextOfLatestToast()));
            JSONArray rows = ((JSONObject) server.rpc("sirket_cihazlarim", new JSONObject().put("f", StubServer.FIRM)))
                    .getJSONArray("cihazlar");
            // Rows come back in the order they were added: the unchecked device is "garson", and
            // the checked depot is "depo" with anonim true.
            assertEquals(2, rows.length());
            assertEquals("garson", rows.getJSONObject(0).getString("tur"));
            assertEquals("depo", rows.getJSONObject(1).getString("tur"));
            assertTrue(rows.getJSONObject(1).getBoolean("anonim"));
            // A device's menu: turn it off, make a pairing code, delete it.
            menu(activity, 0, 1);
            // optBoolean gives false when aktif is missing as well, so this wait also ends if the
            // field is absent.
            StubServer.await(() -> !devices(server).optJSONObject(0).optBoolean("aktif"));
            menu(activity, 0, 0);
            StubServer.await(() -> shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage() != null
                    && shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString().startsWith("Cihaz kodu"));
            // The code shown in the dialog must equal the kod field the stub stored for device 0.
            String code = devices(server).getJSONObject(0).getString("kod");
            assertEquals("Cihaz kodu: " + code, shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
            menu(activity, 1, 3);
            // Deleting index 1, the "Depo" device, leaves only the first device.
            StubServer.await(() -> devices(server).length() == 1);
            assertEquals("Salon tableti", devices(server).getJSONObject(0).getString("ad"));
        }
    }

    /**
     * Checks that a server refusal reaches a toast and that a failed profile load shows an error
     * text.
     */
    @Test
    public void deviceRefusalsAndProfileFailure() throws Exception {
        try (StubServer server = new StubServer()) {
            ProfilActivity activity = open(server);
            StubServer.await(() -> shows(activity.container, "Deneme Büfe"));
            // An empty name is refused by the server with its CIHAZ message.
            add(openDevices(activity), "   ", false);
            StubServer.await(() -> "Cihaz adı boş olamaz.".equals(ShadowToast.getTextOfLatestToast()));
            // A firm the user does not run gives no profile: the error text replaces the header.
            activity.firmaKodu = "999999";
            activity.loadProfile();
            StubServer.await(() -> shows(activity.container, "Profil alınamadı."));
        }
    }
    /** Clicks the row (or view) that shows text. */
    private static void click(View root, String text) {
        // Clicks the first TextView whose text is equal, not merely containing. A label with no
        // click listener of its own passes the click to its parent row. The looper is then idled,
        // and a missing text fails the test.
        for (TextView view : StubServer.texts(root)) {
            if (view.getText().toString().equals(text)) {
                (view.hasOnClickListeners() ? view : (View) view.getParent()).performClick();
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no view " + text);
    }

    /** Answers the file picker with a file of the given text. */
    private static void pick(ProfilActivity activity, String name) {
        // Takes the intent the screen started for a result and checks it is a GET_CONTENT picker.
        // It then registers a content URI whose stream holds the name's own bytes, so "levha.pdf"
        // uploads the nine bytes of that string, and returns RESULT_OK with that URI.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        android.net.Uri file = android.net.Uri.parse("content://belgeler.test/" + name);
        shadowOf(activity.getContentResolver()).registerInputStream(file, new java.io.ByteArrayInputStream(name.getBytes()));
        shadowOf(activity).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(file));
    }

    /**
     * Uploads one document from its own row and one through the bulk button, tracking the missing
     * count from 4 down to 2.
     */
    @Test
    public void jPF_documentUpload() throws Exception {
        try (StubServer server = new StubServer()) {
            ProfilActivity activity = open(server);
            StubServer.await(() -> shows(activity.documents, "Eksik belgeleri yükle (4)"));
            click(activity.documents, "Vergi levhası");
            pick(activity, "levha.pdf");
            StubServer.await(() -> "Vergi levhası yüklendi.".equals(ShadowToast.getTextOfLatestToast()));
            // After the first upload the bulk count drops to 3 and the uploaded row is marked as
            // done.
            StubServer.await(() -> shows(activity.documents, "Eksik belgeleri yükle (3)") && shows(activity.documents, "✓ Yüklendi"));
            // The bulk button asks which missing one.
            click(activity.documents, "Eksik belgeleri yükle (3)");
            AlertDialog which = (AlertDialog) ShadowDialog.getLatestDialog();
            // The bulk dialog lists only the three documents still missing. Item 1 among them is
            // the workplace licence.
            assertEquals(3, which.getListView().getCount());
            shadowOf(which).clickOnItem(1);
            pick(activity, "ruhsat.jpg");
            StubServer.await(() -> "İşyeri açma ruhsatı yüklendi.".equals(ShadowToast.getTextOfLatestToast()));
            StubServer.await(() -> shows(activity.documents, "Eksik belgeleri yükle (2)"));
            JSONArray rows = server.rows("firma_belgeleri");
            // Row 1 is the second upload, and its storage path starts with
            // belgeler/<firm>/isyeri_ruhsati-, followed by a suffix.
            assertEquals("isyeri_ruhsati", rows.getJSONObject(1).getString("belge"));
            assertTrue(rows.getJSONObject(1).getString("yol").startsWith("belgeler/" + StubServer.FIRM + "/isyeri_ruhsati-"));
        }
    }

    /**
     * Changing the business type goes through a confirmation dialog and then an eight-entry type
     * list. Picking item 1 stores "kafe" in the firm's profile on the stub.
     */
    @Test
    public void jPF_businessTypeChange() throws Exception {
        try (StubServer server = new StubServer()) {
            ProfilActivity activity = open(server);
            StubServer.await(() -> shows(activity.container, "İş türü"));
            click(activity.container, "İş türü");
            // The first dialog is a confirmation; its positive button opens the type list.
            StubServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            AlertDialog types = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(8, types.getListView().getCount());
            shadowOf(types).clickOnItem(1);
            StubServer.await(() -> "İş türü: Kafe".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("kafe", server.tree("firmalar/" + StubServer.FIRM + "/profil"));
        }
    }

    /**
     * The controller is kept rather than only the activity, so the profile can be paused and
     * resumed after the identity screen finishes.
     */
    @Test
    public void identityCompletedFromTheProfileShowsItsPhoto() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(context);
            org.robolectric.android.controller.ActivityController<ProfilActivity> screen =
                    Robolectric.buildActivity(ProfilActivity.class, new Intent(context, ProfilActivity.class)).setup();
            ProfilActivity activity = screen.get();
            StubServer.await(() -> shows(activity.identity, "Eksik; tamamlamak için dokunun"));
            // Child 0 of the identity block opens KimlikTamamlaActivity, which is then built from
            // the captured intent.
            activity.identity.getChildAt(0).performClick();
            Intent opened = shadowOf(activity).getNextStartedActivity();
            KimlikTamamlaActivity kimlik = Robolectric.buildActivity(KimlikTamamlaActivity.class, opened).setup().get();
            // In the identity form, child 1 starts the photo picker and child 2 submits; both are
            // reached through the TC field's parent.
            ViewGroup form = (ViewGroup) kimlik.edtTcNo.getParent();
            form.getChildAt(1).performClick();
            Intent pick = shadowOf(kimlik).getNextStartedActivityForResult().intent;
            // A real 40×30 PNG is written to the cache, so a file URI to a decodable image can be
            // returned to the picker.
            java.io.File photo = new java.io.File(context.getCacheDir(), "kimlik-profil.png");
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
                android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                        .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            shadowOf(kimlik).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
            kimlik.edtTcNo.setText("10000000146");
            form.getChildAt(2).performClick();
            // The identity screen finishing signals that the save went through.
            StubServer.await(kimlik::isFinishing);
            // Back on the profile: the saved number and the decoded photo.
            screen.pause().resume();
            StubServer.await(() -> shows(activity.identity, "TC kimlik no: 10000000146"));
            // Child 1 of the identity block holds the photo; a BitmapDrawable there shows the
            // uploaded image was decoded.
            android.widget.ImageView image = (android.widget.ImageView) activity.identity.getChildAt(1);
            assertTrue(image.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        }
    }
}
