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
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
