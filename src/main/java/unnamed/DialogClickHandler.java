package unnamed;

import android.content.DialogInterface;

/** Merged dialog-button lambda; kind 4 is "Açmadan bak" of the closed-till dialog (ErrorContext). */
public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final Object first;
    public final byte kind;

    public DialogClickHandler(Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Kind 4, the only kind created: look without opening; the bar's "Kasayı aç ›" asks again.
        ErrorContext register = (ErrorContext) this.first;
        register.suppressAutoOpen = true;
        register.openDialog = null;
        dialog.dismiss();
    }
}
