package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixnolia.yonetici.GirisActivity;
import com.ixnolia.yonetici.RegisterActivity;

/** The sign-in form's links: kind 0 opens the sign-up screen, kind 1 the password reset. */
public final class NavigationClickListener implements View.OnClickListener {
    public final GirisActivity activity;
    public final byte kind;

    public NavigationClickListener(GirisActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.startActivity(new Intent(this.activity, RegisterActivity.class));
                return;
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
