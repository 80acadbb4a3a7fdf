/*
 * Tests the machine registry screen under Robolectric against a local stub server. Each test signs
 * in, builds the intent the panel navigator makes for the route, and starts the activity with it.
 * It then clicks by visible text and polls with StubServer.await until the server's answer is
 * rendered. The save helper relies on the dialog's form holding the name field as child 0 and the
 * brand field as child 1. The first test runs a whole create, edit and delete cycle and checks the
 * server's list at the end; the second covers a client-side refusal and a server-side one.
 */
package com.ixnolia.yonetici;

import static com.ixnolia.yonetici.AraclarActivityTest.click;
import static com.ixnolia.yonetici.AraclarActivityTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.PanelNavigator;

/** The machine registry, opened as the drawer's "/panel/makineler" route opens it, against stubs/server.py. */
@RunWith(RobolectricTestRunner.class)
public class MakinelerActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private MakinelerActivity open(StubServer server) throws Exception {
        // Signing in comes before the activity is created, so anything the activity reads during
        // setup already sees the session.
        server.signIn(context);
        // A bare Activity is built only to supply the Context that createRouteIntent needs.
        Intent intent = PanelNavigator.createRouteIntent(Robolectric.buildActivity(android.app.Activity.class).get(),
                StubServer.FIRM, "/panel/makineler", "Makineler");
        return Robolectric.buildActivity(MakinelerActivity.class, intent).setup().get();
    }

    /** Fills the open save dialog (name, brand) and presses Kaydet. */
    private static void save(String name, String brand) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The shadow returns the custom view set on the dialog, and casting it to ViewGroup
        // assumes the form is a container of the two EditTexts.
        ViewGroup form = (ViewGroup) shadowOf(dialog).getView();
        ((EditText) form.getChildAt(0)).setText(name);
        ((EditText) form.getChildAt(1)).setText(brand);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void jMakinelerListDetailSaveDelete() throws Exception {
        try (StubServer server = new StubServer()) {
            MakinelerActivity activity = open(server);
            View list = activity.content();
            // Waiting for the empty-list message makes sure the first load has finished before any
            // button is clicked.
            StubServer.await(() -> find(list, "Henüz makine yok.") != null);
            click(list, "Yeni makine");
            save("Kompresör", "Atlas");
            // A row shows the name and the brand separated by two spaces. The next two lines check
            // that the save was confirmed by a toast and that the dialog closed.
            StubServer.await(() -> find(list, "Kompresör  Atlas") != null);
            assertEquals("Makine kaydedildi.", ShadowToast.getTextOfLatestToast());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            click(list, "Yeni makine");
            // An empty brand is accepted, and this row is then looked up by its name alone.
            save("Jeneratör", "");
            StubServer.await(() -> find(list, "Jeneratör") != null);
            // Selecting shows the detail and the machine's buttons; editing keeps its id.
            click(list, "Kompresör");
            StubServer.await(() -> find(list, "Marka: Atlas") != null);
            click(list, "Düzenle");
            save("Kompresör 2", "Atlas");
            // The edited row must show the new name, while the detail test below still finds the
            // same brand.
            StubServer.await(() -> find(list, "Kompresör 2  Atlas") != null);
            // It stays selected across the reload, with its details read again.
            StubServer.await(() -> find(list, "Ayrıntı") != null);
            click(list, "Ayrıntı");
            StubServer.await(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Marka: Atlas") != null);
            ShadowDialog.getLatestDialog().dismiss();
            click(list, "Sil");
            // The list is rebuilt after the reload: the other machine is back, the deleted one is not.
            StubServer.await(() -> find(list, "Kompresör") == null && find(list, "Jeneratör") != null);
            // On the server side, one machine remains after the delete.
            assertEquals(1, ((JSONObject) server.rpc("makinelerim", new JSONObject().put("f", StubServer.FIRM)))
                    .getJSONArray("makineler").length());
        }
    }

    @Test
    public void emptyNameAndUnknownMachineAreRefused() throws Exception {
        try (StubServer server = new StubServer()) {
            MakinelerActivity activity = open(server);
            StubServer.await(() -> find(activity.content(), "Henüz makine yok.") != null);
            click(activity.content(), "Yeni makine");
            // A name of only spaces is refused before any request is sent, so the toast and the
            // still-open dialog can be asserted at once.
            save("  ", "Atlas");
            assertEquals("Makine adı boş olamaz.", ShadowToast.getTextOfLatestToast());
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            // A machine deleted elsewhere: its detail read shows the server's refusal.
            activity.selectedId = 99L;
            activity.loadDetails(99);
            StubServer.await(() -> "Makine bulunamadı.".equals(ShadowToast.getTextOfLatestToast())
                    || "Makine bulunamadı.".equals(ShadowToast.getTextOfLatestToast()));
        }
    }
}
