/*
 * Robolectric test for the map screen in polygon mode ("cokgen"). It opens the screen as the
 * pool-joining screen does and asks for a province border. The test checks the status text and the
 * JavaScript call the screen sends to its WebView for the district list. It then answers as the
 * page would, through the "Harita" bridge, and checks the district dialog and the border request
 * that choosing the whole province sends.
 */
package com.ixnolia.yonetici;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** The map screen, opened as the pool-joining screen opens it for an area. */
@RunWith(RobolectricTestRunner.class)
public class HaritaCizimActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void provinceBorderIsAskedOfThePage() {
        Intent intent = new Intent(context, HaritaCizimActivity.class).putExtra("kip", "cokgen")
                .putExtra("baslik", "Hizmet istedi\u011finiz alan");
        HaritaCizimActivity map = Robolectric.buildActivity(HaritaCizimActivity.class, intent).setup().get();
        // The province control is found by its exact text among all text views in the window.
        StubServer.texts(map.getWindow().getDecorView()).stream()
                .filter(v -> v.getText().toString().equals("\u0130l / il\u00e7e s\u0131n\u0131r\u0131")).findFirst().get().performClick();
        AlertDialog province = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(province).getView()).setText(" \u0130zmir ");
        province.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the OK press before the WebView's last
        // call is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowWebView web = shadowOf(map.web);
        assertEquals("\u0130l\u00e7eler al\u0131n\u0131yor\u2026", map.bilgi.getText().toString());
        assertEquals("ilceleriAl(\"\u0130zmir\")", web.getLastEvaluatedJavascript());
        // The page answers through its "Harita" bridge (it has no district list, so "[]").
        ((HaritaCizimActivity.Bridge) web.getJavascriptInterface("Harita")).ilceler("\u0130zmir", "[]");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AlertDialog districts = (AlertDialog) ShadowDialog.getLatestDialog();
        // Even with an empty district list, the dialog's first entry is the whole-province choice.
        assertEquals("T\u00fcm \u0130zmir", districts.getListView().getAdapter().getItem(0));
        shadowOf(districts).clickOnItem(0);
        assertEquals("S\u0131n\u0131r al\u0131n\u0131yor\u2026", map.bilgi.getText().toString());
        // Choosing the whole province passes null as the district argument.
        assertEquals("sinirAl(\"\u0130zmir\", null)", web.getLastEvaluatedJavascript());
    }
}
