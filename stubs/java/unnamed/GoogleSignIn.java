package unnamed;

import android.app.Activity;

/**
 * A plain stand-in for Google sign-in (Play services), which is not rebuilt here: every request
 * reports that sign-in is unavailable, so the login screen's own failure path runs.
 */
public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    /** Would hand the account's e-mail to onAccount; here it always reports the failure to onError. */
    public static void signIn(Activity activity, y10 onAccount, y10 onError) {
        onError.a("Google ile giriş bu cihazda kullanılamıyor");
    }
}
