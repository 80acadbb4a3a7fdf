/*
 * Robolectric tests of the login screen, each launched through the package's launcher intent, so
 * every test also checks which activity the launcher opens. Tests that need a server open a
 * StubServer; signedOut seeds the firm's records by signing in, then signs out and clears three
 * session preference files, leaving data on the server and none on the device. logIn fills the two
 * fields and clicks the button, opened peeks at the next started activity without consuming it,
 * and press clicks a dialog button and then idles the main looper. Outcomes are read from toasts,
 * preferences, started intents and server rows.
 */
package com.ixnolia.yonetici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.esnavia.isletme.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.Api;
import unnamed.ApiTask;
import unnamed.AppStateHolder;
import unnamed.EmptyList;
import unnamed.Session;
import unnamed.SignUpCall;

/** The login screen's jobs, started the way the launcher starts the app, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class GirisActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /** The records of firm StubServer.FIRM stay on the server; the app itself is signed out. */
    private void signedOut(StubServer server) throws Exception {
        server.signIn(app);
        Session.signOut();
        // These files hold the firm code, the session role and login, and the patron account
        // details, which are what the later assertions read.
        for (String name : new String[] {"patron", "oturum", "hesap_patron"}) {
            app.getSharedPreferences(name, 0).edit().clear().commit();
        }
    }

    private Activity launch() {
        // Fails if the launcher entry is not GirisActivity, so every test that launches also
        // checks the manifest's entry point.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage("com.esnavia.isletme");
        assertEquals(GirisActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(GirisActivity.class, launch).setup().get();
    }

    private static void logIn(Activity activity, String login, String password) {
        ((EditText) activity.findViewById(R.id.edtGirisTelefon)).setText(login);
        ((EditText) activity.findViewById(R.id.edtGirisSifre)).setText(password);
        activity.findViewById(R.id.btnGirisYapAna).performClick();
    }

    private static String opened(Activity activity) {
        // peekNextStartedActivity leaves the intent queued, so repeated polling inside await keeps
        // seeing it; null means nothing has been started yet.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** A dialog button's listener runs from the main looper. */
    static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void jG1_resumesAnOpenSession() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(app);
            // With a session stored, the form stays hidden and the screen goes straight to the
            // panel and finishes itself.
            Activity activity = launch();
            assertEquals(View.GONE, activity.findViewById(R.id.containerGirisFormu).getVisibility());
            StubServer.await(() -> PatronActivity.class.getName().equals(opened(activity)));
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void jG1_aFirmThatIsGoneEndsTheSession() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(app);
            // Points the stored firm code at a firm the server does not have; the launch must then
            // clear both the session phone and the firm code.
            app.getSharedPreferences("patron", 0).edit().putString("firmaKodu", "999999").commit();
            launch();
            StubServer.await(() -> app.getSharedPreferences("oturum", 0).getString("telefon", null) == null);
            assertNull(app.getSharedPreferences("patron", 0).getString("firmaKodu", null));
        }
    }

    @Test
    public void jG2_logsInByEmailAsPatron() throws Exception {
        try (StubServer server = new StubServer()) {
            signedOut(server);
            Activity activity = launch();
            logIn(activity, "patron@example.com", "gizli123");
            // A successful patron login stores the firm code, the role, the login and the
            // account's full name across the three preference files.
            StubServer.await(() -> PatronActivity.class.getName().equals(opened(activity)));
            assertEquals(StubServer.FIRM, app.getSharedPreferences("patron", 0).getString("firmaKodu", null));
            assertEquals("patron", app.getSharedPreferences("oturum", 0).getString("rol", null));
            assertEquals("patron@example.com", app.getSharedPreferences("oturum", 0).getString("telefon", null));
            assertEquals("Ayşe Yılmaz", app.getSharedPreferences("hesap_patron", 0).getString("adSoyad", null));
        }
    }

    @Test
    public void jG2_aManagerLogsInByPhoneToTheFirmHeManages() throws Exception {
        try (StubServer server = new StubServer()) {
            signedOut(server);
            // The uid for the grant path is read from AppStateHolder right after this sign-up,
            // before the sign-out that follows.
            new SignUpCall("05551112233", "mudur1").call();
            // A true value under the firm's mudurler node for that uid is what lets the later
            // login find the firm he manages.
            ApiTask grant = new Api(EmptyList.INSTANCE, null).child("firmalar/" + StubServer.FIRM + "/mudurler/"
                    + AppStateHolder.INSTANCE.getCompanyInfo().uid).setValue(true);
            StubServer.await(grant::isComplete);
            Session.signOut();
            Activity activity = launch();
            // The phone is typed with spaces, while the session below must hold it as plain
            // digits.
            logIn(activity, "0555 111 22 33", "mudur1");
            StubServer.await(() -> PatronActivity.class.getName().equals(opened(activity)));
            assertEquals(StubServer.FIRM, app.getSharedPreferences("patron", 0).getString("firmaKodu", null));
            assertEquals("mudur", app.getSharedPreferences("oturum", 0).getString("rol", null));
            // The session keeps his phone, not his uid.
            assertEquals("05551112233", app.getSharedPreferences("oturum", 0).getString("telefon", null));
        }
    }

    /** The firm's shared account (its login the firm code) reaches a filled panel without Ayarlar. */
    @Test
    public void jG2_theSharedNetworkLoginByFirmCode() throws Exception {
        try (StubServer server = new StubServer()) {
            signedOut(server);
            // As the outside web panel makes it: the account, then its patron application for the firm.
            new SignUpCall(StubServer.FIRM, "ortak42").call();
            // The application record is keyed by the firm code and names the new uid with role
            // patron, as the panel-made account would have it.
            ApiTask basvuru = new Api(EmptyList.INSTANCE, null).child("basvurular/" + StubServer.FIRM).setValue(java.util.Map.of("uid",
                    AppStateHolder.INSTANCE.getCompanyInfo().uid, "rol", "patron", "firmaKodu", StubServer.FIRM, "firmaAdi", "Deneme Büfe"));
            StubServer.await(basvuru::isComplete);
            Session.signOut();
            Activity activity = launch();
            // The firm code typed with a space still takes the shared login path, which is stored
            // as girisTuru ortakAg.
            logIn(activity, "123 456", "ortak42");
            StubServer.await(() -> PatronActivity.class.getName().equals(opened(activity)));
            assertEquals("ortakAg", app.getSharedPreferences("oturum", 0).getString("girisTuru", null));
            // The started intent is consumed here to build the panel, whose drawer must gain the
            // Performans entry once loaded and never show Ayarlar.
            PatronActivity panel = Robolectric.buildActivity(PatronActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
            View drawer = panel.findViewById(R.id.drawerLayoutPatron);
            StubServer.await(() -> StubServer.texts(drawer).stream().anyMatch(view -> "Performans".equals(view.getText().toString())));
            assertEquals("Firma kodu: 123456", panel.txtMenuFirmaKodu.getText().toString());
            assertTrue(StubServer.texts(drawer).stream().noneMatch(view -> "Ayarlar".equals(view.getText().toString())));
        }
    }

    @Test
    public void jG2_refusalsShowAndUnlockTheForm() throws Exception {
        try (StubServer server = new StubServer()) {
            signedOut(server);
            Activity activity = launch();
            // An empty login and a five-digit login are refused at once with a toast, so their
            // assertions need no wait.
            logIn(activity, "", "x");
            assertEquals("Telefon/e-posta/firma kodu ve şifre girin", ShadowToast.getTextOfLatestToast());
            logIn(activity, "12345", "x");
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Geçerli bir telefon numarası"));
            logIn(activity, "patron@example.com", "yanlis");
            // A server refusal arrives asynchronously; the button becoming enabled again marks its
            // end, and only then is the toast checked.
            StubServer.await(() -> activity.findViewById(R.id.btnGirisYapAna).isEnabled());
            assertEquals("Giriş yapılamadı: Giriş bilgileri hatalı", ShadowToast.getTextOfLatestToast());
            // A firm code with a password is the shared-network login; no such account here.
            logIn(activity, "123 456", "gizli123");
            StubServer.await(() -> activity.findViewById(R.id.btnGirisYapAna).isEnabled());
            assertEquals("Giriş yapılamadı: Giriş bilgileri hatalı", ShadowToast.getTextOfLatestToast());
            // An account with no application and no business is signed out again.
            new SignUpCall("05559998877", "bos123").call();
            Session.signOut();
            logIn(activity, "05559998877", "bos123");
            // String.valueOf turns a missing toast text into "null", so the startsWith check
            // inside the poll cannot throw.
            StubServer.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Bu hesaba bağlı bir işletme yok"));
            // No company info and no started screen show that the refused account was signed out
            // again.
            assertNull(AppStateHolder.INSTANCE.getCompanyInfo());
            assertNull(opened(activity));
        }
    }

    @Test
    public void jG3_showsAndHidesThePassword() {
        Activity activity = launch();
        EditText sifre = activity.findViewById(R.id.edtGirisSifre);
        TextView goster = activity.findViewById(R.id.txtGirisSifreGoster);
        assertTrue(sifre.getTransformationMethod() instanceof PasswordTransformationMethod);
        // Each click flips the transformation; while the password is shown, the link text reads
        // Gizle.
        goster.performClick();
        assertTrue(!(sifre.getTransformationMethod() instanceof PasswordTransformationMethod));
        assertEquals("Gizle", goster.getText().toString());
        goster.performClick();
        assertTrue(sifre.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void jG4_googleSignInReportsThatItIsUnavailable() {
        Activity activity = launch();
        View google = activity.findViewById(R.id.btnGoogleGiris);
        assertTrue(google.isShown());
        // After the click the button stays visible and enabled, and only a toast reports the
        // sign-in as unavailable.
        google.performClick();
        assertEquals("Google ile giriş bu cihazda kullanılamıyor", ShadowToast.getTextOfLatestToast());
        assertTrue(google.isEnabled());
    }

    @Test
    public void jG5_registerLinkOpensSignUp() {
        Activity activity = launch();
        activity.findViewById(R.id.txtKayitOlLink).performClick();
        assertEquals(RegisterActivity.class.getName(), opened(activity));
    }

    @Test
    public void jG6_forgotPasswordAsksForTheLoginAndSendsTheRequest() throws Exception {
        try (StubServer server = new StubServer()) {
            Activity activity = launch();
            ((EditText) activity.findViewById(R.id.edtGirisTelefon)).setText("patron@example.com");
            activity.findViewById(R.id.txtSifremiUnuttum).performClick();
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            assertEquals("Şifremi unuttum", shadowOf(dialog).getTitle().toString());
            EditText girdi = (EditText) shadowOf(dialog).getView();
            assertEquals("patron@example.com", girdi.getText().toString());
            // A blank entry is refused with a toast; the second dialog opened below is prefilled
            // from the login field again, so pressing its positive button sends that login.
            girdi.setText(" ");
            press(dialog, DialogInterface.BUTTON_POSITIVE);
            assertEquals("Telefon ya da e-posta girin", ShadowToast.getTextOfLatestToast());

            // With the login, the reset request reaches the sign-in service for that account.
            activity.findViewById(R.id.txtSifremiUnuttum).performClick();
            press((AlertDialog) ShadowAlertDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
            // The reset request lands as a row in sifre_sifirlama whose girdi is the login as
            // entered.
            assertEquals("patron@example.com", server.awaitRows("sifre_sifirlama", 1).getJSONObject(0).getString("girdi"));
            StubServer.await(() -> "Şifre sıfırlama bağlantısı gönderildi".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        }
    }

    @Test
    public void jG7_reportsALoginProblem() throws Exception {
        try (StubServer server = new StubServer()) {
            Activity activity = launch();
            ((EditText) activity.findViewById(R.id.edtGirisTelefon)).setText(" 05321234567 ");
            activity.findViewById(R.id.txtSorunBildir).performClick();
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            // With no description the report is refused, so a second dialog is opened to carry the
            // text.
            press(dialog, DialogInterface.BUTTON_POSITIVE);
            assertEquals("Açıklama girin", ShadowToast.getTextOfLatestToast());
            activity.findViewById(R.id.txtSorunBildir).performClick();
            dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            ((EditText) shadowOf(dialog).getView()).setText("Şifre kabul edilmiyor");
            press(dialog, DialogInterface.BUTTON_POSITIVE);
            StubServer.await(() -> "Bildiriminiz gönderildi".equals(ShadowToast.getTextOfLatestToast()));
            // hataLog holds reports under generated keys; the first key is taken because this is
            // the only report.
            JSONObject logs = (JSONObject) server.tree("hataLog");
            JSONObject report = logs.getJSONObject(logs.keys().next());
            assertEquals("GirisActivity", report.getString("ekran"));
            assertEquals("Şifre kabul edilmiyor", report.getString("hataOzeti"));
            assertEquals("05321234567", report.getString("telefon"));
            assertNotNull(report.get("zaman"));
        }
    }

    /** Signed out, a reset request finds the phone typed with spaces and a problem report is kept. */
    @Test
    public void signedOutResetByATypedPhoneAndReport() throws Exception {
        try (StubServer server = new StubServer()) {
            // The account is created before signedOut, whose sign-in and sign-out then leave the
            // device without a session.
            new SignUpCall("05419876543", "kurye1").call();
            signedOut(server);
            Activity activity = launch();
            ((EditText) activity.findViewById(R.id.edtGirisTelefon)).setText("0541 987 65 43");
            activity.findViewById(R.id.txtSifremiUnuttum).performClick();
            press((AlertDialog) ShadowAlertDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
            // Unlike the session phone after a login, the reset request keeps the spaced form
            // exactly as typed.
            assertEquals("0541 987 65 43", server.awaitRows("sifre_sifirlama", 1).getJSONObject(0).getString("girdi"));
            activity.findViewById(R.id.txtSorunBildir).performClick();
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            ((EditText) shadowOf(dialog).getView()).setText("Sıfırlama bağlantısı gelmedi");
            press(dialog, DialogInterface.BUTTON_POSITIVE);
            StubServer.await(() -> "Bildiriminiz gönderildi".equals(ShadowToast.getTextOfLatestToast()));
            // A report is also sent while signed out, and the first entry under hataLog carries
            // its text.
            JSONObject logs = (JSONObject) server.tree("hataLog");
            assertEquals("Sıfırlama bağlantısı gelmedi", logs.getJSONObject(logs.keys().next()).getString("hataOzeti"));
        }
    }
}
