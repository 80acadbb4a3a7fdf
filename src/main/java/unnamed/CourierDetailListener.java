package unnamed;

import com.ixnolia.yonetici.KuryeDetayActivity;

/** Merged failure listener on KuryeDetayActivity: kind 14 a failed put-back of the courier in the queue. */
public final class CourierDetailListener implements FailureListener {
    public final KuryeDetayActivity activity;
    public final byte kind;

    public CourierDetailListener(KuryeDetayActivity activity, byte kind) {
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
