package unnamed;

import android.app.Dialog;

/**
 * Merged lambda over a DialogHolder whose dialog field holds the shown dialog. Kind 0 (the AI
 * key dialog) closes that dialog when run; kind 2 is the reply of profil_arac_al, which closes the
 * partner firm's detail dialog (its vehicle list no longer holds the vehicle taken).
 */
public final class DialogHost implements Action, Callback3 {
    public final DialogHolder holder;
    public final byte kind;

    public DialogHost(DialogHolder holder, byte kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                return dismissHeld();
            default:
                throw new UnsupportedOperationException("gap");
        }
    }

    private Object dismissHeld() {
        // The holder may still be empty when the dialog was never shown.
        Dialog dialog = (Dialog) this.holder.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        return Unit.INSTANCE;
    }

    /** The same as close(): runs the lambda, which dismisses the held dialog. */
    public void dismiss() {
        invoke();
    }

    @Override
    public Object a(Object result) {
        switch (this.kind) {
            case 0:
                // A reply that closes the held dialog (a provider chosen in the picker).
                return invoke();
            case 2:
                // The server's success text was already shown; the held detail dialog closes.
                return dismissHeld();
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
