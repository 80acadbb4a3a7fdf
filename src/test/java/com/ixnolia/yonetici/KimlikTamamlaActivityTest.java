/*
 * Tests the identity screen against a StubServer. A short ID number is refused first. A PNG
 * written to the cache is then returned as if picked, and the save writes the number and the
 * encoded photo under the user's sabit node and finishes the screen.
 */
package com.ixnolia.yonetici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Button;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The identity screen against stubs/server.py: the TC number and ID photo under kullanicilar/<uid>/sabit. */
@RunWith(RobolectricTestRunner.class)
public class KimlikTamamlaActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The screen's buttons are siblings of the ID input within its parent: index 1 picks the photo
     * and index 2 saves.
     */
    private static Button button(KimlikTamamlaActivity activity, int index) {
        return (Button) ((android.view.ViewGroup) activity.edtTcNo.getParent()).getChildAt(index);
    }

    @Test
    public void jKimlikSaveIdNumberAndPhoto() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(context);
            KimlikTamamlaActivity activity = Robolectric.buildActivity(KimlikTamamlaActivity.class,
                    new Intent(context, KimlikTamamlaActivity.class)).setup().get();
            // A 10-digit number is refused before anything is written.
            activity.edtTcNo.setText("1234567890");
            button(activity, 2).performClick();
            assertEquals("TC kimlik no 11 haneli olmalı", ShadowToast.getTextOfLatestToast());
            // The photo comes back from the picker as a file.
            button(activity, 1).performClick();
            Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
            // A real 40×30 PNG is written to the cache, so the screen can read and encode an
            // actual image from the returned file Uri.
            File photo = new File(context.getCacheDir(), "kimlik.png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            assertEquals("Fotoğraf seçildi.", activity.txtDurum.getText().toString());
            activity.edtTcNo.setText("12345678901");
            button(activity, 2).performClick();
            // Saving finishes the screen. The toast, the status text and the server tree are only
            // checked once that has happened.
            StubServer.await(activity::isFinishing);
            assertEquals("Kimlik bilgileri kaydedildi", ShadowToast.getTextOfLatestToast());
            assertEquals("Kaydedildi.", activity.txtDurum.getText().toString());
            // The user's key is generated at sign-in, so the first key under kullanicilar is read,
            // as this tree has a single user.
            JSONObject users = (JSONObject) server.tree("kullanicilar");
            JSONObject saved = users.getJSONObject(users.keys().next()).getJSONObject("sabit");
            assertEquals("12345678901", saved.getString("tcKimlikNo"));
            assertFalse(saved.getString("kimlikGorselBase64").isEmpty());
            // The save button is enabled again after a successful save.
            assertTrue(button(activity, 2).isEnabled());
        }
    }
}
