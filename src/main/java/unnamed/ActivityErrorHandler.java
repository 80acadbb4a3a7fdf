package unnamed;

/** Merged failure listener on an activity: kind 17 a failed "depo_terminali_ekle"/"el_terminali_ekle". */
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
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
