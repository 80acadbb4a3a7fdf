/*
 * Robolectric tests for sign-up, reached as the login screen's "Kayıt ol" link reaches it. One
 * test fills the form successfully, then checks the stored preferences, the stub's application and
 * firm records, and the hand-off through PatronActivity to OzetActivity. The other checks that
 * local validation and a server refusal keep the user on the form without starting anything.
 */
package com.ixnolia.yonetici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.esnavia.isletme.R;

import unnamed.Session;
import unnamed.SignUpCall;

/** Sign-up from the login screen's "Kayıt ol" link, then on to the panel as after login. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    /**
     * The Robolectric application, used for the launch intent and for reading shared preferences.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** Starts the app from its launcher intent and opens sign-up the way the login screen's link does. */
    private RegisterActivity open() {
        // The package's launcher intent starts GirisActivity. The intent its link click starts is
        // then used to build RegisterActivity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage("com.esnavia.isletme");
        Activity giris = Robolectric.buildActivity(GirisActivity.class, launch).setup().get();
        giris.findViewById(R.id.txtKayitOlLink).performClick();
        Intent intent = shadowOf(giris).getNextStartedActivity();
        return Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
    }

    /**
     * Sets all four fields and presses the button. Local checks answer at once, and the server
     * request finishes asynchronously.
     */
    private static void fill(RegisterActivity activity, String ad, String firma, String telefon, String sifre) {
        activity.edtAdSoyad.setText(ad);
        activity.edtFirmaAdi.setText(firma);
        activity.edtTelefon.setText(telefon);
        activity.edtSifre.setText(sifre);
        activity.btnKayitOl.performClick();
    }

    /**
     * A successful sign-up is followed from the form to the new firm's home screen.
     */
    @Test
    public void jR1_signsUpAndReachesThePanel() throws Exception {
        try (StubServer server = new StubServer()) {
            // Starting signed out keeps a session left from an earlier test from affecting the
            // sign-up.
            Session.signOut();
            RegisterActivity activity = open();
            fill(activity, "Mehmet Kaya", "Kaya Kebap", "0532 765 43 21", "kebap42");
            StubServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
            Intent panel = shadowOf(activity).getNextStartedActivity();
            assertEquals(PatronActivity.class.getName(), panel.getComponent().getClassName());
            SharedPreferences patron = app.getSharedPreferences("patron", 0);
            String kod = patron.getString("firmaKodu", null);
            // The new firm code is six characters long, and it is reused below to check the server
            // records and the home intent.
            assertEquals(6, kod.length());
            assertEquals("Kaya Kebap", patron.getString("firmaAdi", null));
            assertEquals("patron", app.getSharedPreferences("oturum", 0).getString("rol", null));
            // The phone entered as "0532 765 43 21" is stored without spaces as "05327654321". The
            // same form keys the application record on the stub.
            assertEquals("05327654321", app.getSharedPreferences("oturum", 0).getString("telefon", null));
            JSONObject basvuru = (JSONObject) server.tree("basvurular/05327654321");
            assertEquals("patron", basvuru.getString("rol"));
            assertEquals(kod, basvuru.getString("firmaKodu"));
            assertEquals("Mehmet Kaya", basvuru.getString("adSoyad"));
            JSONObject firma = (JSONObject) server.tree("firmalar/" + kod);
            assertEquals("Kaya Kebap", firma.getString("ad"));
            // The firm's patron field links to the uid recorded in the application.
            assertEquals(basvuru.getString("uid"), firma.getString("patron"));
            assertTrue(activity.isFinishing());

            // The panel opens the home screen of the new firm on its own.
            PatronActivity panelScreen = Robolectric.buildActivity(PatronActivity.class, panel).setup().get();
            Intent home = shadowOf(panelScreen).getNextStartedActivity();
            // Intents without a component are skipped until the explicit one for the home screen
            // turns up.
            while (home != null && home.getComponent() == null) {
                home = shadowOf(panelScreen).getNextStartedActivity();
            }
            assertEquals(OzetActivity.class.getName(), home.getComponent().getClassName());
            assertEquals(kod, home.getStringExtra("firmaKodu"));
            OzetActivity ozet = Robolectric.buildActivity(OzetActivity.class, home).setup().get();
            // The summary screen counts as loaded once its container has any child.
            StubServer.await(() -> ozet.getContainer().getChildCount() > 0);
        }
    }

    /**
     * Two local refusals and one server refusal, each leaving the form in place.
     */
    @Test
    public void jR1_refusalsKeepTheForm() throws Exception {
        try (StubServer server = new StubServer()) {
            RegisterActivity activity = open();
            fill(activity, "Mehmet Kaya", "", "05327654321", "kebap42");
            // No wait is needed here, because an empty firm name is refused before any request.
            assertEquals("Tüm alanları doldurun", ShadowToast.getTextOfLatestToast());
            fill(activity, "Mehmet Kaya", "Kaya Kebap", "0212 555", "kebap42");
            // "0212 555" is too short to pass the phone check, so it is also refused locally.
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Geçerli bir telefon numarası"));
            // The phone of an account that exists already.
            new SignUpCall("05551230000", "eski123").call();
            fill(activity, "Mehmet Kaya", "Kaya Kebap", "05551230000", "kebap42");
            // The button turns enabled again once the request has finished, so the wait also
            // requires the refusal toast.
            StubServer.await(() -> activity.btnKayitOl.isEnabled()
                    && String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Kayıt yapılamadı"));
            assertEquals("Kayıt yapılamadı: Bu hesap zaten var", ShadowToast.getTextOfLatestToast());
            // The stub returns JSONObject.NULL for a missing path, so no application was written
            // for the refused phone.
            assertEquals(JSONObject.NULL, server.tree("basvurular/05551230000"));
            assertNull(shadowOf(activity).peekNextStartedActivity());
        }
    }
}
