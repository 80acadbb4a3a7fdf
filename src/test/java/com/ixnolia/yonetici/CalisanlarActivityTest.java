/*
 * Drives the staff screen end to end under Robolectric. Each test seeds types or staff through
 * server RPCs and opens the screen through the panel route intent. It then works the screen's
 * dialogs by finding visible text views whose text starts with a label and clicking them, idling
 * the main looper after each click so posted work has run before the next step. Saved records are
 * read back through the listing RPC to check what reached the server. The package-visible static
 * helpers are also used by other screen tests.
 */
package com.ixnolia.yonetici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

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

/** The staff screen, opened as the drawer's "/panel/calisanlar" route opens it, against stubs/server.py. */
@RunWith(RobolectricTestRunner.class)
public class CalisanlarActivityTest {
    /**
     * The application context that the stub server signs in against and that the route intent is
     * built from.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Signs in before the intent is built, so the screen starts with a session. The plain Activity
     * only serves as the intent's context, and setup() carries the screen through create, start
     * and resume, so its first load has been asked for.
     */
    private CalisanlarActivity open(StubServer server) throws Exception {
        server.signIn(context);
        Intent intent = PanelNavigator.createRouteIntent(Robolectric.buildActivity(android.app.Activity.class).get(),
                StubServer.FIRM, "/panel/calisanlar", "Çalışanlar");
        return Robolectric.buildActivity(CalisanlarActivity.class, intent).setup().get();
    }

    /**
     * Adds the firm code under "f" and sends the body as the named RPC. JSONObject.put returns the
     * same object, so the caller's body is changed too.
     */
    static Object call(StubServer server, String name, JSONObject body) throws Exception {
        return server.rpc(name, body.put("f", StubServer.FIRM));
    }

    /**
     * Collects text views depth-first, each parent before its children. Buttons and edit texts
     * count here, since both extend TextView.
     */
    static List<TextView> texts(View view) {
        List<TextView> found = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            found.add((TextView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }

    /**
     * Returns the first view in that depth-first order whose text starts with the prefix, or null
     * when none does. A short prefix such as "Seç" can therefore hit an earlier, longer label.
     */
    static TextView find(View root, String start) {
        for (TextView view : texts(root)) {
            if (view.getText().toString().startsWith(start)) {
                return view;
            }
        }
        return null;
    }

    /**
     * Fails with the missing label rather than a NullPointerException. The found view itself is
     * clicked, never its parent.
     */
    static void click(View root, String start) {
        TextView view = find(root, start);
        assertTrue("no view " + start, view != null);
        view.performClick();
        idle();
    }

    /**
     * Runs every task queued on the main looper, so handlers posted by a click or a dialog button
     * have run before the next step reads the views.
     */
    static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * The last dialog Robolectric saw shown. DatePickerDialog is also an AlertDialog, so the cast
     * holds for the date pickers too.
     */
    static AlertDialog latest() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Clicks an item of the latest dialog's list by its 0-based position.
     */
    static void pick(int item) {
        shadowOf(latest()).clickOnItem(item);
        idle();
    }

    /**
     * Indexes the dialog's edit texts in view order. In the staff form, 0 is the name, 1 the phone
     * and 2 the wage. An index past the last field throws IndexOutOfBoundsException.
     */
    private static void type(AlertDialog dialog, int field, String text) {
        List<EditText> fields = new ArrayList<>();
        for (TextView view : texts(dialog.getWindow().getDecorView())) {
            if (view instanceof EditText) {
                fields.add((EditText) view);
            }
        }
        fields.get(field).setText(text);
    }

    /**
     * which is one of the DialogInterface.BUTTON_* constants; getButton gives a view only once the
     * dialog is shown.
     */
    static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        idle();
    }

    /**
     * Reads the whole staff list from the server and picks one entry by position. The tests rely
     * on the list keeping save order, so index 1 is the second one saved.
     */
    private static JSONObject staff(StubServer server, int index) throws Exception {
        return ((JSONArray) ((JSONObject) call(server, "calisanlar_listesi", new JSONObject())).get("calisanlar")).getJSONObject(index);
    }

    @Test
    public void addEmployeeWithNewTypeStartDateAndInsurance() throws Exception {
        try (StubServer server = new StubServer()) {
            // Gives the type picker one known type, so that "Garson" is item 0 ahead of the
            // write-your-own entry.
            call(server, "calisan_turu_ayarla", new JSONObject().put("tur", "Garson").put("bolum", "salon"));
            CalisanlarActivity activity = open(server);
            StubServer.await(() -> find(activity.content(), "0 çalışan") != null);
            click(activity.content(), "+ Çalışan ekle");
            AlertDialog form = latest();
            View box = form.getWindow().getDecorView();
            // Blank fields are refused on the phone; the form stays open.
            press(form, DialogInterface.BUTTON_POSITIVE);
            // The toast names the three required fields. Because the form stays showing, the same
            // dialog is reused for the typing below.
            assertEquals("Ad soyad, telefon ve tür gerekli.", ShadowToast.getTextOfLatestToast());
            assertTrue(form.isShowing());
            type(form, 0, "Ayşe Kaya");
            type(form, 1, "05551112233");
            click(box, "Tür: seçin");
            pick(1);  // "+ Başka tür yaz…" after the known "Garson"
            // The custom-type prompt is now the latest dialog, and its only edit text is at index
            // 0.
            type(latest(), 0, "Barista");
            press(latest(), DialogInterface.BUTTON_POSITIVE);
            assertTrue(find(box, "Tür: Barista") != null);
            // The department starts as Salon, and item 1 switches it to Mutfak.
            click(box, "Bölüm: Salon");
            pick(1);
            assertTrue(find(box, "Bölüm: Mutfak") != null);
            click(box, "İşe başlama: seçin");
            DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // DatePicker months are zero-based, so (2026, 2, 1) is 1 March, shown as 2026-03-01.
            date.updateDate(2026, 2, 1);
            press(date, DialogInterface.BUTTON_POSITIVE);
            assertTrue(find(box, "İşe başlama: 2026-03-01") != null);
            // The insurance start row is absent until a work mode is chosen.
            assertTrue(find(box, "Sigorta başlangıcı") == null);
            click(box, "Çalışma şekli: seçin");
            // Item 0 is the insured mode, saved below as "sigortali". Choosing it brings in the
            // insurance start row.
            pick(0);
            click(box, "Sigorta başlangıcı: seçin");
            date = (DatePickerDialog) ShadowDialog.getLatestDialog();
            date.updateDate(2026, 2, 2);
            press(date, DialogInterface.BUTTON_POSITIVE);
            assertTrue(find(box, "Sigorta başlangıcı: 2026-03-02") != null);
            press(form, DialogInterface.BUTTON_POSITIVE);
            // The header count moving from 0 to 1 marks the save as done. The new row joins phone,
            // type and department with " · ".
            StubServer.await(() -> find(activity.content(), "1 çalışan") != null);
            assertFalse(form.isShowing());
            assertTrue(find(activity.content(), "05551112233 · Barista · Mutfak") != null);
            JSONObject saved = staff(server, 0);
            assertEquals("sigortali", saved.getString("calisma"));
            assertEquals("2026-03-01", saved.getString("iseBaslama"));
            assertEquals("2026-03-02", saved.getString("sigortaBaslangic"));
        }
    }

    @Test
    public void editSelectAndMarkAsLeft() throws Exception {
        try (StubServer server = new StubServer()) {
            call(server, "calisan_turu_ayarla", new JSONObject().put("tur", "Aşçı").put("bolum", "mutfak"));
            // Saved with no work mode, while the second record sets "esnaf". Both use Aşçı, a
            // known type of the kitchen department.
            call(server, "calisan_kaydet", new JSONObject().put("c", new JSONObject().put("adSoyad", "Ali Can")
                    .put("telefon", "05550000001").put("tur", "Aşçı")));
            call(server, "calisan_kaydet", new JSONObject().put("c", new JSONObject().put("adSoyad", "Veli Er")
                    .put("telefon", "05550000002").put("tur", "Aşçı").put("calisma", "esnaf")));
            CalisanlarActivity activity = open(server);
            StubServer.await(() -> find(activity.content(), "2 çalışan · 0 seçili") != null);
            // Ticking two rows, then one again, leaves one selected.
            View rows = activity.listView;
            // A row's toggle reads "Seç" when off and "✓ Seçili" when on. Rows are children of
            // listView in list order.
            click((View) ((ViewGroup) rows).getChildAt(0), "Seç");
            click((View) ((ViewGroup) rows).getChildAt(1), "Seç");
            click((View) ((ViewGroup) rows).getChildAt(0), "✓ Seçili");
            assertEquals(1, activity.selectedIds.size());
            // Ids are the server's record ids; the second staff member saved is "2" here.
            assertTrue(activity.selectedIds.contains("2"));
            // Editing the first keeps the known type (saved at once) and changes the phone.
            ((View) find(activity.content(), "Ali Can").getParent()).performClick();
            // Tapping a row (the name's parent) opens the add form, filled in with that record.
            // Field 1 is the phone.
            AlertDialog form = latest();
            type(form, 1, "05559999999");
            press(form, DialogInterface.BUTTON_POSITIVE);
            StubServer.await(() -> find(activity.content(), "05559999999 · Aşçı · Mutfak") != null);
            // Marking the second as left asks the reason, then confirms.
            ((View) find(activity.content(), "Veli Er").getParent()).performClick();
            // A current employee's row menu offers leaving. A reason prompt with one edit text
            // follows, then a separate confirmation dialog.
            click(latest().getWindow().getDecorView(), "İşten ayrıldı");
            type(latest(), 0, "istifa");
            press(latest(), DialogInterface.BUTTON_POSITIVE);
            AlertDialog confirm = latest();
            press(confirm, DialogInterface.BUTTON_POSITIVE);
            StubServer.await(() -> find(activity.content(), "Veli Er · ayrıldı") != null);
            // Index 1 is the second staff member saved, who now carries the typed reason.
            assertEquals("istifa", staff(server, 1).getString("ayrilmaNedeni"));
            // One who left is not offered "İşten ayrıldı" again.
            ((View) find(activity.content(), "Veli Er").getParent()).performClick();
            // The menu is opened again on the same row after the leave is stored.
            assertTrue(find(latest().getWindow().getDecorView(), "İşten ayrıldı") == null);
        }
    }

    /** The form's wage and its unit (ClickDispatcher 3): each tap flips the unit, the save stores both. */
    @Test
    public void wageAndItsUnit() throws Exception {
        try (StubServer server = new StubServer()) {
            call(server, "calisan_turu_ayarla", new JSONObject().put("tur", "Komi").put("bolum", "salon"));
            CalisanlarActivity activity = open(server);
            StubServer.await(() -> find(activity.content(), "0 çalışan") != null);
            click(activity.content(), "+ Çalışan ekle");
            AlertDialog form = latest();
            View box = form.getWindow().getDecorView();
            type(form, 0, "Deniz Ak");
            type(form, 1, "05443332211");
            // A comma decimal, as typed on the phone, is saved below as 120.5.
            type(form, 2, "120,5");
            click(box, "Tür: seçin");
            pick(0);
            // The unit label starts as "TL / ay". Three taps go ay → saat → ay → saat, so the form
            // ends on the hourly unit.
            click(box, "TL / ay");
            click(box, "TL / saat");
            click(box, "TL / ay");
            assertTrue(find(box, "TL / saat") != null);
            press(form, DialogInterface.BUTTON_POSITIVE);
            StubServer.await(() -> find(activity.content(), "1 çalışan") != null);
            JSONObject saved = staff(server, 0);
            assertEquals(120.5, saved.getDouble("ucret"), 0.0);
            // The hourly unit is stored as "saatlik".
            assertEquals("saatlik", saved.getString("ucretTuru"));
        }
    }
}
