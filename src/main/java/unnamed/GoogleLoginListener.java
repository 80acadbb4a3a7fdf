package unnamed;

import android.view.View;

import com.ixnolia.yonetici.GirisActivity;

/** The sign-in form's Google button (kind 5): signs in, then hands over to the two callbacks. */
public final class GoogleLoginListener implements View.OnClickListener {
    public final View button;
    public final GirisActivity activity;
    public final y10 callback;
    public final y10 handler;
    public final byte kind;

    public GoogleLoginListener(View button, GirisActivity activity, y10 callback, y10 handler, byte kind) {
        this.button = button;
        this.activity = activity;
        this.callback = callback;
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Locked until the sign-in answers; the error handler unlocks it.
        this.button.setEnabled(false);
        GoogleSignIn.signIn(this.activity, this.callback, this.handler);
    }
}
