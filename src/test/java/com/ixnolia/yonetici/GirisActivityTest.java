package com.ixnolia.yonetici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.esnavia.isletme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app the way the launcher does and checks the login form it shows. */
@RunWith(RobolectricTestRunner.class)
public class GirisActivityTest {
    @Test
    public void launcherOpensTheLoginForm() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.esnavia.isletme");
        assertNotNull(launch);
        assertEquals(GirisActivity.class.getName(), launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(GirisActivity.class, launch).setup().get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.containerGirisFormu).getVisibility());
        for (int id : new int[] {R.id.edtGirisTelefon, R.id.btnGirisYapAna, R.id.txtKayitOlLink,
                R.id.txtSifremiUnuttum, R.id.txtSorunBildir}) {
            assertTrue(activity.findViewById(id).isShown());
        }
        // The show/hide toggle reveals the password and hides it again.
        EditText sifre = activity.findViewById(R.id.edtGirisSifre);
        TextView goster = activity.findViewById(R.id.txtGirisSifreGoster);
        assertTrue(sifre.getTransformationMethod() instanceof PasswordTransformationMethod);
        goster.performClick();
        assertTrue(!(sifre.getTransformationMethod() instanceof PasswordTransformationMethod));
        goster.performClick();
        assertTrue(sifre.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
