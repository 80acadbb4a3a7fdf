package unnamed;

/**
 * Kind 1: the daily-code dialog's "Mesai bitir" (end the shift).
 */
public class EndShiftListener implements android.content.DialogInterface.OnClickListener {
    public final Object first;
    public final byte kind;

    public EndShiftListener(Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        switch (this.kind) {
            default:
                // The manager leaves: this device's code unlock ends, so the code gate asks again.
                android.app.Activity activity = (android.app.Activity) this.first;
                AccessCodeGate.unlockedKey = null;
                AccessCodeGate.checkGate(activity);
                android.widget.Toast.makeText(activity, "Mesai bitirildi", android.widget.Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
