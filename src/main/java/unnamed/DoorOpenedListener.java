package unnamed;

/**
 * Success of "kod_kapisi_ac" (the code gate): lets the user in.
 */
public final class DoorOpenedListener implements ResultCallback {
    public final android.widget.Button button;
    public final android.app.Activity activity;
    public final android.widget.TextView errorView;

    public DoorOpenedListener(android.widget.Button button, android.app.Activity activity, android.widget.TextView errorView) {
        this.button = button;
        this.activity = activity;
        this.errorView = errorView;
    }

    @Override
    public final void onResult(Object result) {
        // The code was right: the gate stays open for this user and firm until the day changes.
        AccessCodeGate.markUnlocked(this.activity);
    }
}
