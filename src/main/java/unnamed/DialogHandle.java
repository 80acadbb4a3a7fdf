package unnamed;

import android.app.AlertDialog;

/**
 * The handle of a shown form dialog, passed to its confirm listener, which dismisses it when done;
 * as a no-argument function (CartLoader 12 runs it) it dismisses too.
 */
public final class DialogHandle implements Action {
    public final AlertDialog dialog;

    public DialogHandle(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void dismiss() {
        this.dialog.dismiss();
    }

    @Override
    public Object invoke() {
        dismiss();
        return Unit.INSTANCE;
    }
}
