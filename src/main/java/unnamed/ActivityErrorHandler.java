package unnamed;

/** Merged failure listener on an activity: kind 17 a failed add or removal of a terminal. */
public final class ActivityErrorHandler implements FailureListener {
    public final android.app.Activity activity;
    public final byte kind;

    public ActivityErrorHandler(android.app.Activity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception error) {
        switch (this.kind) {
            case 17:
                // The server's refusal ("MASA: Bu adla bir terminal var", "MASA: Terminal bulunamadı") without its tag.
                android.widget.Toast.makeText(this.activity, ErrorText.describe(error).replaceFirst("^.*?(MASA|CIHAZ):\\s*", ""), android.widget.Toast.LENGTH_LONG).show();
                return;
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
