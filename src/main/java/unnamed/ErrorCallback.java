package unnamed;

import com.ixnolia.yonetici.GirisActivity;

/**
 * The sign-in form's failure handlers (Kotlin Function1 taking the error text). Kinds 0, 2 and 3
 * are the phone, firm-code and e-mail sign-ins of ClickHandler; 4 and 5 the Google sign-in of
 * GoogleLoginListener.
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
        throw new UnsupportedOperationException("gap");
    }

    public final Object accept(Object message) {
        return a(message);
    }
}
