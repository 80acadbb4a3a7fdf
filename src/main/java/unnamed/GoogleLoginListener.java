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
        // Locked until the sign-in answers; a failure unlocks it (ChannelListLoader 22: a null text
        // only unlocks) and hands the text to the handler.
        this.button.setEnabled(false);
        GoogleSignIn.signIn(this.activity, this.callback, new ChannelListLoader(this.button, this.handler, (byte) 22));
    }
}
