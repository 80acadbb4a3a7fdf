package unnamed;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.esnavia.isletme.R;
import com.ixnolia.yonetici.GirisActivity;

/**
 * The sign-in form's handlers (Kotlin Function1 taking a text); a failure's text comes through
 * ChannelListLoader 21 / 22, which first unlock the route's button. Kinds 0, 2 and 3 are the phone,
 * firm-code and e-mail sign-ins of ClickHandler; 4 and 5 the Google sign-in of GoogleLoginListener.
 */
public final class ErrorCallback implements y10 {
    public final GirisActivity activity;
    public final byte kind;

    public ErrorCallback(GirisActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object a(Object message) {
        switch (this.kind) {
            case 4:
                // The Google account's e-mail: the stored Google session signs in, then the same
                // applications lookup as the e-mail route.
                String login = (String) message;
                AuthHelper.requestGoogleToken(login, "\u0000google", new ActionTask(this.activity, login, "\u0000google"),
                        new ChannelListLoader(this.activity.findViewById(R.id.btnGoogleGiris), new ErrorCallback(this.activity, (byte) 5), (byte) 21));
                return Unit.INSTANCE;
            case 5:
                // The Google button is unlocked by ChannelListLoader 21 / 22, which hand the text on.
                Toast.makeText(this.activity, String.valueOf(message), Toast.LENGTH_LONG).show();
                return Unit.INSTANCE;
            default:
                // A failed sign-in unlocks the form at once instead of after the 10 s timeout.
                GirisActivity.setFormBusy((Button) this.activity.findViewById(R.id.btnGirisYapAna),
                        (EditText) this.activity.findViewById(R.id.edtGirisTelefon), (EditText) this.activity.findViewById(R.id.edtGirisSifre),
                        (ViewGroup) this.activity.findViewById(R.id.containerGirisFormu), (ProgressBar) this.activity.findViewById(R.id.progressGiris), false);
                Toast.makeText(this.activity, "Giriş yapılamadı: " + message, Toast.LENGTH_LONG).show();
                return Unit.INSTANCE;
        }
    }

    public final Object accept(Object message) {
        return a(message);
    }
}
