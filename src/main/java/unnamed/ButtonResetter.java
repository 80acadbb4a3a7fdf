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
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
