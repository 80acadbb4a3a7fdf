package unnamed;

import android.app.AlertDialog;

/** The handle of a shown form dialog, passed to its confirm listener, which dismisses it when done. */
public final class DialogHandle {
    public final AlertDialog dialog;

    public DialogHandle(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void dismiss() {
        this.dialog.dismiss();
    }
}
