package unnamed;

/**
 * Success of a cash-register request; kind 1 closes the dialog.
 */
public final class DialogCloser implements ResultCallback {
    public final byte kind;
    public final Object first;
    public final Object second;

    public DialogCloser(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onResult(Object result) {
        switch (this.kind) {
            // Kind 1, the only kind created: the drawer was opened or closed, so its dialog goes
            // and the bar is read again.
            default: {
                ErrorContext register = (ErrorContext) this.first;
                ((android.app.Dialog) this.second).dismiss();
                register.openDialog = null;
                if (!register.activity.isFinishing()) {
                    register.fetchDrawerStatus();
                }
            }
        }
    }
}
