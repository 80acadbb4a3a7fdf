/*
 * Runs the login screen, which takes one of two paths from stored state. If a session phone and
 * company info in AppStateHolder both exist, the form is hidden and a progress view is shown. A
 * runner is then posted to run after 4 seconds, and the company record under firmalar/<firmaKodu>
 * is fetched. If a company code is missing, that path opens PatronActivity instead. Otherwise the
 * form is wired: password visibility toggle, login button, optional Google sign-in, registration,
 * forgot-password and report-problem links. setFormBusy toggles the form's busy look, and
 * loadApplications queries basvurular for the current uid.
 */
package com.ixnolia.yonetici;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.esnavia.isletme.R;

import java.util.ArrayList;
import java.util.Set;

import unnamed.RequestBuilder;
import unnamed.ClickDispatcher;
import unnamed.UiActionRunner;
import unnamed.BooleanHolder;
import unnamed.SectionListener;
import unnamed.ClickHandler;
import unnamed.FragmentHost;
import unnamed.EmptyList;
import unnamed.Api;
import unnamed.ExcludedActivities;
import unnamed.ErrorHandler;
import unnamed.CollectionUtils;
import unnamed.ErrorCallback;
import unnamed.ToggleVisibilityListener;
import unnamed.PaymentSettingsCallback;
import unnamed.CompanyInfo;
import unnamed.NavigationClickListener;
import unnamed.GoogleLoginListener;
import unnamed.PathSegments;
import unnamed.AppStateHolder;

public final class GirisActivity extends FragmentHost {
    public static final int STABLE = 0;

    /** Giriş sürerken formu kilitler, soluklaştırır ve ilerleme çubuğunu gösterir. */
    public static final void setFormBusy(Button btn, EditText edtTelefon, EditText edtSifre,
                                ViewGroup containerGirisFormu, ProgressBar progressGiris, boolean busy) {
        // The button and both fields are disabled while busy and enabled again when busy is false.
        btn.setEnabled(!busy);
        edtTelefon.setEnabled(!busy);
        edtSifre.setEnabled(!busy);
        // Busy dims the whole form container to 40% opacity; idle restores full opacity.
        containerGirisFormu.setAlpha(busy ? 0.4f : 1f);
        // GONE rather than INVISIBLE, so the hidden progress bar takes no layout space.
        progressGiris.setVisibility(busy ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "telefon" entry in the "oturum" preferences acts as the marker of a saved session.
        SharedPreferences prefsSadeceOturum = getSharedPreferences("oturum", MODE_PRIVATE);
        String kepId = prefsSadeceOturum.getString("telefon", null);
        Set excludedNames = ExcludedActivities.NAMES;
        setContentView(R.layout.y_activity_giris);
        // Both the stored phone and the in-memory company info are required; if either is missing,
        // the normal login form is shown.
        if (kepId != null && AppStateHolder.INSTANCE.getCompanyInfo() != null) {
            // Oturum açıkken formu gizleyip firma kaydını arka planda denetle.
            SharedPreferences prefsPatron = getSharedPreferences("patron", MODE_PRIVATE);
            String firmaKodu = prefsPatron.getString("firmaKodu", null);
            // Without a stored company code, the user is sent to PatronActivity before any views
            // are touched.
            if (firmaKodu == null) {
                openPatronActivity();
                return;
            }
            View containerGirisFormu = findViewById(R.id.containerGirisFormu);
            View progressGiris = findViewById(R.id.progressGiris);
            ErrorHandler devamEt = new ErrorHandler(this, (byte) 0);
            // findViewById returns null when the id is absent from the layout, so both views are
            // null-checked before use.
            if (containerGirisFormu != null) containerGirisFormu.setVisibility(View.GONE);
            if (progressGiris != null) progressGiris.setVisibility(View.VISIBLE);
            // 4 sn sonra bekleme işleyicisini tetikle.
            RequestBuilder kapi = new RequestBuilder(this);
            // The runner is posted on the RequestBuilder's handler with a 4000 ms delay. The same
            // kapi instance is also given to the SectionListener below, so the two share it.
            kapi.handler.postDelayed(new UiActionRunner(kapi, devamEt, (byte) 28), 4000L);
            ArrayList yol = PathSegments.of("firmalar");
            // Appending the segment list to an empty list yields the path ["firmalar"], to which
            // the company code is added as a child.
            ArrayList tamYol = CollectionUtils.plus(EmptyList.INSTANCE, yol);
            new Api(tamYol, null).child(firmaKodu)
                    .fetch(new SectionListener(prefsSadeceOturum, this, kapi, (byte) 3));
            // Returning here leaves the form's listeners unset on the session path.
            return;
        }
        EditText edtGirisTelefon = findViewById(R.id.edtGirisTelefon);
        EditText edtGirisSifre = findViewById(R.id.edtGirisSifre);
        TextView txtGirisSifreGoster = findViewById(R.id.txtGirisSifreGoster);
        BooleanHolder boolFlag = new BooleanHolder();
        // The BooleanHolder is the shared state the toggle listener keeps between clicks for this
        // password field and label.
        txtGirisSifreGoster.setOnClickListener(new ToggleVisibilityListener(boolFlag, edtGirisSifre, txtGirisSifreGoster, (byte) 0));
        Button btnGirisYapAna = findViewById(R.id.btnGirisYapAna);
        ProgressBar progressGiris = findViewById(R.id.progressGiris);
        ViewGroup containerGirisFormu = findViewById(R.id.containerGirisFormu);
        // The login handler receives the same button, fields, container and progress bar that
        // setFormBusy takes.
        btnGirisYapAna.setOnClickListener(new ClickHandler(this, edtGirisTelefon, edtGirisSifre, btnGirisYapAna, containerGirisFormu, progressGiris, (byte) 2));
        View btnGoogleGiris = findViewById(R.id.btnGoogleGiris);
        ErrorCallback callback = new ErrorCallback(this, (byte) 4);
        ErrorCallback handler = new ErrorCallback(this, (byte) 5);
        // The Google button is optional in the layout and is made visible and wired only when
        // present.
        if (btnGoogleGiris != null) {
            btnGoogleGiris.setVisibility(View.VISIBLE);
            btnGoogleGiris.setOnClickListener(new GoogleLoginListener(btnGoogleGiris, this, callback, handler, (byte) 5));
        }
        TextView txtKayitOlLink = findViewById(R.id.txtKayitOlLink);
        // Registration and forgot-password share one listener class, told apart by the byte tags 0
        // and 1.
        txtKayitOlLink.setOnClickListener(new NavigationClickListener(this, (byte) 0));
        TextView txtSifremiUnuttum = findViewById(R.id.txtSifremiUnuttum);
        txtSifremiUnuttum.setOnClickListener(new NavigationClickListener(this, (byte) 1));
        TextView txtSorunBildir = findViewById(R.id.txtSorunBildir);
        txtSorunBildir.setOnClickListener(new ClickDispatcher(this, edtGirisTelefon, (byte) 7));
    }

    public final void openPatronActivity() {
        startActivity(new Intent(this, PatronActivity.class));
        // finish() removes the login screen from the back stack, so Back does not return to it.
        finish();
    }

    public final void loadApplications(String tel, boolean sifreyeGit) {
        CompanyInfo companyInfo = AppStateHolder.INSTANCE.getCompanyInfo();
        // A missing company info and a company info without a uid are both treated as an invalid
        // session.
        String uid = companyInfo != null ? companyInfo.uid : null;
        if (uid == null) {
            Toast.makeText(this, "Oturum geçersiz, tekrar deneyin", Toast.LENGTH_LONG).show();
        } else {
            ArrayList yol = PathSegments.of("basvurular");
            ArrayList tamYol = CollectionUtils.plus(EmptyList.INSTANCE, yol);
            // Queries the basvurular path with the current uid as a parameter. tel and sifreyeGit
            // are passed unchanged to the callback.
            new Api(tamYol, null).param("uid", "alan").param(uid, "esit")
                    .fetch(new PaymentSettingsCallback(this, uid, tel, sifreyeGit));
        }
    }
}
