package unnamed;

import android.widget.Button;
import android.widget.TextView;

/** Merged failure listener on a button and its error text: kind 16 a failed "kod_kapisi_ac". */
public final class ButtonResetter implements FailureListener {
    public final Button button;
    public final TextView errorView;
    public final byte kind;

    public ButtonResetter(Button button, TextView errorView, byte kind) {
        this.button = button;
        this.errorView = errorView;
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception error) {
        switch (this.kind) {
            case 16:
                // A wrong code: the gate stays, the button can be pressed again and the reason shows.
                this.button.setEnabled(true);
                ClickCallback.showError(this.errorView, error);
                return;
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
