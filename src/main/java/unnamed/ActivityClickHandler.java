package unnamed;

/** Merged click handler on an activity: kind 0 the "Yenile" button of SetupGate's not-set-up overlay. */
public final class ActivityClickHandler implements android.view.View.OnClickListener {
    public final android.app.Activity activity;
    public final byte kind;

    public ActivityClickHandler(android.app.Activity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(android.view.View view) {
        switch (this.kind) {
            case 0:
                // The screen starts again, and its start asks for this device's permissions anew
                // (cihaz_yetkim), which drops the overlay once the main device has set it up.
                this.activity.recreate();
                return;
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
