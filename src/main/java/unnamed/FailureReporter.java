package unnamed;

import android.view.View;
import android.widget.TextView;

/** Merged failure lambda; kind 0 is a failed kasa_kapat: the button works again and the error shows in the dialog. */
public final class FailureReporter implements FailureListener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;

    public FailureReporter(Object first, Object second, Object third, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception e) {
        switch (this.kind) {
            // Kind 0, the only kind created; the last case of a merged lambda is its default.
            default:
                // The button was disabled before the call so that one tap sends one request.
                ((View) this.second).setEnabled(true);
                ((TextView) this.third).setText(ErrorText.describe(e));
                return;
        }
    }
}
